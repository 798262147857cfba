/*
 * Runnable that performs one deferred toolbar action chosen by its action code. Code 0 collapses
 * an expanded action view, or does nothing when none is expanded, and any other code opens the
 * overflow menu. The toolbar and the code are fixed at construction, so each task always repeats
 * the same action.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarActionTask implements Runnable {
    public final int action;
    public final Toolbar toolbar;

    public ToolbarActionTask(Toolbar toolbar, int action) {
        this.action = action;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        int action = this.action;
        Toolbar toolbar = this.toolbar;
        switch (action) {
            case 0:
                // Collapse the currently expanded action view, if there is one
                boolean expanded = toolbar.hasExpandedActionView();
                if (expanded) {
                    toolbar.collapseActionView();
                    return;
                }
                return;
            default:
                toolbar.showOverflowMenu();
                return;
        }
    }
}
