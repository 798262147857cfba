/*
 * Animates window inset changes for a view. Each time insets arrive on a laid-out view, they are
 * compared with lastInsets, the base shared between calls. When any of nine inset types differs,
 * the method builds an AnimationState, a 0-to-1 ValueAnimator and bounds, then queues an
 * InsetsAnimationStarter to run before the next draw. lastInsets is replaced by the incoming
 * insets when an animation is scheduled or the view is not laid out, and every path returns what
 * InsetsAnimationSupport.forwardInsets gives back.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class InsetsAnimationListener implements View.OnApplyWindowInsetsListener {
    public final TranslationTarget callback;
    /**
     * Insets from the previous call; null until root insets can be read, in which case the next
     * call fetches them.
     */
    public InsetsCompat lastInsets;

    public InsetsAnimationListener(View view, TranslationTarget translationTarget) {
        this.callback = translationTarget;
        WeakHashMap weakHashMap = ImeHelper.viewMap;
        InsetsCompat rootInsets = RootInsetsHelper.getRootWindowInsets(view);
        // Rebuilds the root insets through a builder, using WindowInsetsBuilderApi30 on API 30 and
        // above; stays null when the view has no root insets yet.
        this.lastInsets = rootInsets != null ? (Build.VERSION.SDK_INT >= 30 ? new WindowInsetsBuilderApi30(rootInsets) : new WindowInsetsBuilderImpl(rootInsets)).build() : null;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Before layout there is nothing to animate, so the insets only become the new base.
        if (!view.isLaidOut()) {
            this.lastInsets = InsetsCompat.fromWindowInsets(view, windowInsets);
            return InsetsAnimationSupport.forwardInsets(view, windowInsets);
        }
        InsetsCompat targetInsets = InsetsCompat.fromWindowInsets(view, windowInsets);
        InsetsImpl targetImpl = targetInsets.insetsImpl;
        InsetsCompat insetsCompat = this.lastInsets;
        if (insetsCompat == null) {
            WeakHashMap weakHashMap = ImeHelper.viewMap;
            insetsCompat = RootInsetsHelper.getRootWindowInsets(view);
            this.lastInsets = insetsCompat;
        }
        // With no base from either source, the incoming insets become the base and no animation
        // starts.
        if (insetsCompat == null) {
            this.lastInsets = targetInsets;
            return InsetsAnimationSupport.forwardInsets(view, windowInsets);
        }
        TranslationTarget dispatchCallback = InsetsAnimationSupport.getCallback(view);
        // Insets equal to what the view's callback last dispatched pass through without starting
        // another animation.
        if (dispatchCallback != null && Objects.equals((WindowInsets) dispatchCallback.dispatchedInsets, windowInsets)) {
            return InsetsAnimationSupport.forwardInsets(view, windowInsets);
        }
        // Collect a bit mask of the inset types that changed
        int i = 0;
        // Types are the bits 1 to 256, nine in all; if only types 1 and 8 differ, the mask is 9.
        for (int i2 = 1; i2 <= 256; i2 <<= 1) {
            if (!targetImpl.getInsets(i2).equals(insetsCompat.insetsImpl.getInsets(i2))) {
                i |= i2;
            }
        }
        if (i == 0) {
            return InsetsAnimationSupport.forwardInsets(view, windowInsets);
        }
        InsetsCompat insetsCompat2 = this.lastInsets;
        // Duration is 160 ms. When bit 8 changed, a larger bottom inset than the base picks the
        // show interpolator and a smaller or equal one the hide interpolator; otherwise the
        // default is used.
        AnimationState animationState = new AnimationState(i, (i & 8) != 0 ? targetImpl.getInsets(8).bottom > insetsCompat2.insetsImpl.getInsets(8).bottom ? InsetsAnimationSupport.showImeInterpolator : InsetsAnimationSupport.hideImeInterpolator : InsetsAnimationSupport.defaultInterpolator, 160L);
        animationState.animationImpl.setFraction(0.0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(animationState.animationImpl.getDurationMillis());
        InsetsValue targetValue = targetImpl.getInsets(i);
        InsetsValue startValue = insetsCompat2.insetsImpl.getInsets(i);
        // Per side, the lower bound is the minimum and the upper bound the maximum over the
        // changed types, so bottom 0 before and 300 after gives 0 and 300.
        CalorieProfile calorieProfile = new CalorieProfile(InsetsValue.of(Math.min(targetValue.left, startValue.left), Math.min(targetValue.top, startValue.top), Math.min(targetValue.right, startValue.right), Math.min(targetValue.bottom, startValue.bottom)), InsetsValue.of(Math.max(targetValue.left, startValue.left), Math.max(targetValue.top, startValue.top), Math.max(targetValue.right, startValue.right), Math.max(targetValue.bottom, startValue.bottom)), 25, false);
        InsetsAnimationSupport.dispatchOnPrepare(view, windowInsets, false);
        InsetsUpdateListener updateListener = new InsetsUpdateListener(animationState, targetInsets, insetsCompat2, i, view);
        animator.addUpdateListener(updateListener);
        animator.addListener(new ViewAnimatorListener(animationState, view, 2));
        // The animator is not started here; the starter runs before the view's next draw.
        PreDrawRunner.add(view, new InsetsAnimationStarter(view, animationState, calorieProfile, animator));
        // Recording the target now means a later change is compared with where this animation
        // ends, not where it began.
        this.lastInsets = targetInsets;
        return InsetsAnimationSupport.forwardInsets(view, windowInsets);
    }
}
