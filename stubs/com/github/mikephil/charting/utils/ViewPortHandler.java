package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Stand-in for MPAndroidChart (not served): the part of the view that the data is drawn in.
 */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }

    public RectF getContentRect() {
        return contentRect;
    }
}
