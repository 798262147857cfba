/*
 * Binds one row of up to three blood pressure readings, for morning, noon and evening slots. The
 * constructor looks up each slot's views once into parallel arrays. bindReading fills one slot by
 * index and blanks it when systolic or diastolic is missing. When data is present, it colors the
 * value by its level label.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.beapulse.R;

import java.util.regex.Pattern;

public final class BloodPressureViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateView;
    /**
     * Index 0, 1 and 2 mean morning, noon and evening in all four arrays, so bindReading's index
     * must be 0..2 or the array access throws.
     */
    public final LinearLayout[] cellViews = new LinearLayout[3];
    public final TextView[] timeViews = new TextView[3];
    public final TextView[] valueViews = new TextView[3];
    public final TextView[] pulseViews = new TextView[3];

    public BloodPressureViewHolder(View view) {
        super(view);
        dateView = (TextView) view.findViewById(R.id.tv_date);
        cellViews[0] = (LinearLayout) view.findViewById(R.id.cell_bp_morning);
        cellViews[1] = (LinearLayout) view.findViewById(R.id.cell_bp_noon);
        cellViews[2] = (LinearLayout) view.findViewById(R.id.cell_bp_evening);
        timeViews[0] = (TextView) view.findViewById(R.id.tv_bp_morning_time);
        timeViews[1] = (TextView) view.findViewById(R.id.tv_bp_noon_time);
        timeViews[2] = (TextView) view.findViewById(R.id.tv_bp_evening_time);
        valueViews[0] = (TextView) view.findViewById(R.id.tv_bp_morning_value);
        valueViews[1] = (TextView) view.findViewById(R.id.tv_bp_noon_value);
        valueViews[2] = (TextView) view.findViewById(R.id.tv_bp_evening_value);
        pulseViews[0] = (TextView) view.findViewById(R.id.tv_bp_morning_pulse);
        pulseViews[1] = (TextView) view.findViewById(R.id.tv_bp_noon_pulse);
        pulseViews[2] = (TextView) view.findViewById(R.id.tv_bp_evening_pulse);
    }

    public final void bindReading(int index, String time, String systolic, String diastolic,
            String pulse, String level) {
        Pattern pattern = TextPatterns.PATTERN;
        // A slot counts as filled only when both systolic and diastolic are non-null and
        // non-empty; a pulse alone shows nothing.
        boolean hasData = systolic != null && !systolic.isEmpty()
                && diastolic != null && !diastolic.isEmpty();
        // Blank rather than skipped, so a reused row does not keep an earlier reading's time.
        timeViews[index].setText(hasData && time != null ? time : "");
        // A pulse that is empty or exactly "0" is hidden; any other value is shown with a
        // heart-symbol prefix.
        pulseViews[index].setText(hasData && pulse != null && !pulse.isEmpty()
                        && !"0".equals(pulse)
                ? StringFormats.prefix("\u2665 ", pulse)
                : "");
        TextView valueView = valueViews[index];
        if (hasData) {
            // For example, systolic 120 and diastolic 80 display as "120/80".
            valueView.setText(systolic + "/" + diastolic);
            String boundedLevel = level;
            int colorToken;
            // English labels match case-insensitively and Chinese labels exactly; null or any
            // other label falls to the normal color.
            if ("low".equalsIgnoreCase(boundedLevel) || "偏低".equals(boundedLevel)
                    || "低".equals(boundedLevel)) {
                colorToken = R.color.palette_low;
            } else if ("high".equalsIgnoreCase(boundedLevel) || "偏高".equals(boundedLevel)
                    || "高".equals(boundedLevel)) {
                colorToken = R.color.palette_high;
            } else {
                colorToken = R.color.palette_normal;
            }
            valueView.setTextColor(
                    ContextCompat.getColor(itemView.getContext(), colorToken));
        } else {
            // The text color is not reset here, so the slot keeps whatever color it last had.
            valueView.setText("");
        }
    }
}
