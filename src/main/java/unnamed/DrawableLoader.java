package unnamed;

import android.content.res.Resources;

/** Loads a drawable resource with a theme. */
public interface DrawableLoader {
    Object loadDrawable(Resources resources, int resId, Resources.Theme theme);
}
