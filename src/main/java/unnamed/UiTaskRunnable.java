/*
 * Runs one of nineteen deferred actions picked by an integer id, casting the stored target and
 * payload to the types that id expects. The branches update fragment and activity views, write
 * entities through database DAOs, forward Room table invalidations, or chain more work. Several
 * branches hand off to another Runnable: case 5 builds chart data and posts a BackgroundTask to
 * the fragment's main handler, and case 16 saves a record and on failure posts a new instance with
 * id 15 back to the UI thread. Any id outside 0–17 falls into the weight-input save-failure
 * branch.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.gd.beapulse.R;
import com.gd.beapulse.model.UpdateInfo;
import com.gd.beapulse.ui.activity.SearchActivity;
import com.gd.beapulse.ui.base.BaseFragment;
import com.gd.beapulse.ui.fragment.MedicationContentFragment;
import com.gd.beapulse.ui.fragment.MedicationInputFragment;
import com.gd.beapulse.ui.fragment.UricAcidInputFragment;
import com.gd.beapulse.ui.fragment.WeightInputFragment;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 按 taskId 分派的异步回调任务
 */
public final class UiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run; the constructor does not validate it.
     */
    public final int taskId;
    /**
     * Object the branch acts on; each id casts it to a different type, so a mismatched id and
     * target throws ClassCastException at the first cast.
     */
    public final Object target;
    /**
     * Data for the branch, such as a list, an entity, an exception or a string array, cast per id
     * like target.
     */
    public final Object payload;

    /**
     * The argument order is target, id, payload, which differs from the field order.
     */
    public UiTaskRunnable(Object target, int taskId, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Each case casts before any check, so the caller must pair taskId with matching target and
     * payload types.
     */
    @Override public void run() {
        switch (taskId) {
            case 0: {
                // MedicationContentFragment: show records or empty state
                MedicationContentFragment f = (MedicationContentFragment) target;
                List records = (List) payload;
                // A null binding means the fragment's views are gone; returning here avoids
                // touching them.
                if (f.binding == null) return;
                // On an empty list, f.records keeps its previous value; only the visibility
                // changes.
                if (records.isEmpty()) {
                    f.binding.calendarContainer.setVisibility(View.GONE);
                    f.binding.emptyStateLayout.setVisibility(View.VISIBLE);
                    return;
                }
                f.binding.emptyStateLayout.setVisibility(View.GONE);
                f.binding.calendarContainer.setVisibility(View.VISIBLE);
                // The records are stored before groupRecordsByDay is called for the current year
                // and month.
                f.records = records;
                // 初始化日历
                java.util.Calendar cal = java.util.Calendar.getInstance();
                f.year = cal.get(java.util.Calendar.YEAR);
                f.month = cal.get(java.util.Calendar.MONTH);
                java.util.LinkedHashMap dayCounts = f.groupRecordsByDay(f.year, f.month);
                // The selected date is kept only if it starts with the current year-month prefix.
                // Calendar.MONTH is zero-based, so month + 1 is formatted, and index 0 becomes 01.
                if (f.selectedDate == null || f.selectedDate.isEmpty()
                        || !f.selectedDate.startsWith(String.format(Locale.getDefault(), "%04d-%02d", f.year, f.month + 1))) {
                    int today = cal.get(java.util.Calendar.DAY_OF_MONTH);
                    // When year and month match the calendar just read, today's day of month is
                    // selected; otherwise the first day of the month is selected.
                    if (f.year == cal.get(java.util.Calendar.YEAR) && f.month == cal.get(java.util.Calendar.MONTH)) {
                        f.selectedDate = String.format(Locale.getDefault(), "%04d-%02d-%02d", f.year, f.month + 1, today);
                    } else {
                        f.selectedDate = String.format(Locale.getDefault(), "%04d-%02d-01", f.year, f.month + 1);
                    }
                }
                f.renderCalendar(dayCounts, f.year, f.month);
                break;
            }
            case 1: {
                // MedicationInputFragment: save failed, re-enable the button
                MedicationInputFragment f = (MedicationInputFragment) target;
                Exception e = (Exception) payload;
                // Clearing saving and re-enabling the button lets the user start another save
                // attempt.
                f.saving = false;
                f.binding.saveButton.setEnabled(true);
                f.binding.saveButton.setText(R.string.btn_save);
                android.widget.Toast.makeText(f.requireContext(),
                        f.getString(R.string.save_failed_format, e.getMessage()),
                        android.widget.Toast.LENGTH_SHORT).show();
                break;
            }
            case 2: {
                // MemberManager: save member to the database
                MemberManager mm = (MemberManager) target;
                com.gd.beapulse.data.entity.UserMemberEntity entity = (com.gd.beapulse.data.entity.UserMemberEntity) payload;
                // The upsert runs synchronously on whatever thread runs this task.
                com.gd.beapulse.data.database.AppDatabase.getInstance(mm.context)
                        .userMemberDao().upsert(entity);
                break;
            }
            case 3: {
                // InvalidationTracker: notify all non-remote observers of the changed tables
                androidx.room.InvalidationTracker registry = (androidx.room.InvalidationTracker) target;
                String[] tables = (String[]) payload;
                // The tracker receives its own copy, independent of the caller's payload array.
                String[] tablesCopy = Arrays.copyOf(tables, tables.length);
                // The tracker locks its observer map while it notifies; remote observers are
                // skipped there.
                registry.notifyObserversByTableNames(tablesCopy);
                break;
            }
            case 4: {
                // QuotaChecker: save quota usage to the database
                QuotaChecker qc = (QuotaChecker) target;
                com.gd.beapulse.data.entity.QuotaUsageEntity entity = (com.gd.beapulse.data.entity.QuotaUsageEntity) payload;
                com.gd.beapulse.data.database.AppDatabase.getInstance(qc.context)
                        .quotaUsageDao().upsert(entity);
                break;
            }
            case 5: {
                // RecordFragment.loadData: build records for start/end, then post them to the UI
                com.gd.beapulse.ui.fragment.RecordFragment rf = (com.gd.beapulse.ui.fragment.RecordFragment) target;
                String[] dates = (String[]) payload;
                // The payload must have at least two elements: the start at index 0 and the end at
                // index 1.
                String start = dates[0], end = dates[1];
                try {
                    ArrayList glucoseEntries = rf.buildGlucoseDailyRecords(start, end);
                    ArrayList bpEntries = rf.buildBloodPressureDailyRecords(start, end);
                    ArrayList uricAcidEntries = rf.buildUricAcidDailyRecords(start, end);
                    // All three lists are built on the current thread, and only the finished lists
                    // are posted, as id 6, to the fragment's main handler.
                    rf.mainHandler.post(new BackgroundTask(rf, glucoseEntries, bpEntries, uricAcidEntries, 6));
                } catch (Exception e) {
                    try { android.util.Log.e("RecordFragment", "loadData error", e); } catch (Throwable ignore) {}
                    // isLoading is cleared so a later load can start; nothing is posted on
                    // failure.
                    rf.isLoading.set(false);
                }
                break;
            }
            case 6: {
                // apply the loaded typeface
                ((androidx.core.content.res.ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) payload);
                break;
            }
            case 7: {
                // SearchActivity: show results, or load fallback content when there are none
                com.gd.beapulse.ui.activity.SearchActivity sa = (com.gd.beapulse.ui.activity.SearchActivity) ((MultiRoleHolder) target).payload;
                List results = (List) payload;
                // Clearing first makes the new results replace the old list; null results count as
                // empty.
                sa.articles.clear();
                if (results != null) sa.articles.addAll(results);
                // With no results, articlesLoading is set and a load is submitted to
                // ArticleRepository.sharedExecutor. RefreshCallback 29 is passed into
                // ArticlesLoadHandler as its completion step.
                if (sa.articles.isEmpty()) {
                    RefreshCallback onLoaded = new RefreshCallback(29, sa);
                    sa.articlesLoading = true;
                    ArticleRepository loader = sa.repository;
                    ArticlesLoadHandler dispatcher = new ArticlesLoadHandler(sa, onLoaded, 18, false);
                    ArticleRepository.sharedExecutor.execute(new ExecutorTask(loader, dispatcher, 1));
                } else {
                    // Non-empty results are displayed right away, with no extra load.
                    sa.refreshResults();
                }
                break;
            }
            case 8: {
                // SearchActivity: add chips for the loaded categories
                com.gd.beapulse.ui.activity.SearchActivity sa = (com.gd.beapulse.ui.activity.SearchActivity) ((ResultConsumer) target).target;
                @SuppressWarnings("unchecked")
                java.util.List<com.gd.beapulse.model.ArticleCategory> catList = (java.util.List<com.gd.beapulse.model.ArticleCategory>) payload;
                if (catList != null) {
                    for (com.gd.beapulse.model.ArticleCategory cat : catList) {
                        // Skip if already hardcoded
                        boolean exists = false;
                        // Only the first three CATEGORY_INDEXES entries are compared, so a
                        // category whose id matches one of them gets no extra chip.
                        for (int i = 0; i < 3; i++) {
                            if (com.gd.beapulse.ui.activity.SearchActivity.CATEGORY_INDEXES[i] == cat.getCategoryId()) { exists = true; break; }
                        }
                        if (!exists) {
                            // A null name gives an empty label, and names longer than two
                            // characters keep only their first two. For example, a four-character
                            // name shows its first two characters.
                            String shortName = cat.getName() != null ? cat.getName() : "";
                            if (shortName.length() > 2) {
                                shortName = shortName.substring(0, 2);
                            }
                            android.widget.TextView chip = sa.createChip(shortName);
                            // The listener keeps the consumer, the category id and the chip, so a
                            // click can act on that category.
                            chip.setOnClickListener(new ChipClickListener(((ResultConsumer) target), cat.getCategoryId(), chip, 1));
                            sa.llQuickChips.addView(chip);
                        }
                    }
                }
                break;
            }
            case 9: {
                // SearchActivity: show article results or the empty view
                SearchActivity sa = (SearchActivity) ((SearchResultCallback) target).target;
                List results = (List) payload;
                // Null results are treated like an empty list.
                if (results == null) results = new java.util.ArrayList<>();
                // Empty results hide the idle and result views and show the empty view; otherwise
                // celebrateResults handles the display.
                if (results.isEmpty()) {
                    sa.llIdle.setVisibility(View.GONE);
                    sa.llEmpty.setVisibility(View.VISIBLE);
                    sa.rvSearchResult.setVisibility(View.GONE);
                } else {
                    sa.celebrateResults(results);
                }
                break;
            }
            case 10: {
                // run the task, then always release
                Runnable task = (Runnable) target;
                ResourceReleaser closer = (ResourceReleaser) payload;
                // release runs even when the task throws, and the exception still propagates after
                // release.
                try { task.run(); } finally { closer.release(); }
                break;
            }
            case 11: {
                // UpdateCheckView: show the available update
                UpdateCheckView host = (UpdateCheckView) target;
                UpdateInfo info = (UpdateInfo) payload;
                host.onUpdateAvailable(info);
                break;
            }
            case 12: {
                // UpdateCheckView: report that the update check failed
                UpdateCheckView host = (UpdateCheckView) target;
                androidx.fragment.app.FragmentActivity activeActivity = (androidx.fragment.app.FragmentActivity) payload;
                // The failure text comes from the activity's resources, not from an exception.
                host.onUpdateCheckFailed(activeActivity.getString(R.string.update_check_failed));
                break;
            }
            case 13: {
                // UpdateCheckView: show the error message
                UpdateCheckView host = (UpdateCheckView) target;
                Exception e = (Exception) payload;
                // getMessage may be null, and it is passed on unchanged.
                host.onUpdateCheckFailed(e.getMessage());
                break;
            }
            case 14: {
                // UricAcidContentFragment: draw the uric acid chart
                com.gd.beapulse.ui.fragment.UricAcidContentFragment f = (com.gd.beapulse.ui.fragment.UricAcidContentFragment) target;
                @SuppressWarnings("unchecked")
                java.util.ArrayList<com.gd.beapulse.data.entity.UricAcidRecord> records = (java.util.ArrayList<com.gd.beapulse.data.entity.UricAcidRecord>) payload;
                // The binding is checked as in case 0, so a destroyed view is left alone.
                if (f.binding == null) return;
                // With no records, the chart is cleared and given empty data, so no stale points
                // remain.
                if (records.isEmpty()) {
                    f.binding.lineChart.clear();
                    f.binding.lineChart.setData(new LineData());
                    f.toggleViews(false);
                    return;
                }
                f.toggleViews(true);

                // 多日视图：X 轴显示日期范围
                boolean summarize = (f.rangeType == 2 || f.rangeType == 4);
                // 日视图：按上午/下午/晚上显示
                boolean singleDay = (f.rangeType == 1);

                java.util.ArrayList<com.gd.beapulse.data.entity.UricAcidRecord> processedRecords;
                // Each record is grouped by its period index. Only periods 0–2 are read back
                // below, so records with any other index are dropped.
                if (singleDay) {
                    // 日视图：上午/下午/晚上平均，过滤无效值
                    java.util.Map<Integer, java.util.List<com.gd.beapulse.data.entity.UricAcidRecord>> periodGroups = new java.util.HashMap<>();
                    for (com.gd.beapulse.data.entity.UricAcidRecord r : records) {
                        int period = DateFormatUtils.getPeriodIndex(r.getTime());
                        if (!periodGroups.containsKey(period)) {
                            periodGroups.put(period, new java.util.ArrayList<>());
                        }
                        periodGroups.get(period).add(r);
                    }

                    // Create period averages, skip invalid values
                    processedRecords = new java.util.ArrayList<>();
                    for (int p = 0; p < 3; p++) {
                        java.util.List<com.gd.beapulse.data.entity.UricAcidRecord> periodRecords = periodGroups.get(p);
                        if (periodRecords == null || periodRecords.isEmpty()) continue;

                        // The per-period sum strips the unit suffixes and counts a null value as
                        // 0.
                        float totalValue = 0;
                        String lastTime = null;
                        for (com.gd.beapulse.data.entity.UricAcidRecord r : periodRecords) {
                            try {
                                String valueStr = r.getValue();

                                float val;
                                if (valueStr == null) { val = 0f; } else {
                                    for (String s : new String[]{" \u03bcmol/L", "\u03bcmol/L", "\u03bcmol/l"}) valueStr = valueStr.replace(s, "");
                                    val = Float.parseFloat(valueStr.trim());
                                }
                                totalValue += val;
                                // The latest time is found by string comparison, so the averaged
                                // point takes the newest timestamp in its period.
                                if (lastTime == null || r.getTime().compareTo(lastTime) > 0) {
                                    lastTime = r.getTime();
                                }
                            } catch (NumberFormatException ignored) {}
                        }
                        if (lastTime != null) {
                            // The sum is divided by the size of the whole period group. For
                            // example, values 300 and 400 give 700 / 2 = 350.
                            float avgValue = totalValue / (float) periodRecords.size();
                            com.gd.beapulse.data.entity.UricAcidRecord avgRecord = new com.gd.beapulse.data.entity.UricAcidRecord();
                            avgRecord.setTime(lastTime);
                            avgRecord.setValue(String.valueOf(avgValue));
                            processedRecords.add(avgRecord);
                        }
                    }
                } else {
                    // In the other modes each record becomes its own point, in list order.
                    processedRecords = new java.util.ArrayList<>(records);
                }

                ArrayList<Entry> entries = new ArrayList<>();
                ArrayList<Integer> colors = new ArrayList<>();
                ArrayList<String> timeLabels = new ArrayList<>(); // 存储日期和时间
                ArrayList<String> periodLabels = new ArrayList<>(); // 存储时段标签
                MultiRoleHandler classifier = MultiRoleHandler.getInstance(f.requireContext());
                int colorNormal = ContextCompat.getColor(f.requireContext(), R.color.colorPrimary);
                int colorAbnormal = ContextCompat.getColor(f.requireContext(), R.color.palette_abnormal_value);

                // The sentinels start at the extremes, so the first parsed value sets both the
                // minimum and the maximum.
                float actualMin = Float.MAX_VALUE;
                float actualMax = -Float.MAX_VALUE;

                for (int i = 0; i < processedRecords.size(); i++) {
                    com.gd.beapulse.data.entity.UricAcidRecord record = processedRecords.get(i);
                    try {
                        String valueStr = record.getValue();

                        float val;
                        if (valueStr == null) { val = 0f; } else {
                            for (String s : new String[]{" \u03bcmol/L", "\u03bcmol/L", "\u03bcmol/l"}) valueStr = valueStr.replace(s, "");
                            val = Float.parseFloat(valueStr.trim());
                        }

                        // 日视图用时间段作为X值，其他模式用索引
                        float xValue = singleDay ? (float) DateFormatUtils.getPeriodIndex(record.getTime()) : i;
                        entries.add(new Entry(xValue, val));

                        // Use absolute thresholds from MultiRoleHandler
                        float low = classifier.getUricAcidMin();
                        float high = classifier.getUricAcidMax();
                        String range = (val < low) ? "low" : (val > high) ? "high" : "normal";
                        boolean isNormal = "normal".equals(range);
                        colors.add(isNormal ? colorNormal : colorAbnormal);

                        // Track actual data min/max
                        actualMin = Math.min(actualMin, val);
                        actualMax = Math.max(actualMax, val);

                        String time = record.getTime();
                        // A time of at least 16 characters is kept whole; a shorter or null time
                        // is labeled by its 1-based position, so the third record shows 3.
                        if (time != null && time.length() >= 16) {
                            timeLabels.add(time);
                        } else {
                            // 时间不完整时使用序号
                            timeLabels.add(String.valueOf(i + 1));
                        }

                        // Period labels
                        int period = DateFormatUtils.getPeriodIndex(record.getTime());
                        // A period index outside 0–2 gets an empty label.
                        String periodLabel = (period == 0) ? f.getString(R.string.period_morning) :
                                (period == 1) ? f.getString(R.string.period_afternoon) :
                                        (period == 2) ? f.getString(R.string.period_evening) : "";
                        periodLabels.add(periodLabel);
                    } catch (NumberFormatException ignored) {}
                }

                // Y 轴范围按实际数据的最小/最大值设置
                ChartHelper.setupYAxisBounds(f.binding.lineChart, actualMin, actualMax, 50f, 0f);

                // This branch is reached when every record failed to parse.
                if (entries.isEmpty()) {
                    f.binding.lineChart.clear();
                    f.binding.lineChart.setData(new LineData());
                    f.toggleViews(false);
                    f.toggleViews(true);
                    return;
                }

                int colorPrimary = ContextCompat.getColor(f.requireContext(), R.color.colorPrimary);

                String chartLabel = f.getString(R.string.chart_label_uric_acid);
                LineDataSet dataSet = new LineDataSet(entries, chartLabel);
                ChartHelper.styleFilledDataSet(dataSet, colorPrimary, 5f,
                        ContextCompat.getColor(f.requireContext(), R.color.palette_text_secondary), f.requireContext());
                ChartHelper.applyColorList(dataSet, colors);

                dataSet.setValueTextSize(8f);

                // 获取第一个和最后一个数据点的信息
                float firstX = entries.get(0).getX();
                float lastX = entries.get(entries.size() - 1).getX();

                // 从原始时间字符串中提取日期用于显示
                String firstTimeStr = timeLabels.get(0);
                String lastTimeStr = timeLabels.get(timeLabels.size() - 1);

                // 提取日期部分（去掉年份，只显示月-日）
                String firstDate = firstTimeStr.length() >= 10 ? firstTimeStr.substring(5, 10) : firstTimeStr;
                String lastDate = lastTimeStr.length() >= 10 ? lastTimeStr.substring(5, 10) : lastTimeStr;

                // 判断是否只有一个数据点
                boolean isSinglePoint = entries.size() == 1;

                final String[] PERIOD_LABELS_ARRAY = new String[]{
                        f.getString(R.string.period_morning),
                        f.getString(R.string.period_afternoon),
                        f.getString(R.string.period_evening)
                };

                // 多日视图：计算日期范围用于 X 轴显示
                final String today = DateFormatUtils.today();
                // rangeType 2 starts 7 days before today and 4 starts 30 days before; the other
                // types start today.
                String rangeStart = summarize ? DateFormatUtils.shiftDate(f.rangeType == 2 ? -7 : -30, today) : today;
                String rangeEnd = today;
                // 转换为 "MM-dd" 格式用于 X 轴标签
                final String rangeStartLabel = rangeStart.length() >= 10 ? rangeStart.substring(5, 10) : rangeStart;
                final String rangeEndLabel = rangeEnd.length() >= 10 ? rangeEnd.substring(5, 10) : rangeEnd;
                // 单日数据点放在 X=0.5（两个日期标签的中间）
                if (isSinglePoint && summarize) {
                    entries.get(0).setX(0.5f);
                }

                AxisBase xAxis = f.binding.lineChart.getXAxis();
                xAxis.setDrawLabels(true);
                // The single-day view gets three forced labels, a single point gets a fixed 0–1
                // axis with two labels, and several points get helper-computed spacing with two
                // forced labels.
                if (singleDay) {
                    // 日视图：显示早/中/晚 3 个标签
                    ChartHelper.setupXAxisRange(f.binding.lineChart, 3, 0.06f);
                    xAxis.setLabelCount(3, true);
                } else if (isSinglePoint) {
                    // 单个数据点：设置 X 轴范围为从 0 到 1
                    xAxis.setAxisMinimum(0f);
                    xAxis.setAxisMaximum(1f);
                    xAxis.setLabelCount(2, true);
                } else {
                    // 多个数据点：使用通用函数设置间距
                    ChartHelper.setupXAxisSpacing(f.binding.lineChart, entries.size(), 0.06f, 3);
                    xAxis.setLabelCount(2, true);
                }

                // 设置 X 轴格式化器
                xAxis.setValueFormatter(new AxisLabelFormatter(singleDay, PERIOD_LABELS_ARRAY, isSinglePoint, rangeStartLabel, rangeEndLabel, firstX, firstDate, lastX, lastDate, 1));

                // The data set goes in after the axis and formatter are configured.
                f.binding.lineChart.setData(new LineData(dataSet));

                ChartHelper.animateChartOnce(f.binding.lineChart);

                com.github.mikephil.charting.charts.Chart chart = f.binding.lineChart;

                // 数据点标记
                WeightMarkerView markerView = new WeightMarkerView(f.requireContext(), timeLabels, PERIOD_LABELS_ARRAY, singleDay, periodLabels, 0);
                markerView.setChartView(chart);
                chart.setMarker(markerView);
                f.onResumeLoad();
                f.toggleViews(true);
                break;
            }
            case 15: {
                // UricAcidInputFragment: show the save failure
                UricAcidInputFragment f = (UricAcidInputFragment) target;
                Exception e = (Exception) payload;
                android.widget.Toast.makeText(f.requireContext(),
                        f.getString(R.string.save_failed_format, e.getMessage()),
                        android.widget.Toast.LENGTH_SHORT).show();
                break;
            }
            case 16: {
                // UricAcidInputFragment: save the record, then report on the UI thread
                UricAcidInputFragment f = (UricAcidInputFragment) target;
                com.gd.beapulse.data.entity.UricAcidRecord record = (com.gd.beapulse.data.entity.UricAcidRecord) payload;
                try {
                    // insertSync blocks the thread running this task until the insert finishes.
                    f.viewModel.insertSync(record);
                    if (f.getActivity() != null) {
                        // Success and failure are reported only while the fragment still has an
                        // activity; the failure path posts id 15 carrying the exception.
                        f.runOnUiThreadIfAlive(new RecreateRunnable(5, f));
                    }
                } catch (Exception e) {
                    if (f.getActivity() != null) {
                        f.runOnUiThreadIfAlive(new UiTaskRunnable(f, 15, e));
                    }
                }
                break;
            }
            case 17: {
                // BaseFragment: show the message while the fragment is attached
                TaskHandle handle = (TaskHandle) target;
                String msg = (String) payload;
                BaseFragment bf = handle.host;
                // requireContext would throw on a detached fragment, so the toast is shown only
                // while the fragment is added and has a view.
                if (!bf.isAdded() || bf.getView() == null) return;
                Toast.makeText(bf.requireContext(), msg, Toast.LENGTH_SHORT).show();
                break;
            }
            // Every id outside 0–17 lands here, so its target must be a WeightInputFragment and
            // its payload an Exception.
            default: {
                // WeightInputFragment: show the save failure
                WeightInputFragment f = (WeightInputFragment) target;
                Exception e = (Exception) payload;
                android.widget.Toast.makeText(f.requireContext(),
                        f.getString(R.string.save_failed_format, e.getMessage()),
                        android.widget.Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
