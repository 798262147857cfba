package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * These view references are filled in after construction, so each one is null until it is
 * assigned.
 */
public final class ExerciseViewHolder extends RecyclerView.ViewHolder {
    public TextView dateView;
    public TextView migerView;
    public TextView operatorView;
    public TextView maxView;
    public TextView manualModifyView;
    public TextView modifyDateView;
    public TextView modifyTimeSlotView;
    public TextView noteView;
    public TextView titleView;
    public TextView valueView;
    public TextView originalValueView;

    public ExerciseViewHolder(View itemView) {
        super(itemView);
    }
}
