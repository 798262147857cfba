/*
 * Draws weight records as a line chart for a day, week or month range and fills three summary
 * texts below it. Records come in through a synchronous view-model query in loadData, a background
 * Thread started by onDataLoaded, or an observer on getAllRecords. From there renderChart filters
 * them by the inherited rangeType, sorts them, and keeps the newest record per period slot. In
 * week and month views the slot is per day. renderChart then builds entries, axis labels and a
 * marker, and ends with updateStats. initViews must assign viewModel before loadData or bindData
 * cast it, and renderChart does nothing while binding is null.
 */
package com.gd.beapulse.ui.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentWeightContentBinding;
import com.gd.beapulse.data.entity.WeightRecord;
import com.gd.beapulse.ui.base.BaseContentFragment;
import com.gd.beapulse.ui.view.HeartbeatWaveView;
import com.gd.beapulse.ui.viewmodel.WeightViewModel;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.AxisLabelFormatter;
import unnamed.BackgroundTask;
import unnamed.BindingHolder;
import unnamed.ChartHelper;
import unnamed.ChartUpdateTask;
import unnamed.DateFormatUtils;
import unnamed.DateKeyComparator;
import unnamed.DateRangeProvider;
import unnamed.DecimalValueFormatter;
import unnamed.DispatchClickListener;
import unnamed.RecordFilter;
import unnamed.RecordObserver;
import unnamed.RecordSource;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import unnamed.WeightFormatter;
import unnamed.WeightMarkerView;

/**
 * 体重图表内容 Fragment
 */
public class WeightContentFragment extends BaseContentFragment<FragmentWeightContentBinding, WeightViewModel> {

