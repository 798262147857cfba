/*
 * Calls the refresher's snap once a scroll that actually moved the list comes to rest. onScrolled
 * sets the flag on any nonzero movement, and reaching the idle state clears it and snaps. Idle
 * states with no movement in between therefore do nothing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollIdleListener extends RecyclerView.OnScrollListener {
    public final SlotRefresher listener;
    public boolean dragging;

    public ScrollIdleListener(SlotRefresher listener) {
this.listener = listener;
this.dragging = false;
}

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.dragging) {
            this.dragging = false;
            this.listener.snapToTargetView();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0 || dy != 0) {
            this.dragging = true;
        }
    }
}
