/*
 * Turns diet records into a calorie line chart with three range tabs and three summary cards.
 * loadData asks the activity-scoped DietViewModel for the records in getDateRange() and hands them
 * to renderRecords on the UI thread. renderRecords filters by rangeType, then sums calories per
 * date, per meal bucket and per meal text. It then picks one of two layouts: meal mode for range
 * 1, with three fixed x slots, or per-day mode with one point per date. Finally it sets the axes,
 * data set, marker, view visibility and summary texts from those sums.
 */
package com.gd.beapulse.ui.fragment;

import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentDietContentBinding;
import com.gd.beapulse.data.entity.DietRecord;
import com.gd.beapulse.ui.base.BaseContentFragment;
import com.gd.beapulse.ui.view.HeartbeatWaveView;
import com.gd.beapulse.ui.viewmodel.DietViewModel;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AxisLabelFormatter2;
import unnamed.ChartHelper;
import unnamed.DateFormatUtils;
import unnamed.DecimalValueFormatter;
import unnamed.DispatchClickListener;
import unnamed.RecordFilter;
import unnamed.RecordMarkerView;
import unnamed.RecordObserver;
import unnamed.SumMerger;
import unnamed.TagLabels;
import unnamed.BindingHolder;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

/**
 * 饮食内容
 * <p>
 * 折线图展示饮食卡路里变化趋势
 * </p>
 */
public class DietContentFragment extends BaseContentFragment<FragmentDietContentBinding, DietViewModel> {

    /**
     * Order fixes the x index in meal mode: 早上 is 0, 中午 is 1, 晚上 is 2. These are also the exact
     * bucket keys the tag switches in renderRecords produce.
     */
    public static final String[] MEAL_LABELS = {"早上", "中午", "晚上"};

    @Override
    public final BindingHolder createBinding(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated with attachToRoot false and then wrapped by the generated binding.
        return FragmentDietContentBinding.bind(inflater.inflate(R.layout.fragment_diet_content, container, false));
    }

    @Override
    public final View getHeaderView() {
        // Hands the chart itself to the base class; the next two hooks return layoutEmptyState and
        // layoutStatsArea.
        return binding.lineChart;
    }

    @Override
    public final View getFooterView() {
        return binding.layoutEmptyState;
    }

    @Override
    public final View getEmptyView() {
        return binding.layoutStatsArea;
    }

    @Override
    public final View getLoadingView() {
        // No loading view is supplied.
        return null;
    }

    @Override
    public final TextView[] createTabViews() {
        // Parallel to getTabIds: tab i stands for id i, so updateTabs needs both arrays to keep
        // the same length and order.
        return new TextView[]{binding.tabToday, binding.tabWeek, binding.tabMonth};
    }

    @Override
    public final int[] getTabIds() {
        // renderRecords treats 1 as meal mode and shifts the start label back 7 days for 2 and 30
        // days for 4.
        return new int[]{1, 2, 4};
    }

    @Override
    public final void onInitData() {
        // Applies the chart's base styling once, before any renderRecords call sets data on it.
        ChartHelper.styleChart(binding.lineChart);
    }

    @Override
    public final void initViews() {
        // Scoped to the activity, so every fragment of that activity gets the same DietViewModel
        // instance.
        viewModel = new ViewModelProvider(requireActivity()).get(DietViewModel.class);
    }

