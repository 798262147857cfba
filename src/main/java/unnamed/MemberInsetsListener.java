/*
 * On each insets dispatch, it replaces the view's top padding with the system bar top inset and
 * keeps the view's other padding. It also pads the member centre's bottom bar by its base padding
 * plus the bottom inset.
 */
package unnamed;

import android.view.View;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import com.gd.beapulse.member.ui.MemberCenterActivity;

/** The member centre's insets listener: the bottom bar keeps its own padding plus the system bar inset. */
public final class MemberInsetsListener implements OnApplyWindowInsetsListener {
    public final int paddingBottom;
    public final MemberCenterActivity activity;

    public MemberInsetsListener(int paddingBottom, MemberCenterActivity activity) {
        this.paddingBottom = paddingBottom;
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(view.getPaddingLeft(), bars.top, view.getPaddingRight(), view.getPaddingBottom());
        View bottomBar = activity.binding.bottomBar;
        // paddingBottom is the base captured when the listener was made, so repeated dispatches do
        // not stack. For example, a base of 16 and an inset of 48 give 64 every time.
        bottomBar.setPadding(bottomBar.getPaddingLeft(), bottomBar.getPaddingTop(), bottomBar.getPaddingRight(), paddingBottom + bars.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
