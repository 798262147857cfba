/*
 * Holds final, typed references to the views of the fragment_uric_acid_content layout, including
 * an MPAndroidChart LineChart and the project's HeartbeatWaveView. inflate creates the tree with
 * no parent and passes it to bind. bind checks 20 ids under the root in a fixed order, keeps 13 of
 * those views and returns null at the first missing one. On success the constructor stores them
 * with the root, and getRoot hands that root back.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.view.HeartbeatWaveView;
import com.github.mikephil.charting.charts.LineChart;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

/**
 * View binding for the fragment_uric_acid_content layout.
 */
public final class FragmentUricAcidContentBinding implements BindingHolder {

    /**
     * Set by casting the view passed to bind, so the layout's root element must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * A LinearLayout here, although the record binding looks up the same R.id.btn_add_record as a
     * TextView. The class depends on the layout.
     */
    @NonNull
    public final LinearLayout btnAddRecord;

    @NonNull
    public final FrameLayout chartContainer;

    /**
     * Typed as the project's HeartbeatWaveView, so the view under R.id.heartbeat_wave_view must be
     * that class or a subclass, or the assignment in bind throws.
     */
    @NonNull
    public final HeartbeatWaveView heartbeatWaveView;

    /**
     * layoutEmptyState and layoutStatisticsArea are separate LinearLayouts under their own ids.
     * This binding sets neither one's visibility.
     */
    @NonNull
    public final LinearLayout layoutEmptyState;
    @NonNull
    public final LinearLayout layoutStatisticsArea;

    /**
     * Bound from the camel-case R.id.lineChart. That is a different id from layout_line_chart,
     * which bind only checks and does not store.
     */
    @NonNull
    public final LineChart lineChart;

    /**
     * Bound from R.id.ll_time_tabs. The field drops the ll_ prefix, while the three tab TextViews
     * below keep their ids' names.
     */
    @NonNull
    public final LinearLayout timeTabs;

    @NonNull
    public final TextView tabMonth;
    @NonNull
    public final TextView tabToday;
    @NonNull
    public final TextView tabWeek;

    /**
     * The three statistic text fields come from tv_uric_ ids. The nearby tv_stat_label_ ids are
     * required but kept in no field.
     */
    @NonNull
    public final TextView tvUricAvg;
    @NonNull
    public final TextView tvUricNormalRate;
    @NonNull
    public final TextView tvUricTrend;

