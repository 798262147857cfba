package unnamed;

import android.text.Spanned;

import java.util.concurrent.Callable;

/**
 * Set text and params before calling, because both are read when call runs.
 */
public final class SpannedTextCallable implements Callable {
    public TextMeasureParams params;
    public Spanned text;

    @Override
    public final Object call() {
        return PrecomputedTextFactory.create(this.text, this.params);
    }
}
