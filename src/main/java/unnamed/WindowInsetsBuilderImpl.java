package unnamed;

import android.view.WindowInsets;

/**
 * Builder wrapping a {@link WindowInsets.Builder}.
 */
public class WindowInsetsBuilderImpl extends InsetsBuilder {
    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderImpl() {
        super();
        builder = new WindowInsets.Builder();
    }

    public WindowInsetsBuilderImpl(InsetsCompat insets) {
        super(insets);
        final WindowInsets insetsObj = insets.toWindowInsets();
        builder = insetsObj != null ? new WindowInsets.Builder(insetsObj)
                : new WindowInsets.Builder();
    }

    @Override
    public void setSystemWindowInsets(InsetsValue systemWindowInsets) {
        builder.setSystemWindowInsets(systemWindowInsets.toPlatformInsets());
    }

    @Override
    public void setTappableElementInsets(InsetsValue insets) {
        builder.setTappableElementInsets(insets.toPlatformInsets());
    }

    @Override
    public void setMandatorySystemGestureInsets(InsetsValue mandatorySystemGestureInsets) {
        builder.setMandatorySystemGestureInsets(mandatorySystemGestureInsets.toPlatformInsets());
    }

    @Override
    public void setSystemGestureInsets(InsetsValue systemGestureInsets) {
        builder.setSystemGestureInsets(systemGestureInsets.toPlatformInsets());
    }

    public void setStableInsets(InsetsValue stableInsets) {
        builder.setStableInsets(stableInsets.toPlatformInsets());
    }

    @Override
    public InsetsCompat build() {
        applyInsetTypes();
        InsetsCompat insets = InsetsCompat.wrap(null, builder.build());
        insets.impl.setOverriddenInsets(insetsByType);

        return insets;
    }
}
