/*
 * Shows uric acid records as a line chart with today, week and month tabs by filling in the hooks
 * of BaseContentFragment. The UricAcidViewModel is taken from the activity, so other fragments of
 * the same activity share it. onDataLoaded fetches records on a new thread through BackgroundTask.
 * loadChartData runs a synchronous range query, filters the result by rangeType and hands the list
 * to the UI thread through runOnUiThreadIfAlive. The chart uses a fixed 0–600 Y axis, and its
 * threshold lines are redrawn from MultiRoleHandler's current min and max on each resume load.
 */
package com.gd.beapulse.ui.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.gd.beapulse.common.databinding.FragmentUricAcidContentBinding;
import com.gd.beapulse.ui.base.BaseContentFragment;
import com.gd.beapulse.ui.viewmodel.UricAcidViewModel;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;

import java.util.ArrayList;

import unnamed.BackgroundTask;
import unnamed.ChartHelper;
import unnamed.DateRangeProvider;
import unnamed.DispatchClickListener;
import unnamed.MultiRoleHandler;
import unnamed.RecordFilter;
import unnamed.RecordObserver;
import unnamed.RecordSource;
import unnamed.UiTaskRunnable;

/**
 * 尿酸图表和统计内容 Fragment
 * 使用 BaseContentFragment 的统一架构，并共享 UricAcidViewModel
 */
public class UricAcidContentFragment extends BaseContentFragment<FragmentUricAcidContentBinding, UricAcidViewModel> {

    @Override
    public final FragmentUricAcidContentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentUricAcidContentBinding.inflate(inflater);
    }

    @Override
    public final android.view.View getHeaderView() {
        return binding.chartContainer;
    }

    @Override
    public final android.view.View getFooterView() {
        return binding.layoutEmptyState;
    }

    @Override
    public final android.view.View getEmptyView() {
        return binding.layoutStatisticsArea;
    }

    @Override
    public final android.view.View getLoadingView() {
        return binding.timeTabs;
    }

    /**
     * 获取时间标签TextView数组
     */
    @Override
    public final TextView[] createTabViews() {
        // These tabs pair by position with the ids from getTabIds: tabToday with 1, tabWeek with 2
        // and tabMonth with 4.
        return new TextView[]{binding.tabToday, binding.tabWeek, binding.tabMonth};
    }

    /**
     * 获取时间标签对应的范围类型数组
     */
    @Override
    public final int[] getTabIds() {
        return new int[]{1, 2, 4};
    }

    @Override
    public final void initViews() {
        // The activity-scoped provider returns the same instance to every fragment of this
        // activity that asks for UricAcidViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(UricAcidViewModel.class);
    }

    @Override
    public final void bindData() {
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so a recreated view does not stack observers.
        viewModel.getAllRecords().observe(getViewLifecycleOwner(), new RecordObserver(9, this));
    }

    @Override
    public final void setupListeners() {
        binding.btnAddRecord.setOnClickListener(new DispatchClickListener(16, this));
    }

    @Override
    public final void onResumeLoad() {
        // 刷新阈值线（阈值可能已被修改）
        if (binding != null) {
            // Errors are logged, not thrown. Even a failure of the logging call is swallowed, so
            // the resume path cannot crash here.
            try {
                MultiRoleHandler manager = MultiRoleHandler.getInstance(requireContext());
                // Min and max are read fresh on every resume, so thresholds changed on another
                // screen show up when the user comes back.
                ChartHelper.setupIntegerRangeLimits(binding.lineChart, manager.getUricAcidMin(), manager.getUricAcidMax());
            } catch (Exception e) {
                try {
                    Log.e("UricAcidChart", "刷新阈值线失败", e);
                } catch (Throwable ignored) {}
            }
        }
    }

    @Override
    public final void onDataLoaded() {
        // The range is read on the calling thread before the worker starts, so the task uses the
        // tab selected at that moment.
        String[] range = getDateRange();

        // 在后台线程获取数据
        new Thread(new BackgroundTask(
                this,
                new DateRangeProvider(this, range, 1),
                new RecordFilter(10),
                new RecordSource(this, 1),
                0
        )).start();
    }

    @Override
    public final void refreshUi() {
        // 使用父类的通用加载逻辑
        loadData();
        // Runs the base class's loading first, then starts the background fetch for the current
        // range.
        onDataLoaded();
    }

    @Override
    public final void loadChartData() {
        try {
            // 参数检查
            if (viewModel == null || getActivity() == null) {
                // Returns silently before the view model is set or once the fragment is detached,
                // leaving the chart unchanged.
                return;
            }

            // 根据当前选中的时间标签确定查询时间范围
            String[] range = getDateRange();
            // getDateRange returns start at index 0 and end at index 1; both go straight into the
            // query.
            String startDate = range[0];
            String endDate = range[1];

            // 根据范围类型过滤数据
            ArrayList records = BaseContentFragment.filterByRange(
                    viewModel.getRecordsByTimeRangeSync(startDate, endDate), rangeType, new RecordFilter(10));

            // The filtered list is passed to the UI thread, not applied here, because chart views
            // must be touched on the main thread.
            runOnUiThreadIfAlive(new UiTaskRunnable(this, 14, records));

        } catch (Exception e) {
            try {
                Log.e("UricAcidChart", "加载图表数据失败", e);
            } catch (Throwable ignored) {}
        }
    }

    @Override
    public final void onInitData() {
        LineChart chart = binding.lineChart;

        // 应用公共图表样式
        ChartHelper.styleChart(chart);

        // 固定 Y 轴范围：0~600
        AxisBase leftAxis = chart.getAxisLeft();
        // Fixed bounds keep the scale the same across tabs instead of following the data; values
        // outside 0–600 fall off the visible axis.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(600f);
    }
}