    @Override
    public final BindingHolder createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates with attachToRoot false, so the container only supplies layout params and the
        // base class decides where the root view goes.
        return FragmentWeightContentBinding.bind(inflater.inflate(R.layout.fragment_weight_content, container, false));
    }

    @Override
    public final View getHeaderView() {
        // Each of these four getters returns a fixed container from the same binding, so renaming
        // a layout id means updating the matching getter.
        return binding.chartContainer;
    }

    @Override
    public final View getFooterView() {
        return binding.emptyStateLayout;
    }

    @Override
    public final View getEmptyView() {
        return binding.statisticsAreaLayout;
    }

    @Override
    public final View getLoadingView() {
        return binding.timeTabsLayout;
    }

    @Override
    public final TextView[] createTabViews() {
        return new TextView[]{binding.tabToday, binding.tabWeek, binding.tabMonth};
    }

    @Override
    public final int[] getTabIds() {
        // Listed in the same order as the tab views (today, week, month); 1, 2 and 4 are the codes
        // renderChart compares rangeType against.
        return new int[]{1, 2, 4};
    }

    @Override
    public final void onInitData() {
        // 初始化 Y 轴显示范围
        ChartHelper.setupYAxisRange(binding.lineChart, 0.0f, 300.0f);
        // The 0 to 300 range only holds until renderChart sets bounds from real data; with the
        // right axis disabled, only the left axis shows values.
        binding.lineChart.getAxisRight().setEnabled(false);
    }

    @Override
    public final void initViews() {
        // Scoped to the activity, so every fragment in it that asks this provider gets the same
        // WeightViewModel instance.
        viewModel = new ViewModelProvider(requireActivity()).get(WeightViewModel.class);
    }

    @Override
    public final void loadData() {
        // 加载数据并绑定图表
        try {
            // Leaves silently when there is no view model or the fragment is detached, because
            // both the query and the UI posting need them.
            if (viewModel == null || getActivity() == null)
                return;

            // 计算时间范围
            String[] dateRange = getDateRange();
            String startDate = dateRange[0];
            String endDate = dateRange[1];

            // Blocks until the records return; they reach the chart only through ChartUpdateTask,
            // which is posted by runOnUiThreadIfAlive.
            List<WeightRecord> records = ((WeightViewModel) viewModel).getRecordsByTimeRangeSync(startDate, endDate);
            runOnUiThreadIfAlive(new ChartUpdateTask(this, records, 0));
        } catch (Exception e) {
            // Wrapped again so that even a failure while logging cannot escape loadData.
            try {
                Log.e("WeightChart", "加载图表数据失败", e);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final void onDataLoaded() {
        // 在后台线程加载当前时间范围的记录
        String[] dateRange = getDateRange();
        DateRangeProvider dateRangeProvider = new DateRangeProvider(this, dateRange, 2);
        RecordFilter extractor = new RecordFilter(11);
        RecordSource dataSource = new RecordSource(this, 2);
        BackgroundTask task = new BackgroundTask(this, dateRangeProvider, extractor, dataSource, 0);
        // Runs as a plain Thread with no handle kept, so this fragment cannot cancel it or wait
        // for it.
        new Thread(task).start();
    }

    @Override
    public final void bindData() {
        // 绑定 ViewModel 数据
        RecordObserver observer = new RecordObserver(10, this);
        ((WeightViewModel) viewModel).getAllRecords().observe(getViewLifecycleOwner(), observer);
    }

    @Override
    public final void refreshUi() {
        // 刷新 UI
        loadChartData();
        // Redraws via loadChartData first, then starts a fresh background fetch for the current
        // range.
        onDataLoaded();
    }

    @Override
    public final void onResumeLoad() {
    }

    @Override
    public final void setupListeners() {
        binding.addRecordButton.setOnClickListener(new DispatchClickListener(18, this));
    }

    /**
     * 渲染体重图表并更新统计数据
     */
    public final void renderChart(List<WeightRecord> allRecords) {
        // Background results can arrive after the view is gone, when binding is null.
        if (binding == null)
            return;

        // 1. 清除之前的图表样式和数据
        binding.lineChart.clear();
        // Limit lines on both axes and the old data are dropped so nothing from the previous range
        // survives the redraw.
        binding.lineChart.getAxisRight().removeAllLimitLines();
        binding.lineChart.getAxisLeft().removeAllLimitLines();

        // 2. 根据选择的时间范围过滤数据
        List<WeightRecord> filteredRecords = filterByRange(allRecords, rangeType, new RecordFilter(11));

        // The texts are reset here because the early return skips updateStats.
        if (filteredRecords.isEmpty()) {
            // 无数据：隐藏图表并重置统计
            toggleViews(false);
            binding.weightAvgText.setText("--");
            binding.weightChangeText.setText("--");
            binding.weightRangeText.setText("--");
            return;
        }

        // 2.1 排序
        Collections.sort(filteredRecords, new DateKeyComparator(7));

        // 3. 数据聚合策略（减少密度）
        List<WeightRecord> displayRecords;

        // Day view keeps at most one record per period slot; the TreeMap orders the survivors by
        // slot index, so the line runs morning to evening whatever the input order.
        if (rangeType == 1) {
            // 按时间段去重：上午/下午/晚上各保留一条最新记录
            Map<Integer, WeightRecord> slotLatest = new TreeMap<>();
            for (WeightRecord r : filteredRecords) {
                String time = r.getTime();
                int slotIndex = DateFormatUtils.getPeriodIndex(time);
                int key = slotIndex;

                WeightRecord existing = slotLatest.get(key);
                // Time strings are compared as text, and a tie keeps the first record. If two
                // records share slot 0, the one whose time string sorts higher replaces the other.
                if (existing == null || time.compareTo(existing.getTime()) > 0) {
                    slotLatest.put(key, r);
                }
            }
            displayRecords = new ArrayList<>(slotLatest.values());
        } else {
            // 周/月视图：按"日期+时间段"去重，每组保留最新记录
            Map<String, WeightRecord> latestByDate = new LinkedHashMap<>();
            for (WeightRecord r : filteredRecords) {
                String time = r.getTime();
                // The first ten characters act as the day key; shorter strings are used whole, and
                // records with no time are skipped.
                String dateKey = time != null && time.length() >= 10 ? time.substring(0, 10) : time;
                if (dateKey == null)
                    continue;
                int slotIndex = DateFormatUtils.getPeriodIndex(time);
                // Slot 1 of a day gets the key day-key#1, so a day can hold up to one point per
                // period. LinkedHashMap keeps the first-insertion order left by the sort above.
                String key = dateKey + '#' + slotIndex;
                WeightRecord existing = latestByDate.get(key);
                if (existing == null || time.compareTo(existing.getTime()) > 0) {
                    latestByDate.put(key, r);
                }
            }
            displayRecords = new ArrayList<>(latestByDate.values());
        }

        toggleViews(true);

        HeartbeatWaveView heartbeatWaveView = binding.heartbeatWaveView;

        // 准备数据点
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<String> xAxisTimeLabels = new ArrayList<>();

        // 判定视图类型
        boolean isMultiDay = (rangeType == 2 || rangeType == 4);
        boolean isDateView = (rangeType == 1);

        // 准备双行标签（早/中/晚 和 日期）
        String[] xAxisDateLabels = new String[2]; // 第二行：日期
        String[] periodLabels = new String[] {
                getString(R.string.period_morning),
                getString(R.string.period_afternoon),
                getString(R.string.period_evening)
        };
        List<String> tooltipTimeLabels = new ArrayList<>();

        // 计算 Y 轴范围
        float yMin = Float.MAX_VALUE;
        // Starting at the extremes lets the first weight set both bounds.
        float yMax = -Float.MAX_VALUE;

        // 生成数据点
        for (int i = 0; i < displayRecords.size(); i++) {
            WeightRecord record = displayRecords.get(i);
            float val = record.getValue();
            yMin = Math.min(yMin, val);
            yMax = Math.max(yMax, val);

            String time = record.getTime();
            // Falls back to the 1-based position when the time is missing or under ten characters,
            // so the third record gets "3".
            String label = (time != null && time.length() >= 10) ? time : String.valueOf(i + 1);
            xAxisTimeLabels.add(label);

            // Day view puts each point at its period index, so an empty slot leaves a gap. Other
            // views space the points by list position i.
            if (rangeType == 1) {
                int periodIndex = DateFormatUtils.getPeriodIndex(time);
                entries.add(new Entry(periodIndex, val));
            } else {
                // 周/月视图：X 轴按记录顺序递增
                entries.add(new Entry(i, val));

                // 为 tooltip 准备早/中/晚标签
                int periodIndex = DateFormatUtils.getPeriodIndex(time);
                // An index outside 0 to 2 yields an empty tooltip label, which keeps this list
                // aligned with the entries.
                String periodLabel = periodIndex == 0 ? getString(R.string.period_morning)
                        : periodIndex == 1 ? getString(R.string.period_afternoon)
                                : periodIndex == 2 ? getString(R.string.period_evening) : "";
                tooltipTimeLabels.add(periodLabel);
            }
        }

        // 如果是周/月视图且当前只有 1 个点，则将该点放在中间，并在第二行标签中展示日期范围
        if (isMultiDay && entries.size() == 1) {
            entries.clear();

            // 周视图向前 7 天，月视图向前 30 天
            String todayStr = DateFormatUtils.today();
            // Any rangeType other than 2 goes back 30 days.
            int daysBack = rangeType == 2 ? -7 : -30;
            String startStr = DateFormatUtils.shiftDate(daysBack, todayStr);

            if (startStr.length() >= 10)
                startStr = startStr.substring(5, 10);
            if (todayStr.length() >= 10)
                todayStr = todayStr.substring(5, 10);

            xAxisDateLabels[0] = startStr;
            xAxisDateLabels[1] = todayStr;

            // 只保留一个点
            Entry baseEntry = new Entry(0.5f, displayRecords.get(0).getValue());
            entries.add(baseEntry);
        }

        // Can only happen when every record was skipped for lacking a time.
        if (entries.isEmpty()) {
            // 空状态：清空图表
            binding.lineChart.clear();
            binding.lineChart.setData(new LineData());
        } else {
            // 5. Y轴范围
            ChartHelper.setupYAxisBounds(binding.lineChart, yMin, yMax, 1.0f, 5.0f);

            // 1) 动态颜色
            int lineColor = ContextCompat.getColor(requireContext(), R.color.palette_weight_card_accent);
            int fillColor = ContextCompat.getColor(requireContext(), R.color.palette_weight_card_accent);

            // 2) 创建数据集（1条线）
            LineDataSet primarySet = new LineDataSet(entries, getString(R.string.weight_chart_label));

            // 3) 使用 ChartHelper 统一配置样式
            ChartHelper.styleDataSet(primarySet, lineColor, 4f,
                    ContextCompat.getColor(requireContext(), R.color.palette_text_secondary));

            primarySet.setDrawFilled(true);
            primarySet.setFillColor(fillColor);
            // The alpha is on a 0 to 255 scale, so 40 gives a faint fill under the line.
            primarySet.setFillAlpha(40);

            // 4) 平滑曲线
            if (entries.size() > 1) {
                // A cubic curve needs at least two points; a single point is drawn linear.
                primarySet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            } else {
                primarySet.setMode(LineDataSet.Mode.LINEAR);
            }

            // 5) 数值显示
            primarySet.setValueFormatter(new DecimalValueFormatter(3));
            primarySet.setValueTextSize(8f);
            primarySet.setDrawValues(true);

            // 6) 设置X轴配置
            XAxis xAxis = binding.lineChart.getXAxis();

            if (isDateView) {
                // 当日视图：按早/中/晚时段设置 X 轴
                ChartHelper.setupXAxisRange(binding.lineChart, 3, 0.06f);
                xAxis.setLabelCount(3, true);
                xAxis.setLabelRotationAngle(0f);
            } else if (entries.size() == 1) {
                // 周/月视图只有 1 个点
                xAxis.setAxisMinimum(0f);
                xAxis.setAxisMaximum(1f);
                xAxis.setGranularity(1f);
                xAxis.setLabelCount(2, true);
                xAxis.setLabelRotationAngle(0f);
            } else {
                // 周/月视图：根据数据点数量动态调整间隔
                ChartHelper.setupXAxisSpacing(binding.lineChart, entries.size(), 0.06f, 3);

                // 计算目标标签数
                int targetLabelCount = isMultiDay ? 2 : Math.min(entries.size(), 6);
                xAxis.setLabelCount(targetLabelCount, true);

                // 非多日视图且标签超过 4 个时旋转 45 度
                float rotation = 0f;
                if (!isMultiDay && targetLabelCount > 4) {
                    // 标签太多，旋转45度
                    rotation = -45f;
                } else {
                    // 标签少，不旋转
                    rotation = 0f;
                }
                xAxis.setLabelRotationAngle(rotation);
            }

            // 设置 Y 轴细粒度
            binding.lineChart.getAxisLeft().setGranularity(1f);

            // 设置标签格式化
            int xLabelCount = Math.max(0, xAxisTimeLabels.size() - 1);
            xAxis.setValueFormatter(new AxisLabelFormatter(
                    isDateView,
                    periodLabels,
                    entries,
                    xAxisDateLabels,
                    xAxisTimeLabels,
                    isMultiDay,
                    xLabelCount));
            xAxis.setDrawLabels(true);

            binding.lineChart.setData(new LineData(primarySet));
            ChartHelper.animateChartOnce(binding.lineChart);
            // 设置自定义 Marker（点击气泡显示时间和数值）
            Chart markerChart = binding.lineChart;
            // The marker gets the same label lists as the axis; tooltipTimeLabels stays empty in
            // day view, where periodLabels serve instead.
            MarkerView weightMarker = new WeightMarkerView(requireContext(),
                    xAxisTimeLabels, periodLabels, isDateView,
                    tooltipTimeLabels, 1);
            weightMarker.setChartView(markerChart);
            markerChart.setMarker(weightMarker);

            // Forces a redraw after the data, formatter and marker have all been replaced.
            binding.lineChart.invalidate();
        }

        // Stats come from the deduplicated display list, not from every filtered record.
        updateStats(displayRecords);
    }

    /**
     * 更新统计数据
     */
    public final void updateStats(List<WeightRecord> records) {
        if (records.isEmpty()) {
            binding.weightAvgText.setText("--");
            binding.weightChangeText.setText("--");
            binding.weightRangeText.setText("--");
            return;
        }

        // 当前体重（最后一条记录）
        WeightRecord latest = records.get(records.size() - 1);
        float currentWeight = latest.getValue();
        binding.weightAvgText.setText(WeightFormatter.format(currentWeight));

        // 变化
        if (records.size() >= 2) {
            float prevWeight = records.get(records.size() - 2).getValue();
            // If the weight goes from 71.0 to 70.5, diff is -0.5 and the text reads "-" followed
            // by the formatted 0.5. A diff that rounds to 0 gets no sign.
            float diff = WeightFormatter.round(currentWeight - prevWeight);

            String diffText = "";
            if (diff > 0) {
                diffText = "+";
            } else if (diff < 0) {
                diffText = "-";
            }

            binding.weightChangeText.setText(diffText + WeightFormatter.format(Math.abs(diff)));

            // 根据变化设置颜色：未增加用 palette_normal，增加用 palette_low
            int color;
            // A drop or no change uses palette_normal, and only a rise uses palette_low.
            if (diff <= 0) {
                color = ContextCompat.getColor(requireContext(), R.color.palette_normal);
            } else {
                color = ContextCompat.getColor(requireContext(), R.color.palette_low);
            }
            binding.weightChangeText.setTextColor(color);

        } else {
            binding.weightChangeText.setText("--");
        }

        // 范围
        float min = Float.MAX_VALUE;
        float max = Float.MIN_VALUE;
        for (WeightRecord r : records) {
            min = Math.min(min, r.getValue());
            max = Math.max(max, r.getValue());
        }
        if (min != Float.MAX_VALUE) {
            String rangeStr = WeightFormatter.format(min) + "-" + WeightFormatter.format(max);
            binding.weightRangeText.setText(rangeStr);
        } else {
            binding.weightRangeText.setText("--");
        }
    }
}
