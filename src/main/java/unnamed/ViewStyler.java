/*
 * Sets a card background's alpha from a stored preference each time it is called; a view without a
 * background is left alone.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Frosted-glass card style: with "frost_enabled" on (theme settings) a card's background is drawn
 * at 70% opacity so the page shows through; with it off the background is opaque.
 */
public final class ViewStyler {
    private ViewStyler() {
    }

    public static void applyStyle(Context context, View card) {
        Drawable background = card.getBackground();
        if (background == null) return;
        boolean frost = context.getSharedPreferences("theme_prefs", 0).getBoolean("frost_enabled", false);
        // mutate keeps the alpha change off other views that share the drawable's state. 0xB3 is
        // 179 of 255, about 70%.
        background.mutate().setAlpha(frost ? 0xB3 : 0xFF);
    }
}
