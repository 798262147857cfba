/*
 * Each time a point is highlighted, this chart marker rebuilds one block of text from the point
 * and from lookup maps given at construction, and places itself centred above the point. The
 * entry's x is rounded to an index into labels. That label is then the key into mealTimes, and
 * into either mealItems or dayItems depending on mealMode.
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
import java.util.Map;

/**
 * Tap bubble of the diet chart: the meal (with its first record's time) or the day, the point's
 * kcal, and what was eaten with each item's kcal.
 */
public final class RecordMarkerView extends MarkerView {
    public final List labels;
    /**
     * True reads mealItems and appends the meal's time from mealTimes; false reads dayItems and
     * never appends a time.
     */
    public final boolean mealMode;
    public final Map<String, Map<String, Integer>> mealItems;
    public final Map<String, Map<String, Integer>> dayItems;
    public final Map<String, String> mealTimes;
    public final TextView textView;

    public RecordMarkerView(Context context, List labels, boolean mealMode, Map<String, Map<String, Integer>> mealItems,
            Map<String, Map<String, Integer>> dayItems, Map<String, String> mealTimes) {
        super(context, R.layout.marker_exercise_breakdown);
        this.labels = labels;
        this.mealMode = mealMode;
        this.mealItems = mealItems;
        this.dayItems = dayItems;
        this.mealTimes = mealTimes;
        this.textView = (TextView) findViewById(R.id.tv_marker_text);
    }

    @Override
    public final MPPointF getOffset() {
        // A negative half-width centres the bubble over the point; the negative height plus 10
        // more lifts it 10 pixels above the point.
        return new MPPointF(-(getWidth() / 2.0f), (-getHeight()) - 10.0f);
    }

    @Override
    public final void refreshContent(Entry entry, Highlight highlight) {
        // x is rounded, so an entry at 2.0 or 1.6 reads labels[2]; an index outside the list falls
        // back to an empty label instead of throwing.
        int i = Math.round(entry.getX());
        String label = i >= 0 && i < labels.size() ? (String) labels.get(i) : "";
        StringBuilder text = new StringBuilder(label);
        if (mealMode && mealTimes.get(label) != null) {
            text.append(" ").append(mealTimes.get(label));
        }
        // The kcal figure is the point's y rounded to a whole number, so 512.6 shows as 513.
        text.append("\n").append(Math.round(entry.getY())).append(" kcal");
        Map<String, Integer> items = mealMode ? mealItems.get(label) : dayItems.get(label);
        if (items != null) {
            // Items are listed in the map's own iteration order, one line each.
            for (Map.Entry<String, Integer> item : items.entrySet()) {
                text.append("\n").append(item.getKey()).append(" ").append(item.getValue()).append(" kcal");
            }
        }
        textView.setText(text.toString());
        super.refreshContent(entry, highlight);
    }
}