    @Override
    public final void loadData() {
        try {
            // Loading stops quietly when the view, the view model or getActivity() is not ready yet.
            if (binding == null || viewModel == null || getActivity() == null) return;
            // range[0] and range[1] are the start and end bounds of the query.
            String[] range = getDateRange();
            // The query runs on the calling thread; only rendering is posted to the UI thread.
            List<DietRecord> records = viewModel.getRecordsByTimeRangeSync(range[0], range[1]);
            runOnUiThreadIfAlive(() -> renderRecords(records));
        } catch (Exception e) {
            // Logging sits in its own try so that nothing thrown while logging escapes loadData.
            try {
                Log.e("DietContent", "加载图表数据失败", e);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final void onDataLoaded() {
    }

    @Override
    public final void onResumeLoad() {
    }

    @Override
    public final void bindData() {
        // Tied to the view lifecycle owner, so the observer is dropped when the fragment's view is
        // destroyed. It watches all records, not only the current range.
        viewModel.getAllRecords().observe(getViewLifecycleOwner(),
        new RecordObserver(2, this));
    }

    @Override
    public final void refreshUi() {
        loadChartData();
    }

    @Override
    public final void setupListeners() {
        binding.btnAddRecord.setOnClickListener(new DispatchClickListener(6, this));
    }

    @Override
    public final void updateTabs() {
        if (binding == null) return;
        TextView[] tvs = createTabViews();
        int[] types = getTabIds();
        // Stays -1 when rangeType matches no id, in which case every tab is drawn unselected.
        int selectedIndex = -1;
        for (int i = 0; i < tvs.length; i++) {
            if (types[i] == rangeType) { selectedIndex = i; break; }
        }
        for (int i = 0; i < tvs.length; i++) {
            // Example: rangeType 2 gives index 1, so tabWeek gets the filled background and bold
            // white text, and the other two get the white background.
            boolean selected = (i == selectedIndex);
            tvs[i].setBackgroundResource(selected ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
            tvs[i].setTextColor(ContextCompat.getColor(requireContext(),
                    selected ? R.color.palette_text_white : R.color.palette_text_secondary));
            tvs[i].setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    // ---- 渲染 ----

    public final void renderRecords(List<DietRecord> records) {
        if (binding == null) return;
        // Limit lines are cleared on both axes before each render so lines from an earlier range
        // do not pile up.
        binding.lineChart.getAxisRight().removeAllLimitLines();
        binding.lineChart.getAxisLeft().removeAllLimitLines();

        // 按时间范围过滤饮食记录
        List<DietRecord> filtered = filterByRange(records, rangeType, new RecordFilter(2));

        // With nothing in range the chart is hidden but the tabs stay visible so another range can
        // be picked; the cards show "--" and zero counts.
        if (filtered.isEmpty()) {
            binding.layoutLineChart.setVisibility(View.GONE);
            binding.chartContainer.setVisibility(View.GONE);
            binding.llTimeTabs.setVisibility(View.VISIBLE);
            binding.layoutEmptyState.setVisibility(View.VISIBLE);
            binding.layoutStatsArea.setVisibility(View.GONE);
            HeartbeatWaveView waveView = binding.heartbeatWaveView;
            setSummaryTexts(getString(R.string.stats_intake_label), "-- " + getString(R.string.card_unit),
                    getString(R.string.stats_meal_label), getString(R.string.times_unit_format, 0),
                    getString(R.string.stats_snack_label), getString(R.string.times_unit_format, 0));
            return;
        }

        // 按日期聚合卡路里
        LinkedHashMap<String, Integer> dailyCalories = new LinkedHashMap<>();
        int totalCalories = 0;
        int mealCount = 0;
        int snackCount = 0;
        String todayStr = DateFormatUtils.today();
        LinkedHashMap<String, Map<String, Integer>> tagBreakdown = new LinkedHashMap<>();

        for (DietRecord r : filtered) {
            String time = r.getTime();
            // The date key is the first 10 characters of the time, for example the yyyy-MM-dd
            // prefix of "yyyy-MM-dd HH:mm". Shorter strings are kept whole and null becomes "".
            String date = time != null && time.length() >= 10 ? time.substring(0, 10) : (time != null ? time : "");
            int cal = r.getCalories();
            // Same-date records add up in first-seen order, since the map is linked; records of
            // 300 and 450 on one date give 750.
            dailyCalories.put(date, dailyCalories.getOrDefault(date, 0) + cal);
            totalCalories += cal;

            if (r.getTime() != null && r.getTime().startsWith(todayStr)) {
            }
            // Any tag containing 加餐, such as 下午加餐, counts as a snack. Every other tag, including
            // null, counts as a meal.
            if (r.getTag() != null && r.getTag().contains("加餐")) {
                snackCount++;
            } else {
                mealCount++;
            }

            // 按用餐标签聚合
            String tag = r.getTag();
            String mealLabel = null;
            if (tag != null) {
                // Only these six tags map to a bucket. Other or null tags still count toward the
                // total and the meal/snack counts, but they are left out of tagBreakdown.
                switch (tag) {
                    case "早餐": case "上午加餐": mealLabel = "早上"; break;
                    case "午餐": case "下午加餐": mealLabel = "中午"; break;
                    case "晚餐": case "晚上加餐": mealLabel = "晚上"; break;
                }
            }
            if (mealLabel != null) {
                // tagBreakdown maps date, then bucket, then calories; a bucket already present is
                // combined through SumMerger.
                Map<String, Integer> dayTags = tagBreakdown.computeIfAbsent(date, k -> new LinkedHashMap<>());
                dayTags.merge(mealLabel, cal, new SumMerger());
            }
        }

        // 构建图表数据
        ArrayList<com.github.mikephil.charting.data.Entry> entries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        // Range 1, the today tab, switches to per-meal points instead of per-day points.
        boolean useMealMode = (rangeType == 1);

        // 每餐的具体内容及其卡路里 (餐次→内容→卡路里)
        LinkedHashMap<String, Map<String, Integer>> entryMealTags = new LinkedHashMap<>();
        // 每餐第一条记录的时间 (餐次→时间)
        LinkedHashMap<String, String> entryMealTimes = new LinkedHashMap<>();

        // Both bounds start at the float extremes and narrow with each entry added. If no entry is
        // added, they reach setupYAxisBounds unchanged.
        float chartMin, chartMax;

        if (useMealMode) {
            // 单日模式：按用餐分组(早上/中午/晚上)
            LinkedHashMap<String, Integer> mealData = new LinkedHashMap<>();
            for (DietRecord r : filtered) {
                String tag = r.getTag();
                String bucket = null;
                if (tag != null) {
                    switch (tag) {
                        case "早餐": case "上午加餐": bucket = "早上"; break;
                        case "午餐": case "下午加餐": bucket = "中午"; break;
                        case "晚餐": case "晚上加餐": bucket = "晚上"; break;
                    }
                }
                if (bucket != null) {
                    int cal = r.getCalories();
                    mealData.put(bucket, mealData.getOrDefault(bucket, 0) + cal);
                    // 记录该餐的第一条记录的时间
                    if (!entryMealTimes.containsKey(bucket)) {
                        String time = r.getTime();
                        Date d = time != null && !time.isEmpty() ? DateFormatUtils.parseDate(time) : null;
                        entryMealTimes.put(bucket,
                                d != null ? ((SimpleDateFormat) DateFormatUtils.TIME_FORMAT.get()).format(d) : "");
                    }
                    // 收集餐次内容
                    String val = r.getValue() != null ? r.getValue().trim() : "";
                    if (!val.isEmpty()) {
                        Map<String, Integer> vals = entryMealTags.computeIfAbsent(bucket, k -> new LinkedHashMap<>());
                        vals.put(val, vals.getOrDefault(val, 0) + cal);
                    }
                }
            }
            chartMin = Float.MAX_VALUE;
            chartMax = -Float.MAX_VALUE;
            // The loop always covers the three fixed labels, so the axis keeps three slots even
            // when a meal has no entry.
            for (int i = 0; i < MEAL_LABELS.length; i++) {
                String mp = TagLabels.localize(requireContext(), MEAL_LABELS[i]);
                labels.add(mp);
                // The lookup uses the raw "早上"/"中午"/"晚上" bucket that keys mealData, while the
                // localized label is only shown on the axis. A meal with a zero or negative total
                // gets no entry, which
                // leaves a gap at that x index.
                Integer v = mealData.get(MEAL_LABELS[i]);
                if (v != null && v > 0) {
                    entries.add(new Entry(i, v));
                    chartMin = Math.min(chartMin, v);
                    chartMax = Math.max(chartMax, v);
                }
            }
        } else {
            // 多日模式：按日期展示总卡路里
            int idx = 0; chartMin = Float.MAX_VALUE; chartMax = -Float.MAX_VALUE;
            // Dates become consecutive x indexes 0..n-1 in the order dailyCalories first saw them,
            // with the date string as the label.
            for (Map.Entry<String, Integer> e : dailyCalories.entrySet()) {
                float cal = e.getValue();
                entries.add(new Entry(idx, cal));
                labels.add(e.getKey());
                chartMin = Math.min(chartMin, cal);
                chartMax = Math.max(chartMax, cal);
                idx++;
            }
        }

        // 配色
        int color = ContextCompat.getColor(requireContext(), R.color.palette_diet_card_accent);

        // Y轴范围
        float yPadding = Math.max(100f, 0.3f * chartMax);
        ChartHelper.setupYAxisBounds(binding.lineChart, chartMin, chartMax, 50f, yPadding);

        // 隐藏右轴
        binding.lineChart.getAxisRight().setEnabled(false);

        LineDataSet dataSet = new LineDataSet(entries, getString(R.string.chart_intake_calories));

        int fc = ContextCompat.getColor(requireContext(), R.color.palette_diet_card_accent);
        ChartHelper.styleDataSet(dataSet, color, 4f, ContextCompat.getColor(requireContext(), R.color.palette_text_secondary));
        // 填充区域
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(fc);
        dataSet.setFillAlpha(40);
        // 添加数值标签
        dataSet.setMode(entries.size() > 1 ? LineDataSet.Mode.CUBIC_BEZIER : LineDataSet.Mode.LINEAR);
        dataSet.setValueFormatter(new DecimalValueFormatter(0));
        dataSet.setValueTextSize(8f);
        dataSet.setDrawValues(true);

        // 只有一个点时居中
        boolean singlePoint = (entries.size() == 1) && !useMealMode;
        if (singlePoint) entries.get(0).setX(0.5f);

        // 日期格式化 - 显示起始和结束日期
        String todayStrBottom = DateFormatUtils.today();
        String startDate = todayStrBottom;
        // Ranges 2 and 4 start 7 and 30 days before today; every other range starts and ends
        // today.
        if (rangeType == 2 || rangeType == 4) {
            startDate = DateFormatUtils.shiftDate(rangeType == 2 ? -7 : -30, todayStrBottom);
        }
        // substring(5, 10) keeps the MM-dd part of a yyyy-MM-dd string; strings shorter than 10
        // characters pass through whole.
        String labelStart = startDate.length() >= 10 ? startDate.substring(5, 10) : startDate;
        String labelEnd = todayStrBottom.length() >= 10 ? todayStrBottom.substring(5, 10) : todayStrBottom;
        binding.lineChart.getXAxis().setValueFormatter(new AxisLabelFormatter2(useMealMode, labels, singlePoint, labelStart, labelEnd));

        if (useMealMode) {
            ChartHelper.setupXAxisRange(binding.lineChart, 3, 0.035f);
            binding.lineChart.getXAxis().setLabelCount(3, true);
            binding.lineChart.getXAxis().setLabelRotationAngle(0f);
        } else if (singlePoint) {
            binding.lineChart.getXAxis().setAxisMinimum(0f);
            binding.lineChart.getXAxis().setAxisMaximum(1f);
            binding.lineChart.getXAxis().setGranularity(1f);
            binding.lineChart.getXAxis().setLabelCount(2, true);
            binding.lineChart.getXAxis().setLabelRotationAngle(0f);
        } else {
            ChartHelper.setupXAxisSpacing(binding.lineChart, entries.size(), 0.035f, 3);
            // At most 6 labels are drawn, and more than 4 are tilted by -45 degrees; 10 days give
            // 6 tilted labels.
            int labelCount = Math.min(entries.size(), 6);
            binding.lineChart.getXAxis().setLabelCount(labelCount, true);
            binding.lineChart.getXAxis().setLabelRotationAngle(labelCount > 4 ? -45f : 0f);
        }

        // 统一重置X轴标签显示
        binding.lineChart.getXAxis().setDrawLabels(true);

        // 设置数据
        binding.lineChart.setData(new LineData(dataSet));
        // The chart is redrawn right after it is animated, so the new data shows at once.
        ChartHelper.animateChartOnce(binding.lineChart);
        binding.lineChart.invalidate();

        // 标记点 — 按餐模式显示餐次，日模式显示日期+餐次
        MarkerView marker = new RecordMarkerView(requireContext(), labels, useMealMode, entryMealTags, tagBreakdown, entryMealTimes);
        marker.setChartView(binding.lineChart);
        binding.lineChart.setMarker(marker);

        // 显示统计摘要区域
        binding.layoutEmptyState.setVisibility(View.GONE);
        binding.chartContainer.setVisibility(View.VISIBLE);
        binding.layoutStatsArea.setVisibility(View.VISIBLE);
        binding.llTimeTabs.setVisibility(View.VISIBLE);
        binding.layoutLineChart.setVisibility(View.VISIBLE);
        HeartbeatWaveView waveView = binding.heartbeatWaveView;
        toggleViews(true);

        // The total and both counts cover every filtered record in the range, not just the ones
        // that produced a point.
        setSummaryTexts(getString(R.string.stats_intake_label),
                getString(R.string.cal_value_format, totalCalories),
                getString(R.string.stats_meal_label), getString(R.string.times_unit_format, mealCount),
                getString(R.string.stats_snack_label), getString(R.string.times_unit_format, snackCount));
    }

    /**
     * 设置卡片文本
     */
    public final void setSummaryTexts(String label1, String val1, String label2, String val2, String label3, String val3) {
        // Returns early once the view is gone. Label i pairs with value i: val1 goes to tvDietAvg,
        // val2 to tvDietNormalRing and val3 to tvDietRange. Each call also resets the value colors
        // to primary text.
        if (binding == null) return;
        binding.tvStatLabel1.setText(label1);
        binding.tvStatLabel2.setText(label2);
        binding.tvStatLabel3.setText(label3);
        binding.tvDietAvg.setText(val1);
        binding.tvDietAvg.setTextColor(ContextCompat.getColor(requireContext(), R.color.palette_text_primary));
        binding.tvDietNormalRing.setText(val2);
        binding.tvDietNormalRing.setTextColor(ContextCompat.getColor(requireContext(), R.color.palette_text_primary));
        binding.tvDietRange.setText(val3);
        binding.tvDietRange.setTextColor(ContextCompat.getColor(requireContext(), R.color.palette_text_primary));
    }

}
