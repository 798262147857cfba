/*
 * getClassType names the class of object that loadDrawable returns for a resource id and theme.
 */
package unnamed;

import android.content.res.Resources;

/** Opens a resource of one data class with a theme. */
public interface DrawableLoader {
    Class getClassType();

    Object loadDrawable(Resources resources, int resId, Resources.Theme theme);
}
