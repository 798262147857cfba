/*
 * Wraps one ActivityResultCallback in a final field so it can be stored and later invoked for its
 * key.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

/** A registered activity-result key's callback, as ResultRegistry keeps it. */
public final class CustomRunnable {
    public final ActivityResultCallback callback;

    public CustomRunnable(ActivityResultCallback callback) {
        this.callback = callback;
    }
}
