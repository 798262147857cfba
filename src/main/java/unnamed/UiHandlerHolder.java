/*
 * Holds a zero constant and does one-time setup in its static initializer.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class UiHandlerHolder {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        // Reading this non-constant static field makes MathUtils initialize first if it has not
        // already.
        LinearInterpolator linearInterpolator = MathUtils.linearInterpolator;
        LinearInterpolator linearInterpolator2 = MathUtils.linearInterpolator;
        LinearInterpolator linearInterpolator3 = MathUtils.linearInterpolator;
        // The main-thread handler is created but not kept
        new Handler(Looper.getMainLooper(), new HandlerMessageCallback(0));
    }
}
