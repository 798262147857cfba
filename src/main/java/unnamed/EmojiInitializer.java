/*
 * Keeps the application context rather than the one passed in, so holding it does not keep an
 * activity alive.
 */
package unnamed;

import android.content.Context;

/** Starts the emoji font load in the background for an app context. */
public final class EmojiInitializer {
    public final Context context;

    public EmojiInitializer(Context context) {
        this.context = context.getApplicationContext();
    }
}
