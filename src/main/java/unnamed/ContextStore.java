/*
 * Stores getApplicationContext() instead of the given context, so an Activity passed in is never
 * retained here.
 */
package unnamed;

import android.content.Context;

/** Keeps the application context for later lookups. */
public final class ContextStore {
    public final Context context;

    public ContextStore(Context context) {
        this.context = context.getApplicationContext();
    }
}
