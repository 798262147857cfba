/*
 * Drives the glucose data screen: a line chart with a fixed Y range, threshold lines read from a
 * threshold store, three time-range tabs and an empty-state message. Most methods are base-class
 * hooks. loadData reads records for the current date range, filters them by rangeType and posts
 * the chart work through runOnUiThreadIfAlive. refreshUi reloads both the chart and the table, and
 * the table load runs on its own new thread. Tab styling depends on createTabViews and getTabIds
 * listing their entries in the same order.
 */
package com.gd.beapulse.ui.fragment;

import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentGlucoseSubDataBinding;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.ui.base.BaseContentFragment;
import com.gd.beapulse.ui.view.HeartbeatWaveView;
import com.gd.beapulse.ui.viewmodel.GlucoseViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.GlucoseThresholdStore;
import unnamed.ChartHelper;
import unnamed.DispatchClickListener;
import unnamed.GlucoseChartTask;
import unnamed.RecordFilter;
import unnamed.RecordObserver;
import unnamed.ReportClickTask;
import unnamed.BindingHolder;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

public class GlucoseSubDataFragment extends BaseContentFragment<FragmentGlucoseSubDataBinding, GlucoseViewModel> {

    public ArrayList<GlucoseRecord> pendingRecords;
    public ArrayList<GlucoseRecord> cachedRecords;

