package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * These view references are filled in after construction, so each one is null until it is
 * assigned.
 */
public final class ExerciseViewHolder extends ys0 {
    public TextView targetView;
    public TextView unitView;
    public TextView averageView;
    public TextView maxView;
    public TextView minView;
    public TextView timeView;
    public TextView statusView;
    public TextView noteView;
    public TextView titleView;
    public TextView valueView;
    public TextView extraView;

    public ExerciseViewHolder(View itemView) {
        super(itemView);
    }
}
