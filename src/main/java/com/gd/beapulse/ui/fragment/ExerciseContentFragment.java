/*
 * Shows exercise records as a calorie line chart with today, week and month tabs and three summary
 * figures. loadData fetches records for the base class's date range and passes them through
 * runOnUiThreadIfAlive to updateChart. updateChart filters them by the shared rangeType and sums
 * calories, either into three fixed time slots (day view) or by date prefix (other views). It then
 * builds the data set, axes and tap marker. bindData and refreshUi both call loadChartData, the
 * first whenever the view model's full record list changes. When nothing is left to plot,
 * showEmptyState hides the chart and setSummaryTexts shows placeholder figures.
 */
package com.gd.beapulse.ui.fragment;

import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentExerciseContentBinding;
import com.gd.beapulse.data.entity.ExerciseRecord;
import com.gd.beapulse.ui.base.BaseContentFragment;
import com.gd.beapulse.ui.viewmodel.ExerciseViewModel;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.BindingHolder;
import unnamed.ChartHelper;
import unnamed.DateFormatUtils;
import unnamed.DecimalValueFormatter;
import unnamed.ExerciseMarkerView;
import unnamed.TagLabels;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;


/**
 * Relies on binding, viewModel and rangeType from BaseContentFragment; rangeType holds one of the
 * tab ids 1, 2 or 4, and updateChart uses it to pick the grouping.
 */
public class ExerciseContentFragment extends BaseContentFragment<FragmentExerciseContentBinding, ExerciseViewModel> {

    /**
     * List order fixes each slot's x position in the day view (0, 1, 2); a record whose tag is not
     * exactly one of these strings is left out of the day chart.
     */
    public static final List timeSlotLabels = Arrays.asList("早上运动", "中午运动", "晚上运动");

