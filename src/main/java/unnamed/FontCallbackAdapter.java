/*
 * Bridges androidx's ResourcesCompat font callback to the app's FontCallback. The loaded typeface
 * is written into the shared TextAppearance before forwarding, so the callback finds it already
 * stored.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Receives an asynchronously loaded font for a {@link TextAppearance}: the font, in the
 * appearance's text style, becomes its typeface and is passed on; a failure is passed on with its
 * reason. Either way the appearance stops loading.
 */
public final class FontCallbackAdapter extends ResourcesCompat.FontCallback {
    public final TextAppearance appearance;
    public final FontCallback callback;

    public FontCallbackAdapter(TextAppearance appearance, FontCallback callback) {
        this.appearance = appearance;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        TextAppearance appearance = this.appearance;
        // Typeface.create applies appearance.textStyle to the received family. The styled typeface
        // is forwarded, not the raw one.
        appearance.typeface = Typeface.create(typeface, appearance.textStyle);
        appearance.fontLoaded = true;
        // false tells the callback the font arrived asynchronously.
        this.callback.onFontRetrieved(appearance.typeface, false);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        this.appearance.fontLoaded = true;
        this.callback.onFontRetrievalFailed(reason);
    }
}
