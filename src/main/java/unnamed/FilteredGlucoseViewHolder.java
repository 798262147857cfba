/*
 * Looks up the row's views once, in the constructor, and keeps them in parallel six-element arrays
 * indexed by slot. The adapter binds slot i with bindEntry(i, ...). bindEntry also stores the
 * slot's time in timeLabels, where a tap handler can read it later.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gd.beapulse.R;

/**
 * Row of the records table for every type but blood pressure and uric acid: the day and up to six
 * slots, each with its time and value (RecordListAdapter picks which slots show).
 */
public final class FilteredGlucoseViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateView;
    /**
     * Indexes 0-5 match layout cells f1-f6. rowViews, labelViews, valueViews and timeLabels all
     * share the same index.
     */
    public final LinearLayout[] rowViews = new LinearLayout[6];
    public final TextView[] labelViews = new TextView[6];
    public final TextView[] valueViews = new TextView[6];
    /** Each slot's recorded time, "" when the slot is empty (a tap then opens the slot's default time). */
    public final String[] timeLabels = new String[6];
    /** The record type the row shows. */
    public String title;

    public FilteredGlucoseViewHolder(View view) {
        super(view);
        dateView = (TextView) view.findViewById(R.id.tv_date_filtered);
        // The three id arrays are parallel: entry i of each belongs to the same cell. Reordering
        // one without the others pairs the wrong time and value views.
        int[] cells = {R.id.cell_f1, R.id.cell_f2, R.id.cell_f3, R.id.cell_f4, R.id.cell_f5, R.id.cell_f6};
        int[] times = {R.id.tv_f1_time, R.id.tv_f2_time, R.id.tv_f3_time, R.id.tv_f4_time, R.id.tv_f5_time, R.id.tv_f6_time};
        int[] values = {R.id.tv_f1_value, R.id.tv_f2_value, R.id.tv_f3_value, R.id.tv_f4_value, R.id.tv_f5_value, R.id.tv_f6_value};
        for (int i = 0; i < 6; i++) {
            rowViews[i] = (LinearLayout) view.findViewById(cells[i]);
            labelViews[i] = (TextView) view.findViewById(times[i]);
            valueViews[i] = (TextView) view.findViewById(values[i]);
        }
    }

    /**
     * Shows one slot: its time (or the slot's usual time, dimmed, when nothing was recorded) and
     * its value, with the kcal after it for exercise and diet.
     */
    public final void bindEntry(int index, String time, String value, String kcal, String defaultTime) {
        // A null or empty value counts as no record. This one flag decides the stored time, the
        // shown time, the color and whether kcal is appended.
        boolean hasValue = value != null && !value.isEmpty();
        // An empty slot always stores "" whatever time is passed. A filled slot stores its time,
        // which is "" if the time is null.
        timeLabels[index] = hasValue && time != null ? time : "";
        // Example: value "6.2" with time "" shows defaultTime but stores "". Value "6.2" with time
        // "07:30" shows and stores 07:30.
        labelViews[index].setText(hasValue && time != null && !time.isEmpty() ? time : defaultTime);
        labelViews[index].setTextColor(ContextCompat.getColor(itemView.getContext(),
                hasValue ? R.color.palette_text_secondary : R.color.palette_text_hint));
        String text = RecordListAdapter.orDash(value);
        // kcal is appended only to a filled slot. For example, "30 min" with "120 kcal" gives "30
        // min 120 kcal". An empty slot shows just orDash's text.
        if (hasValue && kcal != null && !kcal.isEmpty()) {
            text = text + " " + kcal;
        }
        RecordListAdapter.bindText(valueViews[index], text);
    }
}
