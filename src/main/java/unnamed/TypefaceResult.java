/*
 * An immutable holder set once by one of two constructors; callers tell success from failure by
 * reading status or checking typeface for null.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * The outcome of a font load: the typeface with status 0, or no typeface and the status code
 * that says why.
 */
public final class TypefaceResult {
    public final Typeface typeface;
    public final int status;

    public TypefaceResult(Typeface typeface) {
        this.typeface = typeface;
        this.status = 0;
    }

    public TypefaceResult(int status) {
        this.typeface = null;
        this.status = status;
    }
}
