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
     * Marker variant: 0 daily time-slot totals, 1 one time slot with its items, 2 glucose
     * readings; it decides how labels, data and extra are read.
     */
    public final int kind;
    public final ArrayList labels;
    public final Object data;
    public final Object extra;
    public final TextView textView;

    public ExerciseMarkerView(Context context, ArrayList<String> arrayList, LinkedHashMap<String, Map<String, Integer>> linkedHashMap, LinkedHashMap<String, String> linkedHashMap2) {
        super(context, R.layout.marker_exercise_breakdown);
        this.kind = 1;
        this.labels = arrayList;
        this.data = linkedHashMap;
        this.extra = linkedHashMap2;
        this.textView = (TextView) findViewById(R.id.tv_marker_text);
    }

    public ExerciseMarkerView(Context context, LinkedHashMap linkedHashMap, ArrayList arrayList) {
        super(context, R.layout.marker_exercise_breakdown);
        this.kind = 0;
        this.data = linkedHashMap;
        this.labels = arrayList;
        // In variant 0 the extra slot holds the context used for strings.
        this.extra = context;
        this.textView = (TextView) findViewById(R.id.tv_marker_text);
    }

    public ExerciseMarkerView(Context context, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3) {
        super(context, R.layout.marker_exercise_breakdown);
        this.kind = 2;
        this.labels = arrayList;
        this.data = arrayList2;
        this.extra = arrayList3;
        this.textView = (TextView) findViewById(R.id.tv_marker_text);
    }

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
        int i = this.kind;
        String str3 = null;
        int i2 = 0;
        String str4 = "";
        ArrayList arrayList = this.labels;
        Object obj = this.extra;
        Object obj2 = this.data;
        TextView textView = this.textView;
        switch (i) {
            case 0: {
                Context context = (Context) obj;
                int x = (int) entry.getX();
                if (x >= 0 && x < arrayList.size()) {
                    String str5 = (String) arrayList.get(x);
                    Map<String, Integer> map = (Map) ((LinkedHashMap) obj2).get(str5);
                    if (map != null && !map.isEmpty()) {
                        String string = context.getString(R.string.card_unit);
                        // Date labels of 10 or more characters are cut to characters 5 to 9, e.g.
                        // "2024-03-15" gives "03-15".
                        StringBuilder sb = new StringBuilder(str5.length() >= 10 ? str5.substring(5, 10) : str5);
                        sb.append("\n");
                        // Slots are listed in the fixed slot order and those with zero are
                        // skipped.
                        for (String str6 : (List<String>) ExerciseContentFragment.timeSlotLabels) {
                            int intValue = map.getOrDefault(str6, 0).intValue();
                            if (intValue > 0) {
                                // The literal suffix is removed before localizing the slot name.
                                sb.append(TagLabels.localize(context, str6.replace("运动", "")));
                                sb.append(" ");
                                sb.append(intValue);
                                sb.append(string);
                                sb.append("\n");
                            }
                        }
                        // Trim drops the final newline; the base refresh runs only when text was
                        // set, so empty entries skip it.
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
                LinkedHashMap linkedHashMap2 = (LinkedHashMap) obj;
                int x2 = (int) entry.getX();
                if (x2 >= 0 && x2 < arrayList.size()) {
                    String string = getContext().getString(R.string.card_unit);
                    StringBuilder sb2 = new StringBuilder();
                    if (linkedHashMap2 != null) {
                        List list = ExerciseContentFragment.timeSlotLabels;
                        if (x2 < list.size()) {
                            str3 = (String) linkedHashMap2.get(list.get(x2));
                        }
                    }
                    if (str3 != null && !str3.isEmpty()) {
                        sb2.append(str3);
                        sb2.append(" ");
                    }
                    sb2.append((String) arrayList.get(x2));
                    // x2 is already known non-negative here, so only the slot bound matters.
                    if (x2 >= 0) {
                        List list2 = ExerciseContentFragment.timeSlotLabels;
                        if (x2 < list2.size()) {
                            LinkedHashMap linkedHashMap3 = (LinkedHashMap) obj2;
                            if (linkedHashMap3 != null) {
                                Map map2 = (Map) linkedHashMap3.get(list2.get(x2));
                                if (map2 != null && !map2.isEmpty()) {
                                    ArrayList arrayList2 = new ArrayList(map2.entrySet());
                                    // At most five items are shown, in map iteration order; a
                                    // further line reports how many remain, e.g. eight items show
                                    // five plus 3 more.
                                    while (i2 < arrayList2.size() && i2 < 5) {
                                        Map.Entry entry2 = (Map.Entry) arrayList2.get(i2);
                                        sb2.append("\n");
                                        sb2.append((String) entry2.getKey());
                                        sb2.append(" ");
                                        sb2.append(entry2.getValue());
                                        sb2.append(string);
                                        i2++;
                                    }
                                    if (arrayList2.size() > 5) {
                                        sb2.append("\n");
                                        sb2.append(getContext().getString(R.string.marker_more_items_format, Integer.valueOf(arrayList2.size() - 5)));
                                    }
                                }
                            }
                        }
                    }
                    textView.setText(sb2.toString());
                    super.refreshContent(entry, highlight);
                    return;
                }
                textView.setText("");
                return;
            }
            default: {
                List list3 = (List) obj2;
                List list4 = (List) obj;
                int x3 = (int) entry.getX();
                if (x3 < 0 || x3 >= arrayList.size()) {
                    textView.setText("");
                    return;
                }
                String str7 = (String) arrayList.get(x3);
                // Labels of 16 or more characters keep characters 5 to 15, e.g. month-day and
                // hour-minute from a full timestamp.
                if (str7 != null && str7.length() >= 16) {
                    str7 = str7.substring(5, 16);
                } else if (str7 == null) {
                    str7 = "";
                }
                if (list4 != null && x3 < list4.size()) {
                    str3 = (String) list4.get(x3);
                }
                if (str3 != null) {
                    // Searches only the first six tag codes; an unmatched or missing tag adds no
                    // name.
                    for (; i2 < 6; i2++) {
                        if (GlucoseSubDataFragment.MEAL_GLUCOSE_LABELS[i2].equals(str3)) {
                            str4 = GlucoseSubDataFragment.SHORT_MEAL_LABELS[i2];
                            break;
                        }
                    }
                }
                if (!str4.isEmpty()) {
                    str7 = ReportTextUtils.join(str7, " ", str4);
                }
                String status;
                // A reading without a status entry counts as normal, as does any value other than
                // low or high.
                if (x3 < list3.size()) {
                    status = (String) list3.get(x3);
                } else {
                    status = "normal";
                }
                status.getClass();
                String str;
                if (status.equals("low")) {
                    str = getContext().getString(R.string.status_low);
                } else if (status.equals("high")) {
                    str = getContext().getString(R.string.status_high);
                } else {
                    str = getContext().getString(R.string.status_normal);
                }
                // The value is shown with one decimal in the default locale, e.g. 5.63 as "5.6".
                textView.setText(TextBuilders.startWith(str7, "\n").append(String.format(Locale.getDefault(), "%.1f %s", Float.valueOf(entry.getY()), getContext().getString(R.string.unit_mmol_per_l))).append("  ").append(str).toString());
                super.refreshContent(entry, highlight);
                return;
            }
        }
    }
}
