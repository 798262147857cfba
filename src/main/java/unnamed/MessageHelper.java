/*
 * Wraps the toast in runOnUiThread, which runs it at once when already on the UI thread and
 * otherwise posts it there.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

/** A short message from any thread: it is shown as a toast on the activity's UI thread. */
public final class MessageHelper {
    private MessageHelper() {
    }

    public static void show(Activity activity, String message) {
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }
}
