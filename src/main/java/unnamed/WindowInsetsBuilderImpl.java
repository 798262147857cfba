/*
 * Builds WindowInsetsCompat values through the platform WindowInsets.Builder: each setter converts
 * androidx Insets with toPlatformInsets and stores them in the builder, and build wraps the
 * platform result back into WindowInsetsCompat.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * Builder wrapping a {@link WindowInsets.Builder} (androidx WindowInsetsCompat's API 29 builder).
 */
public class WindowInsetsBuilderImpl {
    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderImpl() {
        super();
        builder = new WindowInsets.Builder();
    }

    public WindowInsetsBuilderImpl(WindowInsetsCompat insets) {
        // toWindowInsets may return null, in which case building starts from empty insets instead
        // of a copy.
        final WindowInsets insetsObj = insets.toWindowInsets();
        builder = insetsObj != null ? new WindowInsets.Builder(insetsObj)
                : new WindowInsets.Builder();
    }

    public void setSystemWindowInsets(Insets systemWindowInsets) {
        builder.setSystemWindowInsets(systemWindowInsets.toPlatformInsets());
    }

    public void setTappableElementInsets(Insets insets) {
        builder.setTappableElementInsets(insets.toPlatformInsets());
    }

    public void setMandatorySystemGestureInsets(Insets mandatorySystemGestureInsets) {
        builder.setMandatorySystemGestureInsets(mandatorySystemGestureInsets.toPlatformInsets());
    }

    public void setSystemGestureInsets(Insets systemGestureInsets) {
        builder.setSystemGestureInsets(systemGestureInsets.toPlatformInsets());
    }

    public void setStableInsets(Insets stableInsets) {
        builder.setStableInsets(stableInsets.toPlatformInsets());
    }

    public WindowInsetsCompat build() {
        // The builder stays in place after build, so later setter calls keep changing it.
        WindowInsetsCompat insets = WindowInsetsCompat.toWindowInsetsCompat(builder.build());
        return insets;
    }
}
