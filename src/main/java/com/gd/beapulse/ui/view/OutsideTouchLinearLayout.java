package com.gd.beapulse.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import unnamed.OnOutsideTouchListener;

public class OutsideTouchLinearLayout extends LinearLayout {
    public View outsideTarget;
    public OnOutsideTouchListener outsideTouchListener;

    /**
     * The objects created here are never stored.
     */
    public OutsideTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        new ArrayList<>();
        new Rect();
    }

    /**
     * 设置外部触摸的目标视图（弹窗）
     *
     * @param target 目标视图
     */
    public void setOutsideTarget(View target) {
        this.outsideTarget = target;
    }

    public void setOnOutsideTouchListener(OnOutsideTouchListener listener) {
        this.outsideTouchListener = listener;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // This always returns false, so touches are never intercepted and always go to the
        // children; a press outside the target (the popup) is only reported to the listener.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && outsideTarget != null && outsideTouchListener != null) {
            Rect bounds = new Rect();
            int[] location = new int[2];
            outsideTarget.getLocationOnScreen(location);
            bounds.set(location[0], location[1], location[0] + outsideTarget.getWidth(), location[1] + outsideTarget.getHeight());
            if (!bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                outsideTouchListener.onOutsideTouch();
            }
        }
        return false;
    }
}
