/*
 * Extends Material's TextAppearanceFontCallback and switches on kind; only kind 1 acts, and every
 * other kind ignores both events. For kind 1, a late font and a failed font both end in
 * textChanged.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Font callback of a text appearance; the kind picks the owner (1: TextStateHolder, whose text
 * must be measured again and whose view is told that its text size changed).
 */
public final class TextDrawCallback extends TextAppearanceFontCallback {
    public final int kind;
    public final Object owner;

    public TextDrawCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        switch (this.kind) {
            case 1:
                // Synchronous results are skipped; only a font that arrives later marks the text
                // for measuring again.
                if (fontResolvedSynchronously) {
                    return;
                }
                textChanged((TextStateHolder) this.owner);
                return;
            default:
                return;
        }
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        switch (this.kind) {
            case 1:
                // A failure also triggers the remeasure flag and the size-change notice.
                textChanged((TextStateHolder) this.owner);
                return;
            default:
                return;
        }
    }

    private static void textChanged(TextStateHolder holder) {
        // The flag is set before the view is notified, so the view finds the holder already
        // marked.
        holder.needsMeasure = true;
        com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate view = holder.viewRef.get();
        // If the reference no longer yields a view, only the flag changes.
        if (view != null) {
            view.onTextSizeChange();
        }
    }
}
