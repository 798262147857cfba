/*
 * Lets an androidx ViewPropertyAnimatorListener, whose callbacks take a view, listen to a
 * framework Animator, whose callbacks take the animator. Each of the three events drops the
 * animator argument and passes the view stored at construction instead. Repeat events are not
 * forwarded, because only start, end and cancel are overridden.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Passes a view animator's start, end and cancel on to a ViewPropertyAnimatorListener together
 * with the animated view (ViewAnimatorWrapper.setListener2 builds it with kind 1).
 */
public final class AnimatorListenerBridge extends AnimatorListenerAdapter {
    public final ViewPropertyAnimatorListener listener;
    public final View view;
    public final int kind;

    public AnimatorListenerBridge(ViewPropertyAnimatorListener listener, View view, int kind) {
        this.listener = listener;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.listener.onAnimationCancel(this.view);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.listener.onAnimationEnd(this.view);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.listener.onAnimationStart(this.view);
    }
}