    /**
     * Inflates without attaching to container and wraps the view in the generated binding.
     */
    @Override
    public final BindingHolder createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentExerciseContentBinding.bind(inflater.inflate(R.layout.fragment_exercise_content, container, false));
    }

    /**
     * The base class gets the chart, the empty-state layout and the stats area through these
     * getters.
     */
    @Override
    public final View getHeaderView() { return binding.lineChart; }

    @Override
    public final View getFooterView() { return binding.emptyStateLayout; }

    @Override
    public final View getEmptyView() { return binding.statsAreaLayout; }

    /**
     * Returns null, so no separate loading view is supplied.
     */
    @Override
    public final View getLoadingView() { return null; }

    @Override
    public final TextView[] createTabViews() {
        return new TextView[]{binding.todayTab, binding.weekTab, binding.monthTab};
    }

    /**
     * Ids match createTabViews by index (today=1, week=2, month=4); updateTabs and updateChart
     * compare rangeType against these values.
     */
    @Override
    public final int[] getTabIds() {
        return new int[]{1, 2, 4};
    }

    @Override
    public final void onInitData() {
        // Applies the shared chart styling once, before any data set is attached.
        unnamed.ChartHelper.styleChart(binding.lineChart);
    }

    @Override
    public final void initViews() {
        // Scoped to the activity, so fragments of the same activity share one ExerciseViewModel
        // instance.
        viewModel = new ViewModelProvider(requireActivity()).get(ExerciseViewModel.class);
    }

    @Override
    public final void loadData() {
        // Any exception during the fetch is logged and swallowed, and the chart keeps whatever it
        // showed before.
        try {
            // Does nothing if the view is gone, the view model is unset or the fragment is
            // detached.
            if (binding != null && viewModel != null && getContext() != null) {
                String[] range = getDateRange();
                // range[0] and range[1] from getDateRange are the start and end; updateChart
                // filters the result again by rangeType.
                List<ExerciseRecord> rangeRecords = ((ExerciseViewModel) viewModel).getRecordsByTimeRangeSync(range[0], range[1]);
                runOnUiThreadIfAlive(() -> {
                    updateChart(rangeRecords);
                    onDataLoaded();
                });
            }
        } catch (Exception e) {
            Log.e("ExerciseContent", "加载图表数据失败", e);
        }
    }

    @Override
    public final void onDataLoaded() {}

    @Override
    public final void onResumeLoad() {}

    /**
     * The observer is tied to the view lifecycle, so it stops with the view; any change to the
     * full list calls loadChartData.
     */
    @Override
    public final void bindData() {
        ((ExerciseViewModel) viewModel).getAllRecords().observe(getViewLifecycleOwner(), records -> loadChartData());
    }

    @Override
    public final void refreshUi() {
        loadChartData();
    }

    @Override
    public final void setupListeners() {
        binding.addRecordButton.setOnClickListener(new unnamed.DispatchClickListener(8, this));
    }

    @Override
    public final void updateTabs() {
        // If no tab id equals rangeType, activeIndex stays -1 and every tab is drawn as inactive.
        if (binding == null) return;
        TextView[] tabs = {binding.todayTab, binding.weekTab, binding.monthTab};
        int[] tabIds = getTabIds();
        int activeIndex = -1;
        for (int i = 0; i < tabs.length; i++) {
            if (tabIds[i] == rangeType) { activeIndex = i; break; }
        }
        for (int i = 0; i < tabs.length; i++) {
            boolean active = (i == activeIndex);
            // The active tab gets the filled background and white bold text; the others get the
            // white background and secondary-colour normal text.
            tabs[i].setBackgroundResource(active ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
            tabs[i].setTextColor(ContextCompat.getColor(requireContext(), active ? R.color.palette_text_white : R.color.palette_text_secondary));
            tabs[i].setTypeface(null, active ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /**
     * Hides the chart and stats area but keeps the time tabs visible, so the user can still switch
     * range from the empty state.
     */
    public final void showEmptyState() {
        binding.lineChartLayout.setVisibility(View.GONE);
        binding.chartContainer.setVisibility(View.GONE);
        binding.timeTabsLayout.setVisibility(View.VISIBLE);
        binding.emptyStateLayout.setVisibility(View.VISIBLE);
        binding.statsAreaLayout.setVisibility(View.GONE);
    }

    public final void updateChart(List<ExerciseRecord> allRecords) {
        if (binding == null) return;
        // Clearing limit lines first stops lines from an earlier draw piling up on repeated calls.
        binding.lineChart.getAxisRight().removeAllLimitLines();
        binding.lineChart.getAxisLeft().removeAllLimitLines();

        // If nothing is in range, the empty state shows dashes and a count of 0.
        List<ExerciseRecord> records = filterByRange(allRecords, rangeType, ExerciseRecord::getTime);
        if (records.isEmpty()) {
            showEmptyState();
            setSummaryTexts(getString(R.string.stats_burn_label), "-- " + getString(R.string.card_unit), getString(R.string.stats_exercise_count_label), getString(R.string.times_unit_format, 0), getString(R.string.stats_frequent_exercise_label), "--");
            return;
        }

        // xMap holds calories per x key in insertion order, which becomes the left-to-right order
        // in non-day views. exerciseTypeCount counts records per exercise name for the
        // most-frequent figure. tooltipDetails maps a date key to calories per tag for the non-day
        // marker.
        Map<String, Integer> xMap = new LinkedHashMap<>();
        Map<String, Integer> exerciseTypeCount = new HashMap<>();
        int totalCal = 0;
        boolean isDayView = (rangeType == 1);
        LinkedHashMap<String, Map<String, Integer>> tooltipDetails = new LinkedHashMap<>();
        // 日视图专用：key=xLabel(tag), value={exerciseType: calories}, 用于标签点击弹窗
        LinkedHashMap<String, Map<String, Integer>> tagExerciseDetails = new LinkedHashMap<>();
        // 日视图专用：key=xLabel(tag), value=第一条记录的日期，用于标签弹窗显示日期
        LinkedHashMap<String, String> tagDateMap = new LinkedHashMap<>();

        if (isDayView) {
            // Seeding all three slots with 0 keeps their order fixed, whichever slot the records
            // reach first.
            for (String tag : (List<String>) timeSlotLabels) xMap.put(tag, 0);

            for (ExerciseRecord record : records) {
                String tag = record.getTag();
                // A record without a slot tag adds nothing to calories, type counts or marker
                // details in the day view.
                if (tag == null || !timeSlotLabels.contains(tag)) continue;
                int cal = record.getCalories();
                xMap.put(tag, (Integer) xMap.getOrDefault(tag, 0) + cal);
                totalCal += cal;

                String value = record.getValue();
                // Strips a trailing duration to get the exercise name, so "跑步 30分钟" becomes "跑步"
                // and "Swim 20m" becomes "Swim"; a null or empty value becomes "其他".
                String exerciseType = (value == null || value.isEmpty()) ? "其他" : value.replaceAll("\\s*\\d+\\s*(分钟|min|m)$", "").trim();
                // A value that is only a duration, such as "30 min", strips to empty and is also
                // counted as "其他".
                if (exerciseType.isEmpty()) exerciseType = "其他";
                exerciseTypeCount.put(exerciseType, (Integer) exerciseTypeCount.getOrDefault(exerciseType, 0) + 1);

                // 日视图：全部按标签分组存入 tagExerciseDetails，供标签点击弹窗使用
                tagExerciseDetails.computeIfAbsent(tag, k -> new HashMap<>())
                        .merge(exerciseType, cal, Integer::sum);

                // 记录该标签下第一条记录的日期，无法解析时为空
                if (!tagDateMap.containsKey(tag)) {
                    String time = record.getTime();
                    Date pd;
                    String dateLabel = "";
                    if (time != null && !time.isEmpty() && (pd = unnamed.DateFormatUtils.parseDate(time)) != null) {
                        dateLabel = ((SimpleDateFormat) unnamed.DateFormatUtils.displayFormat.get()).format(pd);
                    }
                    tagDateMap.put(tag, dateLabel);
                }
            }
        } else {
            for (ExerciseRecord record : records) {
                String xKey = record.getTime();
                // A time of 10 or more characters is cut to its first 10, so records sharing that
                // prefix (the date, for a yyyy-MM-dd layout) add into one point. Shorter strings
                // stay whole, and null becomes an empty key.
                if (xKey != null && xKey.length() >= 10) xKey = xKey.substring(0, 10);
                if (xKey == null) xKey = "";
                int cal = record.getCalories();
                xMap.put(xKey, (Integer) xMap.getOrDefault(xKey, 0) + cal);
                totalCal += cal;

                String value = record.getValue();
                String exerciseType = (value == null || value.isEmpty()) ? "其他" : value.replaceAll("\\s*\\d+\\s*(分钟|min|m)$", "").trim();
                if (exerciseType.isEmpty()) exerciseType = "其他";
                exerciseTypeCount.put(exerciseType, (Integer) exerciseTypeCount.getOrDefault(exerciseType, 0) + 1);

                String tag = record.getTag();
                // A record with a null tag still counts toward calories and exercise types but
                // adds no marker detail.
                if (tag != null) {
                    tooltipDetails.computeIfAbsent(xKey, k -> new HashMap<>()).merge(tag, cal, Integer::sum);
                }
            }
        }

        List<Entry> entries = new ArrayList<>();
        ArrayList<String> xLabels = new ArrayList<>();
        // These start values make the first plotted value both the min and the max.
        float minVal = Float.MAX_VALUE;
        float maxVal = -Float.MAX_VALUE;

        if (isDayView) {
            for (int i = 0; i < timeSlotLabels.size(); i++) {
                String tagName = (String) timeSlotLabels.get(i);
                // Every slot gets a label, with "运动" removed before localizing ("早上运动" → "早上").
                // Only slots with calories above 0 get a point, so a slot can be labelled but
                // empty.
                xLabels.add(unnamed.TagLabels.localize(requireContext(), tagName.replace("运动", "")));
                int cal = (Integer) xMap.getOrDefault(tagName, 0);
                if (cal > 0) {
                    float val = cal;
                    entries.add(new Entry(i, val));
                    minVal = Math.min(minVal, val);
                    maxVal = Math.max(maxVal, val);
                }
            }
        } else {
            // Every date key becomes a point at consecutive indexes 0, 1, 2…, including keys that
            // sum to 0 calories.
            int index = 0;
            for (Map.Entry<String, Integer> entry : xMap.entrySet()) {
                float val = entry.getValue();
                entries.add(new Entry(index, val));
                xLabels.add(entry.getKey());
                minVal = Math.min(minVal, val);
                maxVal = Math.max(maxVal, val);
                index++;
            }
        }

        // Reached with non-empty records only in the day view, when no record has a slot tag or
        // every slot total is 0.
        if (entries.isEmpty()) {
            showEmptyState();
            setSummaryTexts(getString(R.string.stats_burn_label), "-- " + getString(R.string.card_unit), getString(R.string.stats_exercise_count_label), getString(R.string.times_unit_format, 0), getString(R.string.stats_frequent_exercise_label), "--");
            return;
        }

        int chartColor = ContextCompat.getColor(requireContext(), R.color.palette_exercise_card_accent);
        // maxVal 200 gives max(30, 60) = 60, while maxVal 50 gives 30, because 15 is below the
        // floor.
        float maxYAxis = Math.max(30f, maxVal * 0.30f);

        unnamed.ChartHelper.setupYAxisBounds(binding.lineChart, minVal, maxVal, 10f, maxYAxis);
        binding.lineChart.getAxisRight().setEnabled(false);

        LineDataSet dataSet = new LineDataSet(entries, getString(R.string.chart_burn_calories));
        unnamed.ChartHelper.styleDataSet(dataSet, chartColor, 4f, ContextCompat.getColor(requireContext(), R.color.palette_text_secondary));
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(ContextCompat.getColor(requireContext(), R.color.palette_exercise_card_accent));
        dataSet.setFillAlpha(40);
        // The line is curved only with two or more points; a single point uses linear mode.
        dataSet.setMode(entries.size() > 1 ? LineDataSet.Mode.CUBIC_BEZIER : LineDataSet.Mode.LINEAR);
        dataSet.setValueFormatter(new unnamed.DecimalValueFormatter(1));
        dataSet.setValueTextSize(8f);
        dataSet.setDrawValues(true);

        boolean isSingleNonDayEntry = !isDayView && entries.size() == 1;
        // In week or month view a lone point moves to x = 0.5, the middle of the 0..1 axis set
        // below, and this flag tells the formatter to use the start and end labels.
        if (isSingleNonDayEntry) entries.get(0).setX(0.5f);

        String today = unnamed.DateFormatUtils.today();
        String displayStartDate = today;
        // Week view starts 7 days before today and month view 30 days before; day view keeps
        // today.
        if (rangeType == 2 || rangeType == 4) {
            int offset = (rangeType == 2) ? -7 : -30;
            displayStartDate = unnamed.DateFormatUtils.shiftDate(offset, today);
        }
        // Keeps characters 5 to 9, which for a yyyy-MM-dd string is MM-dd; strings shorter than 10
        // are used whole.
        String xAxisStart = displayStartDate.length() >= 10 ? displayStartDate.substring(5, 10) : displayStartDate;
        String xAxisEnd = today.length() >= 10 ? today.substring(5, 10) : today;

        binding.lineChart.getXAxis().setValueFormatter(new unnamed.AxisLabelFormatter2(isSingleNonDayEntry, xAxisStart, xAxisEnd, xLabels, isDayView));

        if (isDayView) {
            unnamed.ChartHelper.setupXAxisRange(binding.lineChart, timeSlotLabels.size(), 0.035f);
            binding.lineChart.getXAxis().setLabelRotationAngle(0f);
            binding.lineChart.getXAxis().setLabelCount(timeSlotLabels.size(), true);
        } else if (entries.size() == 1) {
            binding.lineChart.getXAxis().setAxisMinimum(0f);
            binding.lineChart.getXAxis().setAxisMaximum(1f);
            binding.lineChart.getXAxis().setGranularity(1f);
            binding.lineChart.getXAxis().setLabelCount(2, true);
            binding.lineChart.getXAxis().setLabelRotationAngle(0f);
        } else {
            unnamed.ChartHelper.setupXAxisSpacing(binding.lineChart, entries.size(), 0.035f, timeSlotLabels.size());
            // At most 6 labels, tilted -45 degrees when there are more than 4, so 7 daily points
            // give 6 tilted labels.
            int labelCount = Math.min(entries.size(), 6);
            binding.lineChart.getXAxis().setLabelCount(labelCount, true);
            binding.lineChart.getXAxis().setLabelRotationAngle(labelCount > 4 ? -45f : 0f);
        }
        binding.lineChart.getXAxis().setDrawLabels(true);

        binding.lineChart.setData(new LineData(dataSet));
        unnamed.ChartHelper.animateChartOnce(binding.lineChart);

        binding.lineChart.invalidate();

        // The day-view marker gets the slot labels, per-tag exercise calories and first dates.
        // Other views use per-date tag calories. With no tags at all the marker is set to null, so
        // one from a previous range is not shown.
        if (isDayView) {
            Chart chart = binding.lineChart;
            ExerciseMarkerView mv = new ExerciseMarkerView(requireContext(), xLabels, tagExerciseDetails, tagDateMap);
            mv.setChartView(chart);
            chart.setMarker(mv);
        } else if (!tooltipDetails.isEmpty()) {
            Chart chart = binding.lineChart;
            ExerciseMarkerView mv = new ExerciseMarkerView(requireContext(), tooltipDetails, xLabels);
            mv.setChartView(chart);
            chart.setMarker(mv);
        } else {
            binding.lineChart.setMarker(null);
        }

        // Undoes showEmptyState so the chart and stats are visible again.
        binding.emptyStateLayout.setVisibility(View.GONE);
        binding.chartContainer.setVisibility(View.VISIBLE);
        binding.statsAreaLayout.setVisibility(View.VISIBLE);
        binding.timeTabsLayout.setVisibility(View.VISIBLE);
        binding.lineChartLayout.setVisibility(View.VISIBLE);

        toggleViews(true);

        String mostTag = "--";
        int maxCount = 0;
        if (!exerciseTypeCount.isEmpty()) {
            for (Map.Entry<String, Integer> entry : exerciseTypeCount.entrySet()) {
                // Strict > keeps the first name reached at the top count, so HashMap iteration
                // order decides ties; if there are no types, "--" stays.
                if (entry.getValue() > maxCount) {
                    maxCount = entry.getValue();
                    mostTag = entry.getKey();
                }
            }
        }

        // The count is the size of the filtered record list; the calories total is the sum built
        // in the loops above.
        setSummaryTexts(getString(R.string.stats_burn_label), getString(R.string.cal_value_format, totalCal), getString(R.string.stats_exercise_count_label), getString(R.string.times_unit_format, records.size()), getString(R.string.stats_frequent_exercise_label), mostTag);
    }

    /**
     * Fills the three label/value pairs in order and resets each value text to the primary colour;
     * does nothing once the binding is gone.
     */
    public final void setSummaryTexts(String val1Label, String val1, String val2Label, String val2, String val3Label, String val3) {
        if (binding == null) return;

        binding.statLabel1.setText(val1Label);
        binding.statLabel2.setText(val2Label);
        binding.statLabel3.setText(val3Label);

        binding.exerciseAvgText.setText(val1);
        binding.exerciseAvgText.setTextColor(ContextCompat.getColor(requireContext(), R.color.palette_text_primary));
        binding.exerciseNormalRingText.setText(val2);
        binding.exerciseNormalRingText.setTextColor(ContextCompat.getColor(requireContext(), R.color.palette_text_primary));
        binding.exerciseRangeText.setText(val3);
        binding.exerciseRangeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.palette_text_primary));
    }
}
