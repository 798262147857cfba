/*
 * Turns a list of glucose records into what the glucose fragment shows, doing one of two jobs
 * picked by mode. Mode 0 builds the line chart. In the daily view (rangeType 1) it places up to
 * six records in fixed meal-tag slots. In other views it plots every readable record in order. It
 * then sets the axis formatters and the marker view, and stores per-point statuses and tags on the
 * fragment for that marker. Any other mode counts compliance rates and a first-half versus
 * second-half improvement verdict, and writes them into the stat text views. Both paths read and
 * write the fragment's binding, so run() is meant to run where those views may be touched.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentGlucoseSubDataBinding;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.ui.fragment.GlucoseSubDataFragment;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

public final class GlucoseChartTask implements Runnable {
    /**
     * 0 selects the chart path; every other value selects the statistics path.
     */
    public final int mode;
    public final GlucoseSubDataFragment fragment;
    /**
     * Raw list whose elements are cast to GlucoseRecord wherever they are read.
     */
    public final ArrayList records;

    public GlucoseChartTask(GlucoseSubDataFragment f, ArrayList r, int m) {
        this.mode = m;
        this.fragment = f;
        this.records = r;
    }

    @Override
    public final void run() {
        // Stays null when the list is empty, because only the non-empty statistics branch assigns
        // it.
        String improvementText = null;
        float preMealCompliance = 0.0f;
        ArrayList list = records;
        GlucoseSubDataFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                // Without a binding there is no chart to fill, so the task ends before touching
                // any view.
                if (fragment.binding == null) {
                    return;
                }
                // An empty list shows the empty-data message instead of a chart and leaves the
                // chart views unchanged.
                if (list.isEmpty()) {
                    fragment.showMessage(fragment.getString(R.string.empty_glucose_title));
                    return;
                }
                ArrayList<Entry> entries = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();
                ArrayList<String> xLabels = new ArrayList<>();
                ArrayList<String> markerTimeLabels = new ArrayList<>();
                GlucoseThresholdStore.getInstance(fragment.getContext());
                int colorNormal = ContextCompat.getColor(fragment.getContext(), R.color.colorPrimary);
                int colorAbnormal = ContextCompat.getColor(fragment.getContext(), R.color.palette_abnormal_value);
                float min;
                float max;
                // Daily view: the chart has one x slot per meal tag rather than one point per
                // record.
                if (fragment.rangeType == 1) {
                    // The daily marker does not use the status and tag lists, so they are cleared
                    // here. Otherwise lists left from an earlier non-daily run would stay on the
                    // fragment.
                    fragment.cachedRecords = null;
                    fragment.pendingRecords = null;
                    HashMap<String, GlucoseRecord> byTag = new HashMap<>();
                    String[] tags = GlucoseSubDataFragment.MEAL_GLUCOSE_LABELS;
                    int count = list.size();
                    // Keeps at most one record per known tag. A later record with the same tag
                    // overwrites an earlier one, and tags outside the six labels are dropped.
                    for (int i = 0; i < count; i++) {
                        GlucoseRecord record = (GlucoseRecord) list.get(i);
                        String tag = record.getTag();
                        if (tag != null) {
                            for (int j = 0; j < 6; j++) {
                                if (tags[j].equals(tag)) {
                                    byTag.put(tag, record);
                                    break;
                                }
                            }
                        }
                    }
                    // These start values mean the first parsed reading sets both bounds; for
                    // example a single 6.2 gives min = max = 6.2.
                    min = Float.MAX_VALUE;
                    max = -Float.MAX_VALUE;
                    // Fixed six slots, labelled with the short meal labels, whether or not a
                    // record exists for the slot.
                    for (int i = 0; i < 6; i++) {
                        String tag = tags[i];
                        xLabels.add(i < 6 ? GlucoseSubDataFragment.SHORT_MEAL_LABELS[i] : tag);
                        GlucoseRecord record = byTag.get(tag);
                        if (record != null) {
                            try {
                                String value = record.getValue();
                                String[] units = new String[]{" mmol/L", "mmol/L"};
                                Pattern pattern = NumberFormatter.NUMBER_PATTERN;
                                float glucose;
                                // A record with a null value is plotted at 0 instead of being
                                // skipped.
                                if (value == null) {
                                    glucose = 0.0F;
                                } else {
                                    // The spaced unit is removed first so its space goes with it,
                                    // then the bare unit, then trim; for example "6.5 mmol/L"
                                    // becomes "6.5" and parses to 6.5f.
                                    String stripped = value;
                                    for (int u = 0; u < 2; u++) {
                                        stripped = stripped.replace(units[u], "");
                                    }
                                    glucose = Float.parseFloat(stripped.trim());
                                }
                                // X is the slot index, not a running count, so an empty slot
                                // leaves a gap in the line; for example records only for slots 0
                                // and 3 give entries at x=0 and x=3.
                                entries.add(new Entry(i, glucose));
                                colors.add(Integer.valueOf(fragment.isAbnormalGlucose(glucose) ? colorAbnormal : colorNormal));
                                min = Math.min(min, glucose);
                                max = Math.max(max, glucose);
                            } catch (NumberFormatException e) {
                                try {
                                    Log.w("GlucoseSubDataFragment",
                                            "\u5355\u6761\u8840\u7cd6\u6570\u503c\u683c\u5f0f\u5f02\u5e38\uff0c\u8df3\u8fc7\u8be5\u6761\u6700\u503c\u7edf\u8ba1",
                                            e);
                                } catch (Throwable ignored) {
                                }
                            }
                            // This runs after the try/catch, so markerTimeLabels gets exactly one
                            // entry per slot (six in all). The entry is empty when the record is
                            // missing, unparsable or its time is shorter than 16 characters.
                            String time = record.getTime();
                            if (time != null && time.length() >= 16) {
                                try {
                                    Date date = DateFormatUtils.parseDate(time);
                                    markerTimeLabels.add(date != null
                                            ? ((SimpleDateFormat) DateFormatUtils.displayFormat.get()).format(date)
                                            : "");
                                } catch (Exception e) {
                                    markerTimeLabels.add("");
                                }
                            } else {
                                markerTimeLabels.add("");
                            }
                        } else {
                            markerTimeLabels.add("");
                        }
                    }
                    // All six slots may be empty or unreadable even though the list was not, so
                    // emptiness is checked again.
                    if (entries.isEmpty()) {
                        fragment.showMessage(fragment.getString(R.string.empty_glucose_title));
                        return;
                    }
                } else {
                    // In the other views the fragment's filter picks which records are plotted.
                    ArrayList filtered = GlucoseSubDataFragment.filterMeasurementRecords(list);
                    ArrayList statuses = new ArrayList<>();
                    ArrayList tagList = new ArrayList<>();
                    int count = filtered.size();
                    min = Float.MAX_VALUE;
                    max = -Float.MAX_VALUE;
                    // Advances only when a value parses, so x positions stay contiguous and
                    // xLabels, statuses and tagList stay index-aligned with entries.
                    int index = 0;
                    for (int i = 0; i < count; i++) {
                        GlucoseRecord record = (GlucoseRecord) filtered.get(i);
                        try {
                            String value = record.getValue();
                            String[] units = new String[]{" mmol/L", "mmol/L"};
                            Pattern pattern = NumberFormatter.NUMBER_PATTERN;
                            float glucose;
                            if (value == null) {
                                glucose = 0.0F;
                            } else {
                                String stripped = value;
                                for (int u = 0; u < 2; u++) {
                                    stripped = stripped.replace(units[u], "");
                                }
                                glucose = Float.parseFloat(stripped.trim());
                            }
                            entries.add(new Entry(index, glucose));
                            record.getTag();
                            colors.add(Integer.valueOf(fragment.isAbnormalGlucose(glucose) ? colorAbnormal : colorNormal));
                            min = Math.min(min, glucose);
                            max = Math.max(max, glucose);
                            String time = record.getTime();
                            // A missing or short time gives a 1-based position label instead; for
                            // example the third plotted point is labelled "3".
                            if (time == null || time.length() < 16) {
                                time = String.valueOf(index + 1);
                            }
                            xLabels.add(time);
                            // A null status defaults to "normal" so the marker always has a status
                            // string for each point.
                            statuses.add(record.getStatus() != null ? record.getStatus() : "normal");
                            tagList.add(record.getTag());
                            index++;
                        } catch (NumberFormatException e) {
                            try {
                                Log.w("GlucoseSubDataFragment",
                                        "\u5355\u6761\u8840\u7cd6\u6570\u503c\u683c\u5f0f\u5f02\u5e38\uff0c\u8df3\u8fc7\u8be5\u6761\u72b6\u6001\u7edf\u8ba1",
                                        e);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    // Stored before the emptiness check, so the fragment holds these lists, which
                    // may be empty, even when no chart is drawn.
                    fragment.cachedRecords = statuses;
                    fragment.pendingRecords = tagList;
                    if (entries.isEmpty()) {
                        fragment.showMessage(fragment.getString(R.string.empty_glucose_title));
                        return;
                    }
                }
                ChartHelper.setupYAxisBounds(((FragmentGlucoseSubDataBinding) fragment.binding).lineChart, min, max, 2.0f, 0.0f);
                LineDataSet lineDataSet = new LineDataSet(entries, fragment.getString(R.string.glucose_unit));
                ChartHelper.styleFilledDataSet(lineDataSet, ContextCompat.getColor(fragment.getContext(), R.color.colorPrimary), 5.0f,
                        ContextCompat.getColor(fragment.getContext(), R.color.palette_text_secondary), fragment.getContext());
                // colors got one value per added entry, in the same order, so each point takes the
                // colour chosen from its own reading.
                ChartHelper.applyColorList(lineDataSet, colors);
                lineDataSet.setValueFormatter(new DecimalValueFormatter(2));
                lineDataSet.setValueTextSize(8.0f);
                lineDataSet.setDrawValues(true);
                AxisBase xAxis = ((FragmentGlucoseSubDataBinding) fragment.binding).lineChart.getXAxis();
                // Only the non-daily views take the single-point path; the daily view keeps its
                // six fixed slots.
                boolean singlePoint = fragment.rangeType != 1 && entries.size() == 1;
                if (fragment.rangeType == 1) {
                    ChartHelper.setupXAxisRange(((FragmentGlucoseSubDataBinding) fragment.binding).lineChart, 6, 0.1f);
                } else if (singlePoint) {
                    // A lone point is moved to x=0.5, with an axis maximum of 1.0, instead of
                    // sitting at the axis edge at x=0.
                    entries.get(0).setX(0.5f);
                    xAxis.setAxisMaximum(1.0f);
                } else {
                    ChartHelper.setupXAxisSpacing(((FragmentGlucoseSubDataBinding) fragment.binding).lineChart, entries.size(), 0.1f, 6);
                }
                // Date part (yyyy-MM-dd) of the first record with a usable time, daily view only
                String datePrefix = null;
                if (fragment.rangeType == 1) {
                    int count = list.size();
                    for (int i = 0; i < count; i++) {
                        String time = ((GlucoseRecord) list.get(i)).getTime();
                        if (time != null && time.length() >= 10) {
                            datePrefix = time.substring(0, 10);
                            break;
                        }
                    }
                }
                xAxis.setDrawLabels(true);
                // Clamped at 0 so an empty label list still gives a valid index bound for the
                // formatter.
                int labelMaxIndex = Math.max(0, xLabels.size() - 1);
                boolean dailyView = fragment.rangeType == 1;
                // The daily view forces six labels to match its six slots; other views force two.
                xAxis.setLabelCount(dailyView ? 6 : 2, true);
                String todayStr = DateFormatUtils.today();
                int rangeType = fragment.rangeType;
                String rangeStart;
                // rangeType 2 starts the range 7 days before today and rangeType 4 starts it 30
                // days before; any other type starts and ends on today.
                if (rangeType != 2 && rangeType != 4) {
                    rangeStart = todayStr;
                } else {
                    rangeStart = DateFormatUtils.shiftDate(rangeType == 2 ? -7 : -30, todayStr);
                }
                // Keeps characters 5 to 9 of strings at least 10 long, as with the record-date
                // prefix above, and uses shorter strings whole.
                String rangeLabel = rangeStart.length() >= 10 ? rangeStart.substring(5, 10) : rangeStart;
                String todayLabel = todayStr.length() >= 10 ? todayStr.substring(5, 10) : todayStr;
                // The formatter gets both the per-point labels and the range end labels; which it
                // uses depends on the view flag and the single-point flag passed with them.
                xAxis.setValueFormatter(new AxisLabelFormatter(dailyView, xLabels, singlePoint, rangeLabel, todayLabel, labelMaxIndex, datePrefix));
                ((FragmentGlucoseSubDataBinding) fragment.binding).lineChart.setData(new LineData(lineDataSet));
                ChartHelper.animateChartOnce(((FragmentGlucoseSubDataBinding) fragment.binding).lineChart);
                fragment.onResumeLoad();
                // Daily markers pair each slot label with its time label, and both lists hold six
                // entries.
                if (fragment.rangeType == 1) {
                    Chart chart = ((FragmentGlucoseSubDataBinding) fragment.binding).lineChart;
                    MarkerView markerView = new GlucoseMarkerView(fragment.getContext(), xLabels, markerTimeLabels);
                    markerView.setChartView(chart);
                    chart.setMarker(markerView);
                } else {
                    // The status list is non-empty whenever a non-daily chart gets this far,
                    // because a status is added alongside each entry and an empty entry list
                    // returned earlier.
                    ArrayList cachedTags = fragment.cachedRecords;
                    if (cachedTags != null && !cachedTags.isEmpty()) {
                        Chart chart = ((FragmentGlucoseSubDataBinding) fragment.binding).lineChart;
                        MarkerView markerView2 = new ExerciseMarkerView(fragment.getContext(), xLabels, fragment.cachedRecords, fragment.pendingRecords);
                        markerView2.setChartView(chart);
                        chart.setMarker(markerView2);
                    } else {
                        ((FragmentGlucoseSubDataBinding) fragment.binding).lineChart.setMarker(null);
                    }
                }
                // The binding is checked again before the containers are made visible, and then
                // the fragment switches to its chart-showing state.
                if (fragment.binding != null) {
                    ((FragmentGlucoseSubDataBinding) fragment.binding).chartContainer.setVisibility(View.VISIBLE);
                    ((FragmentGlucoseSubDataBinding) fragment.binding).layoutLineChart.setVisibility(View.VISIBLE);
                    ((FragmentGlucoseSubDataBinding) fragment.binding).chartContainer.setVisibility(View.VISIBLE);
                }
                fragment.toggleViews(true);
                return;
            }
            // Statistics path for every mode other than 0: pre- and post-tag compliance
            // percentages plus a half-versus-half improvement verdict.
            default: {
                Context context = fragment.getContext();
                float postMealCompliance;
                int postMealCount;
                int recordCount;
                int preMealCount;
                // An empty list leaves recordCount at 0, which later puts dash placeholders in all
                // three stat fields.
                if (list.isEmpty()) {
                    postMealCompliance = 0.0f;
                    postMealCount = 0;
                    recordCount = 0;
                    preMealCount = 0;
                } else {
                    int size = list.size();
                    ArrayList values = new ArrayList<>(list.size());
                    int count = list.size();
                    float sum = 0.0f;
                    float maxValue = 0.0f;
                    float minValue = 0.0f;
                    postMealCount = 0;
                    int compliantPreMeal = 0;
                    int compliantPostMeal = 0;
                    preMealCount = 0;
                    // Records for which parseGlucose yields null add nothing to the sum, to values
                    // or to any tag count.
                    for (int i = 0; i < count; i++) {
                        GlucoseRecord record = (GlucoseRecord) list.get(i);
                        Float glucose = NumberFormatter.parseGlucose(record.getValue());
                        if (glucose == null) {
                            continue;
                        }
                        sum = glucose + sum;
                        values.add(glucose);
                        if (glucose > maxValue) {
                            maxValue = glucose;
                        }
                        if (glucose < minValue || minValue == 0.0f) {
                            minValue = glucose;
                        }
                        if (glucose >= 3.9f) {
                            float floatValue = glucose;
                            int rangeCompare = floatValue < 7.8f ? -1 : floatValue == 7.8f ? 0 : 1;
                        }
                        // A tag containing the first marker string counts toward the pre figure.
                        // The continue means it is never also counted toward the post figure, even
                        // if it holds both markers.
                        String tag = record.getTag();
                        if (tag != null) {
                            if (tag.contains("\u9910\u524d")) {
                                preMealCount++;
                                // Both bounds are inclusive: 3.9 and 7.0 count as compliant, 7.05
                                // does not.
                                if (glucose >= 3.9f && glucose <= 7.0f) {
                                    compliantPreMeal++;
                                }
                                continue;
                            }
                            if (tag.contains("\u9910\u540e")) {
                                postMealCount++;
                                // The post range is also inclusive, with 7.8 as its upper bound.
                                if (glucose >= 3.9f && glucose <= 7.8f) {
                                    compliantPostMeal++;
                                }
                            }
                        }
                    }
                    int valueCount = values.size();
                    float preRate;
                    float postRate;
                    // Rates are only divided out when their count is positive, so no division by
                    // zero occurs; for example 2 compliant out of 4 gives 50.0.
                    if (valueCount > 0) {
                        float avg = sum / valueCount;
                        int count2 = values.size();
                        float squares = 0.0f;
                        for (int i = 0; i < count2; i++) {
                            float diff = (Float) values.get(i) - avg;
                            squares = diff * diff + squares;
                        }
                        Math.sqrt(Math.max(0.0f, valueCount > 1 ? squares / (valueCount - 1) : squares));
                        preRate = preMealCount > 0 ? (float) compliantPreMeal / preMealCount * 100.0f : 0.0f;
                        if (postMealCount > 0) {
                            postRate = (float) compliantPostMeal / postMealCount * 100.0f;
                        } else {
                            postRate = 0.0f;
                        }
                    } else {
                        preRate = 0.0f;
                        postRate = 0.0f;
                    }
                    // Average trend between the first and second half of the records
                    if (list.size() < 4) {
                        context.getString(R.string.stat_data_insufficient);
                    } else {
                        int half = list.size() / 2;
                        int firstCount = 0;
                        int secondCount = 0;
                        float secondSum = 0.0f;
                        float firstSum = 0.0f;
                        for (int i = 0; i < list.size(); i++) {
                            Float glucose = NumberFormatter.parseGlucose(((GlucoseRecord) list.get(i)).getValue());
                            if (glucose != null) {
                                if (i < half) {
                                    firstSum = glucose + firstSum;
                                    firstCount++;
                                } else {
                                    secondSum = glucose + secondSum;
                                    secondCount++;
                                }
                            }
                        }
                        if (firstCount != 0 && secondCount != 0) {
                            float trend = secondSum / secondCount - firstSum / firstCount;
                            if (trend > 0.5f) {
                                context.getString(R.string.stat_trend_up);
                            } else if (trend < -0.5f) {
                                context.getString(R.string.stat_trend_down);
                            } else {
                                context.getString(R.string.stat_trend_stable);
                            }
                        } else {
                            context.getString(R.string.stat_data_insufficient);
                        }
                    }
                    // Compliance change between the first and second half of the records
                    String text;
                    // Fewer than 4 records, counting unreadable ones, gives the insufficient-data
                    // verdict.
                    if (list.size() < 4) {
                        text = context.getString(R.string.stat_data_insufficient);
                        recordCount = size;
                    } else {
                        // The split is by position in the list; with 5 records half is 2, so
                        // indices 0 and 1 form the first half and 2 to 4 the second.
                        int half = list.size() / 2;
                        int firstCount = 0;
                        int secondCount = 0;
                        int firstCompliant = 0;
                        int secondCompliant = 0;
                        for (int i = 0; i < list.size(); i++) {
                            Float glucose = NumberFormatter.parseGlucose(((GlucoseRecord) list.get(i)).getValue());
                            if (glucose != null) {
                                GlucoseRecord record = (GlucoseRecord) list.get(i);
                                String tag = record.getTag();
                                // Records with the post marker use 7.8 as the upper limit; all
                                // others, untagged ones included, use 7.0.
                                float upperLimit = tag != null && tag.contains("\u9910\u540e") ? 7.8f : 7.0f;
                                boolean compliant = glucose >= 3.9f && glucose <= upperLimit;
                                if (i < half) {
                                    firstCount++;
                                    if (compliant) {
                                        firstCompliant++;
                                    }
                                } else {
                                    secondCount++;
                                    if (compliant) {
                                        secondCompliant++;
                                    }
                                }
                            }
                        }
                        // recordCount is the full list size, unreadable records included, so it is
                        // non-zero whenever the list is non-empty.
                        recordCount = size;
                        if (firstCount != 0 && secondCount != 0) {
                            // The change is in percentage points; for example 1 of 2 compliant
                            // (50%) then 3 of 3 (100%) gives +50, which is above 10 and so reads
                            // as better.
                            float change = (float) secondCompliant / secondCount * 100.0f - (float) firstCompliant / firstCount * 100.0f;
                            text = change > 10.0f ? context.getString(R.string.stat_improvement_better)
                                    : change < -10.0f ? context.getString(R.string.stat_improvement_worse)
                                    : context.getString(R.string.stat_improvement_stable);
                        } else {
                            text = context.getString(R.string.stat_data_insufficient);
                        }
                    }
                    improvementText = text;
                    postMealCompliance = postRate;
                    preMealCompliance = preRate;
                }
                ((FragmentGlucoseSubDataBinding) fragment.binding).tvStatLabel1.setText(fragment.getString(R.string.stat_label_pre_meal_compliance));
                ((FragmentGlucoseSubDataBinding) fragment.binding).tvStatLabel2.setText(fragment.getString(R.string.stat_label_post_meal_compliance));
                ((FragmentGlucoseSubDataBinding) fragment.binding).tvStatLabel3.setText(fragment.getString(R.string.stat_label_improvement));
                // Only an empty list reaches this branch, since recordCount otherwise equals the
                // list size.
                if (recordCount == 0) {
                    ((FragmentGlucoseSubDataBinding) fragment.binding).tvGlucoseAvg.setText(fragment.getString(R.string.dash_placeholder));
                    ((FragmentGlucoseSubDataBinding) fragment.binding).tvGlucoseNormalRing.setText(fragment.getString(R.string.dash_placeholder));
                    ((FragmentGlucoseSubDataBinding) fragment.binding).tvGlucoseRange.setText(fragment.getString(R.string.dash_placeholder));
                } else {
                    int improvementColor = R.color.palette_text_primary;
                    if (preMealCount > 0) {
                        // The percentage is rounded before the 80 cut-off, so 79.6 shows as 80% in
                        // the normal colour.
                        int rounded = Math.round(preMealCompliance);
                        ((FragmentGlucoseSubDataBinding) fragment.binding).tvGlucoseAvg.setText(rounded + "%");
                        int colorRes = rounded >= 80 ? R.color.palette_stat_ring_normal : R.color.palette_high;
                        ((FragmentGlucoseSubDataBinding) fragment.binding).tvGlucoseAvg.setTextColor(ContextCompat.getColor(fragment.getContext(), colorRes));
                    } else {
                        ((FragmentGlucoseSubDataBinding) fragment.binding).tvGlucoseAvg.setText(fragment.getString(R.string.dash_placeholder));
                        ((FragmentGlucoseSubDataBinding) fragment.binding).tvGlucoseAvg
                                .setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.palette_text_primary));
                    }
                    // With no post-tagged readable records the field shows a dash in the primary
                    // text colour, whatever the pre figure is.
                    if (postMealCount > 0) {
                        int rounded = Math.round(postMealCompliance);
                        ((FragmentGlucoseSubDataBinding) fragment.binding).tvGlucoseNormalRing.setText(rounded + "%");
                        int colorRes = rounded >= 80 ? R.color.palette_stat_ring_normal : R.color.palette_high;
                        ((FragmentGlucoseSubDataBinding) fragment.binding).tvGlucoseNormalRing.setTextColor(ContextCompat.getColor(fragment.getContext(), colorRes));
                    } else {
                        ((FragmentGlucoseSubDataBinding) fragment.binding).tvGlucoseNormalRing.setText(fragment.getString(R.string.dash_placeholder));
                        ((FragmentGlucoseSubDataBinding) fragment.binding).tvGlucoseNormalRing
                                .setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.palette_text_primary));
                    }
                    ((FragmentGlucoseSubDataBinding) fragment.binding).tvGlucoseRange.setText(improvementText);
                    // The colour is chosen by comparing the verdict text with the resource
                    // strings. Stable and insufficient-data verdicts keep the primary text colour.
                    if (improvementText != null) {
                        String betterText = fragment.getString(R.string.stat_improvement_better);
                        String worseText = fragment.getString(R.string.stat_improvement_worse);
                        if (improvementText.equals(betterText)) {
                            improvementColor = R.color.palette_stat_ring_normal;
                        } else if (improvementText.equals(worseText)) {
                            improvementColor = R.color.palette_high;
                        }
                    }
                    ((FragmentGlucoseSubDataBinding) fragment.binding).tvGlucoseRange.setTextColor(ContextCompat.getColor(fragment.getContext(), improvementColor));
                }
                return;
            }
        }
    }
}
