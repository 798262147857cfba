/*
 * Grows a fixed view by the top inset each time window insets are dispatched. Its top padding
 * becomes paddingTop plus the inset, and when baseHeight is not negative its height becomes
 * baseHeight plus the inset. The insets are returned exactly as received.
 */
package unnamed;

import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final View construct;
    public int paddingTop;
    public int baseHeight;

    /**
     * This constructor leaves baseHeight and paddingTop at 0, so the view's height and its top
     * padding both become the bare inset.
     */
    public InsetsPaddingListener(View view) {
        this.construct = view;
    }

    public InsetsPaddingListener(View view, int height, int topPadding) {
        this.baseHeight = height;
        this.construct = view;
        this.paddingTop = topPadding;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int insetTop = insets.getInsets(7).top;
        int baseHeight = this.baseHeight;
        // a negative base height leaves the view's height alone
        if (baseHeight >= 0) {
            construct.getLayoutParams().height = insetTop + baseHeight;
            // Setting the params again makes the view apply the changed height, for example
            // baseHeight 56 with an inset of 24 gives a height of 80.
            construct.setLayoutParams(construct.getLayoutParams());
        }
        construct.setPadding(construct.getPaddingLeft(), paddingTop + insetTop, construct.getPaddingRight(), construct.getPaddingBottom());
        return insets;
    }
}
