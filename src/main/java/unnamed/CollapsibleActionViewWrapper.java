/*
 * Puts a view inside a FrameLayout and keeps a CollapsibleActionView-typed reference to it.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionViewWrapper extends FrameLayout implements ExpandableActionView {
    public final CollapsibleActionView a;

    public CollapsibleActionViewWrapper(View view) {
        super(view.getContext());
        // The cast throws ClassCastException if the passed view does not implement
        // CollapsibleActionView.
        this.a = (CollapsibleActionView) view;
        addView(view);
    }
}
