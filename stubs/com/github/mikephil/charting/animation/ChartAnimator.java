package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Stand-in for MPAndroidChart (not served): grows the drawn values from zero to full height.
 */
public class ChartAnimator {
    private final View view;
    private float phaseY = 1f;

    public ChartAnimator(View view) {
        this.view = view;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void animateY(int durationMillis) {
        // ValueAnimator's default interpolator applies here, while MPAndroidChart's animateY(int)
        // uses linear easing.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            view.invalidate();
        });
        animator.start();
    }
}
