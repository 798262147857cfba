/*
 * Returns false when the activity is either finishing or destroyed, and true only when neither
 * holds.
 */
package unnamed;

import android.app.Activity;

/** Tells a screen's setup whether its activity is still live (not finishing nor destroyed). */
public final class ActivityGuard {
    public static boolean isReady(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
