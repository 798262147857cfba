/*
 * A Callable that precomputes text layout by running PrecomputedTextCompat.create on the text and
 * params; both fields must be set before call.
 */
package unnamed;

import android.text.Spanned;

import java.util.concurrent.Callable;

public final class SpannedTextCallable implements Callable {
    public androidx.core.text.PrecomputedTextCompat.Params params;
    public Spanned text;

    @Override
    public final Object call() {
        return androidx.core.text.PrecomputedTextCompat.create(this.text, this.params);
    }
}
