/*
 * Pairs a context with the DrawableLoader that opens its resources.
 */
package unnamed;

import android.content.Context;

/** Loads resources of a context through the opener that built it. */
public final class ContextModelLoader implements BuiltLoader {
    public final Context context;
    public final DrawableLoader opener;

    public ContextModelLoader(Context context, DrawableLoader opener) {
        // Stores the application context, so an activity passed in is not held alive by this
        // loader.
        this.context = context.getApplicationContext();
        this.opener = opener;
    }
}
