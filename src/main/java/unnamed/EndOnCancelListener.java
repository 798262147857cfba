/*
 * Ends an animator as soon as it is cancelled, so it jumps to its final values instead of stopping
 * partway.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画被取消时直接将其结束，停在终值。
 */
public final class EndOnCancelListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationCancel(Animator animator) {
        animator.end();
    }
}
