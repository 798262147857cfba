/*
 * A chart marker view that fills one TextView for the highlighted entry, and each of its three
 * constructors fixes a kind that decides how refreshContent reads data and extra. Kind 0 lists
 * per-slot totals for a date label, with a Context held in extra. Kind 1 lists an optional date,
 * the label and up to five item counts for a time slot. Kind 2 shows a glucose reading with its
 * time, meal tag and status. Every kind maps entry x to an index into labels. An out-of-range
 * index clears the text and skips the base refresh.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.fragment.ExerciseContentFragment;
import com.gd.beapulse.ui.fragment.GlucoseSubDataFragment;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ExerciseMarkerView extends com.github.mikephil.charting.components.MarkerView {
    /**
     * 0, 1, or any other value, and the third constructor sets it to 2.
     */
    public final int kind;
    public final ArrayList labels;
    /**
     * Holds a different type for each kind, and refreshContent casts it back to match.
     */
    public final Object data;
    public final Object extra;
    public final TextView textView;

    /**
     * Kind 1: data maps slot label to item counts, and extra maps slot label to a date string.
     */
    public ExerciseMarkerView(Context context, ArrayList<String> labels, LinkedHashMap<String, Map<String, Integer>> slotDetails, LinkedHashMap<String, String> slotDates) {
        super(context, R.layout.marker_exercise_breakdown);
        this.kind = 1;
        this.labels = labels;
        this.data = slotDetails;
        this.extra = slotDates;
        this.textView = (TextView) findViewById(R.id.tv_marker_text);
    }

    /**
     * Kind 0: data maps date label to per-slot counts, and extra keeps the Context used for
     * strings.
     */
    public ExerciseMarkerView(Context context, LinkedHashMap dailySlotTotals, ArrayList labels) {
        super(context, R.layout.marker_exercise_breakdown);
        this.kind = 0;
        this.data = dailySlotTotals;
        this.labels = labels;
        this.extra = context;
        this.textView = (TextView) findViewById(R.id.tv_marker_text);
    }

    /**
     * Kind 2: data holds status strings and extra holds meal tags, both indexed like labels.
     */
    public ExerciseMarkerView(Context context, ArrayList labels, ArrayList statuses, ArrayList tags) {
        super(context, R.layout.marker_exercise_breakdown);
        this.kind = 2;
        this.labels = labels;
        this.data = statuses;
        this.extra = tags;
        this.textView = (TextView) findViewById(R.id.tv_marker_text);
    }

    /**
     * All branches return the same offset, half the width left and the height plus 10 pixels up,
     * which centres the marker above the touched point.
     */
    @Override // MarkerView
    public final MPPointF getOffset() {
        switch (this.kind) {
            case 0:
                return new MPPointF(-(getWidth() / 2.0f), (-getHeight()) - 10.0f);
            case 1:
                return new MPPointF(-(getWidth() / 2.0f), (-getHeight()) - 10.0f);
            default:
                return new MPPointF(-(getWidth() / 2.0f), (-getHeight()) - 10.0f);
        }
    }

    @Override // MarkerView, com.github.mikephil.charting.components.IMarker
    public final void refreshContent(Entry entry, Highlight highlight) {
        int kind = this.kind;
        String extraValue = null;
        int index = 0;
        String mealLabel = "";
        ArrayList labels = this.labels;
        Object extra = this.extra;
        Object data = this.data;
        TextView textView = this.textView;
        switch (kind) {
            case 0: {
                Context context = (Context) extra;
                // x is truncated to an int index, so an entry at 2.0 selects labels[2].
                int x = (int) entry.getX();
                if (x >= 0 && x < labels.size()) {
                    String dateLabel = (String) labels.get(x);
                    Map<String, Integer> map = (Map) ((LinkedHashMap) data).get(dateLabel);
                    if (map != null && !map.isEmpty()) {
                        String unit = context.getString(R.string.card_unit);
                        // Keeps characters 5 to 9 of a label at least 10 long, so a yyyy-MM-dd
                        // shaped label becomes MM-dd; shorter labels are used whole.
                        StringBuilder sb = new StringBuilder(dateLabel.length() >= 10 ? dateLabel.substring(5, 10) : dateLabel);
                        sb.append("\n");
                        // Follows the shared slot order rather than the map's order, and skips
                        // slots with a zero or missing count.
                        for (String slot : (List<String>) ExerciseContentFragment.timeSlotLabels) {
                            int count = map.getOrDefault(slot, 0).intValue();
                            if (count > 0) {
                                // Removes every occurrence of a fixed substring from the slot name
                                // before localizing it.
                                sb.append(TagLabels.localize(context, slot.replace("运动", "")));
                                sb.append(" ");
                                sb.append(count);
                                sb.append(unit);
                                sb.append("\n");
                            }
                        }
                        // trim drops the trailing newline. The base refresh runs only when text
                        // was set.
                        textView.setText(sb.toString().trim());
                        super.refreshContent(entry, highlight);
                    } else {
                        textView.setText("");
                    }
                } else {
                    textView.setText("");
                }
                return;
            }
            case 1: {
                LinkedHashMap slotDates = (LinkedHashMap) extra;
                int x = (int) entry.getX();
                if (x >= 0 && x < labels.size()) {
                    String unit = getContext().getString(R.string.card_unit);
                    StringBuilder sb = new StringBuilder();
                    // The date prefix comes from slotDates keyed by the time slot at index x, so x
                    // must index both labels and timeSlotLabels.
                    if (slotDates != null) {
                        List slots = ExerciseContentFragment.timeSlotLabels;
                        if (x < slots.size()) {
                            extraValue = (String) slotDates.get(slots.get(x));
                        }
                    }
                    if (extraValue != null && !extraValue.isEmpty()) {
                        sb.append(extraValue);
                        sb.append(" ");
                    }
                    sb.append((String) labels.get(x));
                    // x is already known non-negative here, so only the slot bound matters.
                    if (x >= 0) {
                        List slots = ExerciseContentFragment.timeSlotLabels;
                        if (x < slots.size()) {
                            LinkedHashMap slotDetails = (LinkedHashMap) data;
                            if (slotDetails != null) {
                                Map itemCounts = (Map) slotDetails.get(slots.get(x));
                                if (itemCounts != null && !itemCounts.isEmpty()) {
                                    ArrayList items = new ArrayList(itemCounts.entrySet());
                                    // Adds at most five item lines, in the map's iteration order.
                                    // For example, seven items give five lines plus a "more" line
                                    // formatted with 2.
                                    while (index < items.size() && index < 5) {
                                        Map.Entry item = (Map.Entry) items.get(index);
                                        sb.append("\n");
                                        sb.append((String) item.getKey());
                                        sb.append(" ");
                                        sb.append(item.getValue());
                                        sb.append(unit);
                                        index++;
                                    }
                                    if (items.size() > 5) {
                                        sb.append("\n");
                                        sb.append(getContext().getString(R.string.marker_more_items_format, Integer.valueOf(items.size() - 5)));
                                    }
                                }
                            }
                        }
                    }
                    textView.setText(sb.toString());
                    super.refreshContent(entry, highlight);
                    return;
                }
                textView.setText("");
                return;
            }
            default: {
                List statuses = (List) data;
                List tags = (List) extra;
                int x = (int) entry.getX();
                if (x < 0 || x >= labels.size()) {
                    textView.setText("");
                    return;
                }
                String timeLabel = (String) labels.get(x);
                // Labels of 16 or more characters keep characters 5 to 15, so a yyyy-MM-dd HH:mm
                // shaped label becomes MM-dd HH:mm.
                if (timeLabel != null && timeLabel.length() >= 16) {
                    timeLabel = timeLabel.substring(5, 16);
                } else if (timeLabel == null) {
                    timeLabel = "";
                }
                // Tags are optional. A missing or short list leaves extraValue null, and no meal
                // label is added.
                if (tags != null && x < tags.size()) {
                    extraValue = (String) tags.get(x);
                }
                if (extraValue != null) {
                    // Scans six paired entries, and the first exact match takes the short label at
                    // the same index.
                    for (; index < 6; index++) {
                        if (GlucoseSubDataFragment.MEAL_GLUCOSE_LABELS[index].equals(extraValue)) {
                            mealLabel = GlucoseSubDataFragment.SHORT_MEAL_LABELS[index];
                            break;
                        }
                    }
                }
                if (!mealLabel.isEmpty()) {
                    timeLabel = ReportTextUtils.join(timeLabel, " ", mealLabel);
                }
                String status;
                // A missing status defaults to normal, and any value other than low or high is
                // also shown as normal.
                if (x < statuses.size()) {
                    status = (String) statuses.get(x);
                } else {
                    status = "normal";
                }
                // Throws NullPointerException if the list held null at this index.
                status.getClass();
                String statusText;
                if (status.equals("low")) {
                    statusText = getContext().getString(R.string.status_low);
                } else if (status.equals("high")) {
                    statusText = getContext().getString(R.string.status_high);
                } else {
                    statusText = getContext().getString(R.string.status_normal);
                }
                // Builds the time line, a newline, then y with one decimal in the default locale,
                // the unit and the status text. For example, y 5.64 prints as 5.6.
                textView.setText(TextBuilders.startWith(timeLabel, "\n").append(String.format(Locale.getDefault(), "%.1f %s", Float.valueOf(entry.getY()), getContext().getString(R.string.unit_mmol_per_l))).append("  ").append(statusText).toString());
                super.refreshContent(entry, highlight);
                return;
            }
        }
    }
}
