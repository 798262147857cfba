/*
 * Builds the description string, e.g. size 4096 with ARGB_8888 gives "[4096](ARGB_8888)".
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Text form of a bitmap pool key: its byte size and config, as "[size](config)".
 */
public final class KeyFormatter {
    public static String describe(int size, Bitmap.Config config) {
        return "[" + size + "](" + config + ")";
    }
}
