package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.gd.beapulse.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;
import java.util.Locale;

/**
 * Bubble over a tapped point of a line chart, by kind: 0 uric acid (µmol/L), 1 weight (kg). It
 * shows the point's time label (the period in the day view) and its value.
 */
public final class WeightMarkerView extends MarkerView {
    public final List<String> timeLabels;
    public final String[] periodLabels;
    public final boolean singleDay;
    public final List<String> tooltipLabels;
    public final int kind;
    public final TextView textView;

    public WeightMarkerView(Context context, List<String> timeLabels, String[] periodLabels, boolean singleDay,
                            List<String> tooltipLabels, int kind) {
        super(context, R.layout.marker_value);
        this.timeLabels = timeLabels;
        this.periodLabels = periodLabels;
        this.singleDay = singleDay;
        this.tooltipLabels = tooltipLabels;
        this.kind = kind;
        this.textView = findViewById(R.id.tv_marker_text);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        int index = Math.round(entry.getX());
        String label;
        if (singleDay && index >= 0 && index < periodLabels.length) {
            label = periodLabels[index];
        } else if (index >= 0 && index < tooltipLabels.size() && index < timeLabels.size()) {
            label = timeLabels.get(index) + " " + tooltipLabels.get(index);
        } else if (index >= 0 && index < timeLabels.size()) {
            label = timeLabels.get(index);
        } else {
            label = "";
        }
        String value = kind == 0
                ? String.format(Locale.getDefault(), "%d μmol/L", Math.round(entry.getY()))
                : String.format(Locale.getDefault(), "%.1f kg", entry.getY());
        textView.setText(label.isEmpty() ? value : label + "\n" + value);
        super.refreshContent(entry, highlight);
    }
}
