/*
 * One static slot for the most recent Toast; it starts null and nothing here sets it.
 */
package unnamed;

import android.widget.Toast;

/** Holds the toast shown last, so a new message replaces it instead of queuing behind it. */
public final class HttpRequest {
    public static Toast lastToast;
}
