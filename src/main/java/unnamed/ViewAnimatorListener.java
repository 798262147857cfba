package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Listens to one item's move animation for ListItemAnimator. On cancel it clears the translation
 * the move set. On end it detaches itself, reports the move finished, removes the holder from
 * moveAnimations and asks the animator whether all work is done.
 */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final ListItemAnimator itemAnimator;
    public final ItemViewHolder holder;
    public final int deltaX;
    public final View view;
    public final int deltaY;
    public final ViewPropertyAnimator animation;

    public ViewAnimatorListener(ListItemAnimator changeInfo, ItemViewHolder newHolder, int deltaX, View container, int deltaY, ViewPropertyAnimator animation) {
        this.itemAnimator = changeInfo;
        this.holder = newHolder;
        this.deltaX = deltaX;
        this.view = container;
        this.deltaY = deltaY;
        this.animation = animation;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Only axes that moved are reset, so a move with deltaX 0 leaves the X translation as it
        // is.
        if (this.deltaX != 0) {
            this.view.setTranslationX(0.0f);
        }
        if (this.deltaY != 0) {
            this.view.setTranslationY(0.0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The listener is cleared first because a view's ViewPropertyAnimator is reused, and later
        // animations on it would otherwise call back here again.
        this.animation.setListener(null);
        this.itemAnimator.onMoveFinished(this.holder);
        this.itemAnimator.moveAnimations.remove(this.holder);
        this.itemAnimator.finishIfDone();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
