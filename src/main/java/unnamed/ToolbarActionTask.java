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
                ExpandedViewPresenter presenter = toolbar.L;
                ExpandableMenuItem menuItem = presenter == null ? null : presenter.expandedItem;
                if (menuItem != null) {
                    menuItem.collapseActionView();
                    return;
                }
                return;
            default:
                toolbar.n();
                return;
        }
    }
}
