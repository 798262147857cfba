/*
 * A static field for a context, null until it is assigned.
 */
package unnamed;

import android.content.Context;

/**
 * The application context, saved by BeapulseApplication.onCreate for code that has no context
 * of its own.
 */
public final class AppContextHolder {
    public static Context context;
}