    @Override
    public final BindingHolder createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentGlucoseSubDataBinding.bind(inflater.inflate(R.layout.fragment_glucose_sub_data, container, false));
    }

    @Override
    public final View getHeaderView() { return binding.lineChart; }

    @Override
    public final View getFooterView() { return binding.layoutEmptyState; }

    @Override
    public final View getEmptyView() { return binding.layoutStatsArea; }

    @Override
    public final View getLoadingView() { return binding.llTimeTabs; }

    @Override
    public final TextView[] createTabViews() {
        // Order must match getTabIds: index 0 is today, 1 is week and 2 is month.
        return new TextView[]{binding.tabToday, binding.tabWeek, binding.tabMonth};
    }

    @Override
    public final int[] getTabIds() {
        // Range codes for the tabs at the same index; updateTabs looks up the active tab by
        // comparing rangeType against these.
        return new int[]{1, 2, 4};
    }

    @Override
    public final void onInitData() {
        try {
            // A fixed axis span of 3.0 to 10.0 is set once here. The normal-range lines from the
            // threshold store are applied separately in onResumeLoad.
            float minVal = 3.0f;
            float maxVal = 10.0f;
            ChartHelper.setupYAxisRange(binding.lineChart, minVal, maxVal);
        } catch (Exception e) {
            // Initialisation errors are only logged, so the fragment still opens even if chart
            // setup fails.
            try { Log.e("GlucoseSubData", "图表初始化失败", e); } catch (Throwable ignored) {}
        }
    }

    @Override
    public final void initViews() {
        try {
            viewModel = new ViewModelProvider(requireActivity()).get(GlucoseViewModel.class);
        } catch (Exception e) {
            try { Log.e("GlucoseSubData", "ViewModel 初始化失败", e); } catch (Throwable ignored) {}
        }
    }

    @Override
    public final void loadData() {
        try {
            // Bails out silently if the view, the ViewModel or the activity is gone, so a late
            // call after teardown does nothing.
            if (binding == null || viewModel == null || getActivity() == null) return;

            String[] dates = getDateRange();
            // The first two entries of getDateRange's result are the lower and upper bounds; the
            // query returns its result directly instead of through an observer.
            List<GlucoseRecord> dbRecords = viewModel.getRecordsByTimeRangeSync(dates[0], dates[1]);
            ArrayList<GlucoseRecord> filtered = filterByRange(dbRecords, rangeType, new RecordFilter(8));
            // Chart updates are handed to runOnUiThreadIfAlive rather than applied here, so they
            // are posted only while the fragment is alive.
            runOnUiThreadIfAlive(new GlucoseChartTask(this, filtered, 0));
        } catch (Exception e) {
            try { Log.e("GlucoseSubData", "加载图表数据失败", e); } catch (Throwable ignored) {}
        }
    }

    @Override
    public final void loadTableData() {
        // Each call starts a fresh thread, so every refreshUi spawns one more.
        new Thread(new ReportClickTask(17, this)).start();
    }

    @Override
    public final void bindData() {
        // Observation is tied to the view lifecycle owner rather than the fragment, so it ends
        // with the view and a recreated view registers again.
        viewModel.getAllRecords().observe(getViewLifecycleOwner(), new RecordObserver(5, this));
    }

    @Override
    public final void onDataLoaded() {
    }

    @Override
    public final void refreshUi() {
        loadChartData();
        loadTableData();
    }

    @Override
    public final void onResumeLoad() {
        if (binding == null) return;
        // 按当前阈值配置刷新图表阈值线
        try {
            float min;
            float max;
            // Thresholds are re-read on every resume, so limits changed elsewhere appear when the
            // user returns.
            GlucoseThresholdStore cfg = GlucoseThresholdStore.getInstance(requireContext());
            min = cfg.getGlucoseMin();
            max = cfg.getGlucoseMax();
            ChartHelper.setupNormalRangeLimits(
                    binding.lineChart, min, max);
        } catch (Exception e) {
            try { Log.e("GlucoseSubData", "刷新阈值线失败", e); } catch (Throwable ignored) {}
        }
    }

    @Override
    public final void setupListeners() {
        LinearLayout tabContainer = binding.layoutLineChart;
        binding.btnAddRecord.setOnClickListener(new DispatchClickListener(10, this));
    }

    @Override
    public final void updateTabs() {
        if (binding == null) return;
        TextView[] tabs = {binding.tabToday,
                binding.tabWeek, binding.tabMonth};
        // Stays -1 when rangeType is not one of 1, 2 or 4, and then all three tabs get the
        // inactive style. For example, rangeType 2 gives index 1, so only the week tab is
        // highlighted.
        int activeIndex = -1;
        int[] ids = getTabIds();
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == rangeType) {
                activeIndex = i;
                break;
            }
        }
        for (int i = 0; i < tabs.length; i++) {
            boolean active = (i == activeIndex);
            tabs[i].setBackgroundResource(active ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
            tabs[i].setTextColor(ContextCompat.getColor(requireContext(), active ? R.color.palette_text_white : R.color.palette_text_secondary));
            tabs[i].setTypeface(null, active ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public final boolean isAbnormalGlucose(float value) {
        GlucoseThresholdStore cfg = GlucoseThresholdStore.getInstance(requireContext());
        // Bounds are strict, so values exactly at a limit count as normal. Without custom limits,
        // 7.8 is normal and 8.0 is abnormal; with custom limits enabled, the store's min and max
        // replace 3.9 and 7.8.
        return cfg.isCustomEnabled()
                ? (value < cfg.getGlucoseMin() || value > cfg.getGlucoseMax())
                : (value < 3.9f || value > 7.8f);
    }

    public final void showMessage(String message) {
        if (binding == null) return;
        // Switches to the empty state: the message area and the tabs stay visible so the user can
        // pick another range, while the chart and stats are hidden.
        binding.layoutEmptyState.setVisibility(View.VISIBLE);
        binding.chartContainer.setVisibility(View.GONE);
        binding.layoutStatsArea.setVisibility(View.GONE);
        binding.llTimeTabs.setVisibility(View.VISIBLE);
        binding.tvEmptyTitle.setText(message);
        HeartbeatWaveView waveView = binding.heartbeatWaveView;
    }

    /**
     * Six meal slots in a fixed order; index i names the same slot here and in SHORT_MEAL_LABELS.
     */
    public static final String[] MEAL_GLUCOSE_LABELS = {
            "早餐前血糖", "早餐后血糖",
            "午餐前血糖", "午餐后血糖",
            "晚餐前血糖", "晚餐后血糖"
    };

    public static final String[] SHORT_MEAL_LABELS = {
            "早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后"
    };

    // 只保留有标签且不属于体重、运动、加餐、正餐的记录
    public static ArrayList<GlucoseRecord> filterMeasurementRecords(ArrayList<GlucoseRecord> records) {
        // Matching uses contains, so a tag that includes any of the four words anywhere is
        // dropped. The input list must not be null, because the for-each would throw.
        ArrayList<GlucoseRecord> filtered = new ArrayList<>();
        for (GlucoseRecord r : records) {
            String tag = r.getTag();
            if (tag != null && !tag.contains("体重") && !tag.contains("运动")
                    && !tag.contains("加餐") && !tag.contains("正餐")) {
                filtered.add(r);
            }
        }
        return filtered;
    }
}
