/*
 * Allows vertical drags only, with no swipe directions. Each move swaps the two rows in the
 * adapter's list, reports the move, and writes the full key order to PrefsManager.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Drag to reorder the Home cards in HomeMetricsManageActivity; the new order is saved at once. */
public final class MetricTouchCallback extends ItemTouchHelper.Callback {
    public final MetricsAdapter adapter;

    public MetricTouchCallback(MetricsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPos = from.getBindingAdapterPosition();
        int toPos = to.getBindingAdapterPosition();
        // A holder that is not bound to a position reports -1; the move is then refused and
        // nothing changes.
        if (fromPos < 0 || toPos < 0) {
            return false;
        }
        List items = adapter.items;
        // Swapping neighbours is the same as a move: dragging row 1 over row 2 of [a,b,c] gives
        // [a,c,b].
        Collections.swap(items, fromPos, toPos);
        adapter.notifyItemMoved(fromPos, toPos);
        ArrayList<String> order = new ArrayList<>();
        for (Object item : items) {
            order.add(((MetricItem) item).key);
        }
        ((PrefsManager) adapter.prefsManager).setTabOrder(order);
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
