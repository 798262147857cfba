/*
 * Forwards animation calls to a view's ViewPropertyAnimator. Each method looks the view up again
 * and does nothing once it has been collected. Because animate() returns the view's single
 * animator, alpha, translation, duration and listener set in turn all apply to one animation.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * View 动画辅助包装器，通过弱引用持有 View。
 */
public final class ViewAnimatorWrapper {

    public final WeakReference<View> viewRef;

    public ViewAnimatorWrapper(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final void setAlpha(float alpha) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().alpha(alpha);
        }
    }

    public final void cancel2() {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setDuration2(long duration) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
    }

    public final void setListener2(androidx.core.view.ViewPropertyAnimatorListener listener) {
        View view = (View) viewRef.get();
        if (view != null) {
            // A non-null listener is adapted through AnimatorListenerBridge in mode 1 together
            // with the view. A null listener clears the animator's listener.
            if (listener != null) {
                view.animate().setListener(new AnimatorListenerBridge(listener, view, 1));
            } else {
                view.animate().setListener(null);
            }
        }
    }

    public final void setTranslationY(float translationY) {
        View view = (View) viewRef.get();
        if (view != null) {
            view.animate().translationY(translationY);
        }
    }
}
