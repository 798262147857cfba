/*
 * Lets a bounds check read a list's children, scroll values and child edges through five calls,
 * without depending on a concrete layout class.
 */
package unnamed;

import android.view.View;

/** What a bounds check asks of a list's layout: its children and the parent's and children's edges. */
public interface BoundsCheckCallback {
    View getChildAt(int pos);

    int getScrollOffset();

    int getScrollRange();

    int getTopOffset(View view);

    int getBottomOffset(View view);
}
