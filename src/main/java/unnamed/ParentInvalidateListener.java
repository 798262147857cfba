/*
 * On each animation frame, invalidates the parent of the owner's holder container, so the parent
 * redraws as the animation runs.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ParentInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ResultConsumer owner;
    public final View view;

    public ParentInvalidateListener(ResultConsumer resultConsumer, View view) {
        this.owner = resultConsumer;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ((View) ((AnimatedHolder) this.owner.holder).container.getParent()).invalidate();
    }
}
