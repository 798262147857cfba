/*
 * Shows blood pressure for the selected range. The chart is styled once with a fixed 0–200 axis,
 * threshold lines are redrawn from the stored limits on every resume, and a range change reloads
 * data on background threads. Chart records are read synchronously from the activity-scoped view
 * model, filtered to the range, and handed back to the main thread only while the view still
 * exists.
 */
package com.gd.beapulse.ui.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.gd.beapulse.common.databinding.FragmentBloodPressureContentBinding;
import com.gd.beapulse.ui.base.BaseContentFragment;
import com.gd.beapulse.ui.viewmodel.BloodPressureViewModel;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;

import java.util.ArrayList;

import unnamed.BackgroundTask;
import unnamed.ChartHelper;
import unnamed.DateRangeProvider;
import unnamed.DispatchClickListener;
import unnamed.DispatchRunnable2;
import unnamed.RecordFilter;
import unnamed.RecordObserver;
import unnamed.RecordSource;
import unnamed.ResultConsumer;

/**
 * 血压图表和统计内容 Fragment
 * 使用 BaseContentFragment 的统一架构，并共享 BloodPressureViewModel
 */
public class BloodPressureContentFragment extends BaseContentFragment<FragmentBloodPressureContentBinding, BloodPressureViewModel> {

    @Override
    public final FragmentBloodPressureContentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without the container; the fragment manager attaches the returned root.
        return FragmentBloodPressureContentBinding.inflate(inflater);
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
        // Mapped to the empty-view slot, so toggleViews shows this statistics area alongside the
        // chart when there are records and hides it otherwise.
        return binding.layoutStatisticsArea;
    }

    @Override
    public final android.view.View getLoadingView() {
        return binding.llTimeTabs;
    }

    @Override
    public final TextView[] createTabViews() {
        return new TextView[]{binding.tabToday, binding.tabWeek, binding.tabMonth};
    }

    @Override
    public final int[] getTabIds() {
        return new int[]{1, 2, 4};
    }

    @Override
    public final void initViews() {
        // Scoped to the activity, so the input page in the same activity gets the same view model
        // instance.
        viewModel = new ViewModelProvider(requireActivity()).get(BloodPressureViewModel.class);
    }

    @Override
    public final void bindData() {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed even
        // if the fragment lives on.
        viewModel.getAllRecords().observe(getViewLifecycleOwner(), new RecordObserver(0, this));
    }

    @Override
    public final void setupListeners() {
        binding.btnAddRecord.setOnClickListener(new DispatchClickListener(3, this));
    }

    @Override
    public final void onResumeLoad() {
        // 刷新阈值线（阈值可能已被修改）
        if (binding != null) {
            try {
                ResultConsumer bpRef = ResultConsumer.getInstance(requireContext());
                // The limits are read fresh on each resume, so a change made on another screen
                // shows up on return.
                ChartHelper.setupBloodPressureLimits(binding.lineChart, bpRef.getSystolicMin(), bpRef.getSystolicMax(),
                        bpRef.getDiastolicMin(), bpRef.getDiastolicMax());
            } catch (Exception e) {
                try {
                    Log.e("BloodPressureChart", "刷新阈值线失败", e);
                } catch (Throwable ignored) {}
            }
        }
    }

    @Override
    public final void onDataLoaded() {
        String[] range = getDateRange();

        // 在后台线程获取数据
        new Thread(new BackgroundTask(
                this,
                new DateRangeProvider(this, range, 0),
                new RecordFilter(0),
                new RecordSource(this, 0),
                0
        )).start();
    }

    @Override
    public final void refreshUi() {
        // loadData is not overridden here, so it runs loadChartData on a new thread.
        loadData();
        onDataLoaded();
    }

    @Override
    public final void loadChartData() {
        try {
            // With no view model or activity, setupView has not run or the fragment is detached,
            // so nothing is loaded.
            if (viewModel == null || getActivity() == null) {
                return;
            }

            String[] range = getDateRange();
            ArrayList records = BaseContentFragment.filterByRange(
                    viewModel.getRecordsByTimeRangeSync(range[0], range[1]), rangeType, new RecordFilter(0));

            runOnUiThreadIfAlive(new DispatchRunnable2(this, 8, records));

        } catch (Exception e) {
            try {
                Log.e("BloodPressureChart", "加载图表数据失败", e);
            } catch (Throwable ignored) {}
        }
    }

    @Override
    public final void onInitData() {
        LineChart chart = binding.lineChart;

        // 应用公共图表样式
        ChartHelper.styleChart(chart);

        // 固定 Y 轴范围：0~200 mmHg
        AxisBase leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(200f);
    }
}
