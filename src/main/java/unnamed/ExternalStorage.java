/*
 * Static helper that returns the context's external media directories as it gets them.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public abstract class ExternalStorage {
    public static File[] externalMediaDirs(Context context) {
        return context.getExternalMediaDirs();
    }
}
