/*
 * Two static helpers that each show the given text as a short toast. They behave the same, and the
 * private constructor keeps the class from being instantiated.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * Short notices of the pay flow: show for a step in progress, showMessage for a result. Both show
 * the text as a toast on the activity.
 */
public final class LoadingDialogs {
    private LoadingDialogs() {
    }

    public static void show(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