    /**
     * Takes all 14 views already resolved and checks none of them. Because several parameters
     * share LinearLayout or TextView, swapped arguments compile and bind the wrong views.
     */
    public FragmentUricAcidContentBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout btnAddRecord,
            @NonNull FrameLayout chartContainer,
            @NonNull HeartbeatWaveView heartbeatWaveView,
            @NonNull LinearLayout layoutEmptyState,
            @NonNull LinearLayout layoutStatisticsArea,
            @NonNull LineChart lineChart,
            @NonNull LinearLayout timeTabs,
            @NonNull TextView tabMonth,
            @NonNull TextView tabToday,
            @NonNull TextView tabWeek,
            @NonNull TextView tvUricAvg,
            @NonNull TextView tvUricNormalRate,
            @NonNull TextView tvUricTrend
    ) {
        this.rootView = rootView;
        this.btnAddRecord = btnAddRecord;
        this.chartContainer = chartContainer;
        this.heartbeatWaveView = heartbeatWaveView;
        this.layoutEmptyState = layoutEmptyState;
        this.layoutStatisticsArea = layoutStatisticsArea;
        this.lineChart = lineChart;
        this.timeTabs = timeTabs;
        this.tabMonth = tabMonth;
        this.tabToday = tabToday;
        this.tabWeek = tabWeek;
        this.tvUricAvg = tvUricAvg;
        this.tvUricNormalRate = tvUricNormalRate;
        this.tvUricTrend = tvUricTrend;
    }

    /**
     * Returns the LinearLayout root widened to View, the same object each time.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attachToRoot false, then returns bind's result unchanged, which
     * is null when a required id is missing.
     */
    public static FragmentUricAcidContentBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_uric_acid_content, null, false));
    }

    /**
     * Resets the local id before each lookup so the failure message names the id that failed. For
     * example, a tree lacking tv_stat_label_2 passes the first 15 checks and reports that name at
     * the 16th. If BindingErrors.missingView returns, bind yields null and skips later ids, so no
     * binding is built from a partial tree.
     */
    public static FragmentUricAcidContentBinding bind(@NonNull View rootView) {
        int id = R.id.btn_add_record;
        LinearLayout btnAddRecord = ViewInsetsHelper.findView(rootView, R.id.btn_add_record);
        if (btnAddRecord == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.chart_container;
        FrameLayout chartContainer = ViewInsetsHelper.findView(rootView, R.id.chart_container);
        if (chartContainer == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.heartbeat_wave_view;
        HeartbeatWaveView heartbeatWaveView = ViewInsetsHelper.findView(rootView, R.id.heartbeat_wave_view);
        if (heartbeatWaveView == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.layout_empty_state;
        LinearLayout layoutEmptyState = ViewInsetsHelper.findView(rootView, R.id.layout_empty_state);
        if (layoutEmptyState == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // Required but not stored. Any code that needs this container must look it up again from
        // getRoot.
        id = R.id.layout_line_chart;
        if (ViewInsetsHelper.findView(rootView, R.id.layout_line_chart) == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.layout_statistics_area;
        LinearLayout layoutStatisticsArea = ViewInsetsHelper.findView(rootView, R.id.layout_statistics_area);
        if (layoutStatisticsArea == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // Typed as MPAndroidChart's LineChart. Another view class under this id throws
        // ClassCastException at this assignment instead of reaching the null check.
        id = R.id.lineChart;
        LineChart lineChart = ViewInsetsHelper.findView(rootView, R.id.lineChart);
        if (lineChart == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // The ids ll_chart_labels and ll_stats_inline are only checked for presence.
        id = R.id.ll_chart_labels;
        if (ViewInsetsHelper.findView(rootView, R.id.ll_chart_labels) == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.ll_stats_inline;
        if (ViewInsetsHelper.findView(rootView, R.id.ll_stats_inline) == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.ll_time_tabs;
        LinearLayout timeTabs = ViewInsetsHelper.findView(rootView, R.id.ll_time_tabs);
        if (timeTabs == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tab_month;
        TextView tabMonth = ViewInsetsHelper.findView(rootView, R.id.tab_month);
        if (tabMonth == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tab_today;
        TextView tabToday = ViewInsetsHelper.findView(rootView, R.id.tab_today);
        if (tabToday == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tab_week;
        TextView tabWeek = ViewInsetsHelper.findView(rootView, R.id.tab_week);
        if (tabWeek == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // This id is shared with the record layout. The lookup is given this binding's own root,
        // so it finds the view in the tree passed in, and it is not stored.
        id = R.id.tv_empty_title;
        if (ViewInsetsHelper.findView(rootView, R.id.tv_empty_title) == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // Each of the three stat label ids must exist, but none is kept.
        id = R.id.tv_stat_label_1;
        if (ViewInsetsHelper.findView(rootView, R.id.tv_stat_label_1) == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_stat_label_2;
        if (ViewInsetsHelper.findView(rootView, R.id.tv_stat_label_2) == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_stat_label_3;
        if (ViewInsetsHelper.findView(rootView, R.id.tv_stat_label_3) == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_uric_avg;
        TextView tvUricAvg = ViewInsetsHelper.findView(rootView, R.id.tv_uric_avg);
        if (tvUricAvg == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_uric_normal_rate;
        TextView tvUricNormalRate = ViewInsetsHelper.findView(rootView, R.id.tv_uric_normal_rate);
        if (tvUricNormalRate == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_uric_trend;
        TextView tvUricTrend = ViewInsetsHelper.findView(rootView, R.id.tv_uric_trend);
        if (tvUricTrend == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // The cast to LinearLayout is not checked first, so a root of another class throws
        // ClassCastException here after all 20 lookups have passed.
        return new FragmentUricAcidContentBinding(
                (LinearLayout) rootView,
                btnAddRecord,
                chartContainer,
                heartbeatWaveView,
                layoutEmptyState,
                layoutStatisticsArea,
                lineChart,
                timeTabs,
                tabMonth,
                tabToday,
                tabWeek,
                tvUricAvg,
                tvUricNormalRate,
                tvUricTrend
        );
    }
}
