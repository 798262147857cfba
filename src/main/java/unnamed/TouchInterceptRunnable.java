/*
 * Runs one of two touch actions for its LongPressHelper, chosen by type. Type 0 only asks the
 * view's parent to stop intercepting touches. Every other type first cancels the helper. Then, if
 * the view is enabled, not long-clickable and the helper allows a long press, it blocks parent
 * interception, sends the view a synthetic cancel event and marks the helper as handled.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class TouchInterceptRunnable implements Runnable {
    public final int type;
    public final LongPressHelper owner;

    public TouchInterceptRunnable(LongPressHelper owner, int type) {
this.type = type;
this.owner = owner;
}

    @Override
    public final void run() {
        int type = this.type;
        LongPressHelper adaptedOwner = this.owner;
        switch (type) {
    case 0:
        {
            ViewParent parent = adaptedOwner.view.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
break;        }
    default:
        {
            adaptedOwner.cancel();
            View view = adaptedOwner.view;
            if (view.isEnabled() && !view.isLongClickable() && adaptedOwner.canLongPress()) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                long now = SystemClock.uptimeMillis();
                // Down time and event time are both now, and the cancel makes the view drop its
                // current press state; the event is recycled right after use.
                MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                view.onTouchEvent(event);
                event.recycle();
                adaptedOwner.handled = true;
            }
break;        }
}    }
}
