/*
 * Sits between a font request and the caller's FontCallback, so a late font still updates the
 * paint the appearance measured with. The typeface and the synchronous flag are forwarded
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Applies a font that arrives later to the paint a {@link TextAppearance} measured with, then
 * tells the caller's callback; a failure only goes to the callback.
 */
public final class FontResourceCallback extends FontCallback {
    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint textPaint;
    public final FontCallback callback;

    public FontResourceCallback(TextAppearance appearance, Context context, TextPaint textPaint, FontCallback callback) {
        this.appearance = appearance;
        this.context = context;
        this.textPaint = textPaint;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        // The paint is updated before the callback runs, so the callback sees a paint already
        // using the new font.
        this.appearance.applyTextAppearance(this.context, this.textPaint, typeface);
        this.callback.onFontRetrieved(typeface, fontResolvedSynchronously);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // The paint is left as it was on failure.
        this.callback.onFontRetrievalFailed(reason);
    }
}
