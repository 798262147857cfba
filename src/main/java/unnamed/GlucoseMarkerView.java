/*
 * The chart calls refreshContent for the tapped entry and getOffset to place the bubble. Both
 * label lists are indexed by the entry's x position.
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

/** Tap bubble of the one-day glucose chart: the meal slot, its reading time and the value. */
public final class GlucoseMarkerView extends MarkerView {
    public final List slotLabels;
    public final List timeLabels;
    public final TextView textView;

    public GlucoseMarkerView(Context context, List slotLabels, List timeLabels) {
        super(context, R.layout.marker_exercise_breakdown);
        this.slotLabels = slotLabels;
        this.timeLabels = timeLabels;
        this.textView = (TextView) findViewById(R.id.tv_marker_text);
    }

    @Override
    public final MPPointF getOffset() {
        // Centers the bubble horizontally over the point and puts its bottom 10 px above it.
        return new MPPointF(-(getWidth() / 2.0f), (-getHeight()) - 10.0f);
    }

    @Override
    public final void refreshContent(Entry entry, Highlight highlight) {
        // x is rounded to a list index. An index outside a list gives an empty label instead of an
        // error, and trim removes the stray space when a label is empty.
        int i = Math.round(entry.getX());
        String slot = i >= 0 && i < slotLabels.size() ? (String) slotLabels.get(i) : "";
        String time = i >= 0 && i < timeLabels.size() ? (String) timeLabels.get(i) : "";
        textView.setText((slot + " " + time).trim() + "\n"
                + String.format(Locale.getDefault(), "%.1f %s", entry.getY(), getContext().getString(R.string.unit_mmol_per_l)));
        // The superclass call comes last so the marker is measured and laid out with the new text.
        super.refreshContent(entry, highlight);
    }
}
