/*
 * Combines static helpers that each throw at once with a window insets listener whose behaviour
 * depends on kind. The helpers return void, so a caller needing a value must follow the call with
 * its own unreachable return. The listener never consumes the insets it is given.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Static throw helpers the decompiler gathered under one name (fail, warn and the report methods
 * throw the exception their message names), and, by kind, a window insets listener: kind 5
 * (ArticleDetailActivity's root) pads the view by the system bars.
 */
public final class KeyFormat implements OnApplyWindowInsetsListener {
    public final int kind;

    public KeyFormat(int kind) {
        this.kind = kind;
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void warn(Object value, String prefix) {
        // The message is prefix then value, e.g. prefix "bad size: " with 3 gives "bad size: 3".
        throw new IllegalArgumentException(prefix + value);
    }

    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportIllegalArgument(String prefix, long value) {
        // Same form with a long, e.g. "offset: " with 42 gives "offset: 42".
        throw new IllegalArgumentException(prefix + value);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Only kind 5 pads; every other kind returns the insets untouched.
        switch (this.kind) {
            case 5: {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Replaces any padding the view had with the system bar sizes on all four sides;
                // the same insets are returned so children still receive them.
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            }
            default:
                return insets;
        }
    }
}
