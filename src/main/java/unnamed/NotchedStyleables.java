/*
 * Keeps the styleable arrays for both notched bars in one place, so views resolve their layout
 * attributes from here.
 */
package unnamed;

import com.gd.beapulse.R;

/**
 * The attribute arrays that NotchedBottomBar and NotchedNavBar read from their layout tags
 * (declared in res/values/attrs.xml).
 */
public final class NotchedStyleables {
    public static final int[] BAR = R.styleable.NotchedBottomBar;
    public static final int[] NAV_BAR = R.styleable.NotchedNavBar;

    /**
     * Private, so the holder is never instantiated.
     */
    private NotchedStyleables() {
    }
}
