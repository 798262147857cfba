/*
 * Builds the text of the chart tap bubble from the highlighted entry. The entry's x, rounded to an
 * index, picks a time label. On the day chart it also picks a period name, placed in front of the
 * time; otherwise a period label is placed after it. The y value is formatted by kind with its
 * unit string, and the bubble is placed centred above the point.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.gd.beapulse.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;
import java.util.Locale;

/**
 * Tap bubble of the uric acid (kind 0) and weight (kind 1) charts: the point's time (and its
 * period of the day on the one-day chart) and its value with the unit.
 */
public final class WeightMarkerView extends MarkerView {
    public final int kind;
    public final List timeLabels;
    public final String[] periodNames;
    public final boolean dayView;
    public final List periodLabels;
    public final TextView textView;

    public WeightMarkerView(Context context, List timeLabels, String[] periodNames, boolean dayView, List periodLabels, int kind) {
        super(context, R.layout.marker_exercise_breakdown);
        this.kind = kind;
        this.timeLabels = timeLabels;
        this.periodNames = periodNames;
        this.dayView = dayView;
        this.periodLabels = periodLabels;
        this.textView = (TextView) findViewById(R.id.tv_marker_text);
    }

    @Override
    public final MPPointF getOffset() {
        // Half the width to the left and the full height plus 10 up: a 200×80 bubble is drawn at
        // (-100, -90) from the tapped point, so its bottom edge sits 10 px above the point.
        return new MPPointF(-(getWidth() / 2.0f), (-getHeight()) - 10.0f);
    }

    @Override
    public final void refreshContent(Entry entry, Highlight highlight) {
        // Rounding maps an x of 1.6 or 2.0 to index 2; an index outside a list leaves that part
        // out instead of throwing.
        int i = Math.round(entry.getX());
        // timeLabels must hold Strings, since each element is cast on use.
        String label = i >= 0 && i < timeLabels.size() ? (String) timeLabels.get(i) : "";
        // On the day chart an index past the end of periodNames falls through to the periodLabels
        // branch below.
        if (dayView && i >= 0 && i < periodNames.length) {
            label = periodNames[i] + " " + label;
        } else if (i >= 0 && i < periodLabels.size()) {
            label = label + " " + periodLabels.get(i);
        }
        // Kind 0 shows a whole number, so 420.4 becomes "420"; every other kind shows one decimal,
        // so 65.27 becomes "65.3".
        String value = kind == 0
                ? String.format(Locale.getDefault(), "%.0f %s", entry.getY(), getContext().getString(R.string.home_unit_uric))
                : String.format(Locale.getDefault(), "%.1f %s", entry.getY(), getContext().getString(R.string.home_unit_weight));
        // trim drops the joining space left when one part is empty, for example a missing time
        // label with a period name.
        textView.setText(label.trim() + "\n" + value);
        // The base call measures and lays out the marker, so getOffset sees the size of the new
        // text.
        super.refreshContent(entry, highlight);
    }
}
