/*
 * A MarkerView that, on each tap, finds the tapped entry's index and reads the same index from
 * both label lists and both line sets. From these it builds two lines of text: the labels on the
 * first line, and "systolic/diastolic unit" on the second. Every lookup is bounds-checked, so a
 * missing entry or a short list gives blank text rather than an exception.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.gd.beapulse.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * Tap bubble of the blood pressure chart: the point's time (and period on the one-day chart)
 * and the systolic/diastolic pair at that point.
 */
public final class BpMarkerView extends MarkerView {
    public final List timeLabels;
    public final String[] periodNames;
    public final boolean dayView;
    public final List periodLabels;
    public final LineDataSet systolicSet;
    public final LineDataSet diastolicSet;
    public final TextView textView;

    public BpMarkerView(Context context, List timeLabels, String[] periodNames, boolean dayView, List periodLabels,
            LineDataSet systolicSet, LineDataSet diastolicSet) {
        super(context, R.layout.marker_exercise_breakdown);
        this.timeLabels = timeLabels;
        this.periodNames = periodNames;
        this.dayView = dayView;
        this.periodLabels = periodLabels;
        this.systolicSet = systolicSet;
        this.diastolicSet = diastolicSet;
        this.textView = (TextView) findViewById(R.id.tv_marker_text);
    }

    @Override
    public final MPPointF getOffset() {
        // Shifts the bubble left by half its width and up by its full height plus 10 px, so it
        // sits centred just above the tapped point.
        return new MPPointF(-(getWidth() / 2.0f), (-getHeight()) - 10.0f);
    }

    @Override
    public final void refreshContent(Entry entry, Highlight highlight) {
        // Both sets hold one entry per point in the same order, so the tapped entry's position in
        // either set finds its pair.
        int i = systolicSet.getEntries().indexOf(entry);
        if (i < 0) {
            // Falls back to the diastolic set when the tap hit a diastolic point. -1 from both
            // sets means no labels and no value.
            i = diastolicSet.getEntries().indexOf(entry);
        }
        // If i is -1 or past the end of the label list, the time part is empty instead of
        // throwing.
        String label = i >= 0 && i < timeLabels.size() ? (String) timeLabels.get(i) : "";
        if (i >= 0 && i < periodLabels.size()) {
            // Example: with period label P and time label 08:00 at index 2, the first line becomes
            // "P 08:00".
            label = periodLabels.get(i) + " " + label;
        }
        String value = "";
        // Needs index i in both sets; otherwise the second line stays empty.
        if (i >= 0 && i < systolicSet.getEntries().size() && i < diastolicSet.getEntries().size()) {
            // Math.round gives whole numbers: 119.6 and 79.4 show as 120/79.
            value = Math.round(systolicSet.getEntries().get(i).getY()) + "/"
                    + Math.round(diastolicSet.getEntries().get(i).getY()) + " " + getContext().getString(R.string.home_unit_bp);
        }
        // trim drops the space left over when the time label is empty. With no match at all, the
        // text is just a line break.
        textView.setText(label.trim() + "\n" + value);
        // Calling super lets MarkerView measure and lay itself out again after the text changes.
        super.refreshContent(entry, highlight);
    }
}
