/*
 * Holds one export preview row's text views, one per column, for the adapter to set. The
 * constructor only passes the row view up to RecyclerView.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * These view references are filled in after construction, so each one is null until it is
 * assigned.
 */
public final class ExportSlotViewHolder extends RecyclerView.ViewHolder {
    public TextView dateView;
    public TextView slotView;
    public TextView uricAcidView;
    public TextView glucoseView;
    public TextView medicationView;
    public TextView mealView;
    public TextView snackView;
    public TextView bloodPressureView;
    public TextView postMealGlucoseView;
    public TextView exerciseView;
    public TextView weightView;

    public ExportSlotViewHolder(View itemView) {
        super(itemView);
    }
}
