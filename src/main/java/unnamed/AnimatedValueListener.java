/*
 * Passes each frame's animated value, paired with the fixed extraValue captured at construction,
 * to AnimationHost.onAnimatedValue.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * 每帧把动画的当前值连同 extraValue 交给 owner。
 */
public final class AnimatedValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationHost owner;
    public final float extraValue;

    public AnimatedValueListener(final AnimationHost realOwner, final float realVal) {
        owner = realOwner;
        extraValue = realVal;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animator) {
        // The animator must produce Float values; any other type makes this cast throw
        // ClassCastException.
        final float value = (Float) animator.getAnimatedValue();
        owner.onAnimatedValue(value, extraValue);
    }
}
