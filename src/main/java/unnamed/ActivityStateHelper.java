/*
 * Reports whether an activity can still take UI work; a null activity counts as not ready.
 */
package unnamed;

import android.app.Activity;

/**
 * Whether a screen may still set up its views: it is neither finishing nor destroyed.
 */
public final class ActivityStateHelper {
    public static boolean isReady(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
