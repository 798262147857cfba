/*
 * Animator update listener that moves a side sheet's margin from startMargin toward 0 as the
 * animation runs. Each frame rewrites the shared MarginLayoutParams and requests a new layout of
 * the view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final SideSheetBehavior behavior;
    public final ViewGroup.MarginLayoutParams params;
    public final int startMargin;
    public final View view;

    public SideSheetAnimatorListener(SideSheetBehavior behavior,
                                     ViewGroup.MarginLayoutParams params,
                                     int startMargin,
                                     View view) {
        this.behavior = behavior;
        this.params = params;
        this.startMargin = startMargin;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ApiClient m = this.behavior.a;
        float fraction = animation.getAnimatedFraction();
        // At fraction 0 the margin is startMargin, and at fraction 1 it is 0.
        int margin = MathUtils.lerp(this.startMargin, 0, fraction);
        // updateMargins is called on the object taken from the behavior, with the shared params
        // and the computed margin.
        m.updateMargins(params, margin);
        // Changing the layout params alone does not move the view, so a new layout pass is
        // requested on every frame.
        view.requestLayout();
    }
}
