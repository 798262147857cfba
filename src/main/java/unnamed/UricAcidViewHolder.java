/*
 * A ViewHolder for one day row. The constructor caches the date view and three slot views for each
 * reading, and bindReading fills one slot at a time.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gd.beapulse.R;

/** Row of the uric acid table: the day and its morning, noon and evening readings. */
public final class UricAcidViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateView;
    /**
     * Each array is indexed 0 morning, 1 noon, 2 evening, so bindReading's index must be 0 to 2.
     */
    public final LinearLayout[] cellViews = new LinearLayout[3];
    public final TextView[] timeViews = new TextView[3];
    public final TextView[] valueViews = new TextView[3];

    public UricAcidViewHolder(View view) {
        super(view);
        dateView = (TextView) view.findViewById(R.id.tv_date);
        cellViews[0] = (LinearLayout) view.findViewById(R.id.cell_ua_morning);
        cellViews[1] = (LinearLayout) view.findViewById(R.id.cell_ua_noon);
        cellViews[2] = (LinearLayout) view.findViewById(R.id.cell_ua_evening);
        timeViews[0] = (TextView) view.findViewById(R.id.tv_ua_morning_time);
        timeViews[1] = (TextView) view.findViewById(R.id.tv_ua_noon_time);
        timeViews[2] = (TextView) view.findViewById(R.id.tv_ua_evening_time);
        valueViews[0] = (TextView) view.findViewById(R.id.tv_ua_morning_value);
        valueViews[1] = (TextView) view.findViewById(R.id.tv_ua_noon_value);
        valueViews[2] = (TextView) view.findViewById(R.id.tv_ua_evening_value);
    }

    /** One reading; an empty value clears the time and the value, a level colours the value. */
    public final void bindReading(int index, String time, String value, String level) {
        // A null or empty value means the slot has no reading.
        boolean hasData = value != null && !value.isEmpty();
        // The time is shown only alongside a value, so a slot with a time but no value appears
        // blank.
        timeViews[index].setText(hasData && time != null ? time : "");
        if (!hasData) {
            valueViews[index].setText("");
            return;
        }
        valueViews[index].setText(value);
        int colorToken;
        // "low" and "high" match in any letter case, as do the listed Chinese forms. A null or
        // unrecognised level, such as "ok", falls to the normal colour.
        if ("low".equalsIgnoreCase(level) || "偏低".equals(level) || "低".equals(level)) {
            colorToken = R.color.palette_low;
        } else if ("high".equalsIgnoreCase(level) || "偏高".equals(level) || "高".equals(level)) {
            colorToken = R.color.palette_high;
        } else {
            colorToken = R.color.palette_normal;
        }
        // For example, value "6.8" with level "High" shows 6.8 in palette_high.
        valueViews[index].setTextColor(ContextCompat.getColor(itemView.getContext(), colorToken));
    }
}
