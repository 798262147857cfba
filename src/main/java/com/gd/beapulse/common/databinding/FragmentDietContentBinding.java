/*
 * Collects the views of the fragment_diet_content layout, whose root is a NestedScrollView, into
 * one holder of typed fields. inflate builds a parentless tree and passes it to bind. bind looks
 * up twenty-two child IDs in a fixed order, halts at the first that is absent, and builds the
 * holder only when all are found. Nineteen become fields beside the root, while ll_chart_labels,
 * ll_stats_inline and tv_empty_title must exist but are not kept. When built by bind, every field
 * is non-null.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.view.HeartbeatWaveView;
import com.github.mikephil.charting.charts.LineChart;

import unnamed.BindingHolder;
import unnamed.ErrorHelper;
import unnamed.ViewInsetsHelper;

public final class FragmentDietContentBinding implements BindingHolder {
    /**
     * The root is an androidx NestedScrollView, unlike the LinearLayout root of the blood pressure
     * content binding; bind casts to it only after every child check.
     */
    public final NestedScrollView rootView;
    public final LinearLayout btnAddRecord;
    public final FrameLayout chartContainer;
    public final HeartbeatWaveView heartbeatWaveView;
    public final LinearLayout layoutEmptyState;
    /**
     * layoutLineChart and the three stat labels are kept as fields here, while the blood pressure
     * content binding only checks the same IDs for presence.
     */
    public final LinearLayout layoutLineChart;
    /**
     * Found by layout_stats_area, not by the layout_statistics_area ID that the blood pressure
     * content binding uses.
     */
    public final LinearLayout layoutStatsArea;
    /**
     * Chart reference only; no chart configuration is applied in this holder.
     */
    public final LineChart lineChart;
    public final LinearLayout llTimeTabs;
    /**
     * The three tab TextViews hold no selection state here; they are distinguished only by the ID
     * each was found with.
     */
    public final TextView tabMonth;
    public final TextView tabToday;
    public final TextView tabWeek;
    /**
     * These three TextViews use diet-specific IDs (tv_diet_avg, tv_diet_normal_ring,
     * tv_diet_range), so a layout carrying the blood pressure screen's tv_bp_* IDs in their place
     * would pass the first thirteen checks and then fail at tv_diet_avg.
     */
    public final TextView tvDietAvg;
    public final TextView tvDietNormalRing;
    public final TextView tvDietRange;
    public final TextView tvStatLabel1;
    public final TextView tvStatLabel2;
    public final TextView tvStatLabel3;
    /**
     * Both dividers are typed as plain View and looked up without a cast, so any widget type is
     * accepted at those IDs; only their absence fails bind.
     */
    public final View viewStatDivider12;
    public final View viewStatDivider23;

    /**
     * Twenty positional parameters with long same-type runs (nine consecutive TextViews from
     * tabMonth to tvStatLabel3, then two Views) must come in this order; the compiler cannot catch
     * a swap within a run.
     */
    public FragmentDietContentBinding(NestedScrollView rootView, LinearLayout btnAddRecord, FrameLayout chartContainer, HeartbeatWaveView heartbeatWaveView, LinearLayout layoutEmptyState, LinearLayout layoutLineChart, LinearLayout layoutStatsArea, LineChart lineChart, LinearLayout llTimeTabs, TextView tabMonth, TextView tabToday, TextView tabWeek, TextView tvDietAvg, TextView tvDietNormalRing, TextView tvDietRange, TextView tvStatLabel1, TextView tvStatLabel2, TextView tvStatLabel3, View viewStatDivider12, View viewStatDivider23) {
        this.rootView = rootView;
        this.btnAddRecord = btnAddRecord;
        this.chartContainer = chartContainer;
        this.heartbeatWaveView = heartbeatWaveView;
        this.layoutEmptyState = layoutEmptyState;
        this.layoutLineChart = layoutLineChart;
        this.layoutStatsArea = layoutStatsArea;
        this.lineChart = lineChart;
        this.llTimeTabs = llTimeTabs;
        this.tabMonth = tabMonth;
        this.tabToday = tabToday;
        this.tabWeek = tabWeek;
        this.tvDietAvg = tvDietAvg;
        this.tvDietNormalRing = tvDietNormalRing;
        this.tvDietRange = tvDietRange;
        this.tvStatLabel1 = tvStatLabel1;
        this.tvStatLabel2 = tvStatLabel2;
        this.tvStatLabel3 = tvStatLabel3;
        this.viewStatDivider12 = viewStatDivider12;
        this.viewStatDivider23 = viewStatDivider23;
    }

    @Override // unnamed.BindingHolder
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentDietContentBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the inflated tree detached, so the caller
        // decides where it goes.
        return bind(inflater.inflate(R.layout.fragment_diet_content, null, false));
    }

    /**
     * Takes any view, but succeeds only when it is a NestedScrollView whose subtree holds all
     * twenty-two IDs.
     */
    public static FragmentDietContentBinding bind(View rootView) {
        // id tracks the lookup underway, so the failure path names the first absent view. For
        // example, with layout_stats_area missing, six IDs are probed, the message names
        // layout_stats_area, and the remaining sixteen are skipped.
        int id = R.id.btn_add_record;
        LinearLayout btnAddRecord = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, R.id.btn_add_record);
        if (btnAddRecord != null) {
            id = R.id.chart_container;
            FrameLayout chartContainer = (FrameLayout) ViewInsetsHelper.findChildViewById(rootView, R.id.chart_container);
            if (chartContainer != null) {
                id = R.id.heartbeat_wave_view;
                HeartbeatWaveView heartbeatWaveView = (HeartbeatWaveView) ViewInsetsHelper.findChildViewById(rootView, R.id.heartbeat_wave_view);
                if (heartbeatWaveView != null) {
                    id = R.id.layout_empty_state;
                    LinearLayout layoutEmptyState = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, R.id.layout_empty_state);
                    if (layoutEmptyState != null) {
                        id = R.id.layout_line_chart;
                        LinearLayout layoutLineChart = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, R.id.layout_line_chart);
                        if (layoutLineChart != null) {
                            id = R.id.layout_stats_area;
                            LinearLayout layoutStatsArea = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, R.id.layout_stats_area);
                            if (layoutStatsArea != null) {
                                id = R.id.lineChart;
                                LineChart lineChart = (LineChart) ViewInsetsHelper.findChildViewById(rootView, R.id.lineChart);
                                if (lineChart != null) {
                                    // ll_chart_labels and ll_stats_inline must exist but stay in
                                    // locals; no field exposes them.
                                    id = R.id.ll_chart_labels;
                                    LinearLayout llChartLabels = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, R.id.ll_chart_labels);
                                    if (llChartLabels != null) {
                                        id = R.id.ll_stats_inline;
                                        LinearLayout llStatsInline = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, R.id.ll_stats_inline);
                                        if (llStatsInline != null) {
                                            id = R.id.ll_time_tabs;
                                            LinearLayout llTimeTabs = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, R.id.ll_time_tabs);
                                            if (llTimeTabs != null) {
                                                id = R.id.tab_month;
                                                TextView tabMonth = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tab_month);
                                                if (tabMonth != null) {
                                                    id = R.id.tab_today;
                                                    TextView tabToday = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tab_today);
                                                    if (tabToday != null) {
                                                        id = R.id.tab_week;
                                                        TextView tabWeek = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tab_week);
                                                        if (tabWeek != null) {
                                                            id = R.id.tv_diet_avg;
                                                            TextView tvDietAvg = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_diet_avg);
                                                            if (tvDietAvg != null) {
                                                                id = R.id.tv_diet_normal_ring;
                                                                TextView tvDietNormalRing = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_diet_normal_ring);
                                                                if (tvDietNormalRing != null) {
                                                                    id = R.id.tv_diet_range;
                                                                    TextView tvDietRange = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_diet_range);
                                                                    if (tvDietRange != null) {
                                                                        // tv_empty_title is required too and likewise has no
                                                                        // field, even though layoutEmptyState does.
                                                                        id = R.id.tv_empty_title;
                                                                        TextView tvEmptyTitle = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_empty_title);
                                                                        if (tvEmptyTitle != null) {
                                                                            id = R.id.tv_stat_label_1;
                                                                            TextView tvStatLabel1 = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_stat_label_1);
                                                                            if (tvStatLabel1 != null) {
                                                                                id = R.id.tv_stat_label_2;
                                                                                TextView tvStatLabel2 = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_stat_label_2);
                                                                                if (tvStatLabel2 != null) {
                                                                                    id = R.id.tv_stat_label_3;
                                                                                    TextView tvStatLabel3 = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_stat_label_3);
                                                                                    if (tvStatLabel3 != null) {
                                                                                        // The divider lookups come last, so a layout missing
                                                                                        // only a divider still passes every other check
                                                                                        // before failing here.
                                                                                        id = R.id.view_stat_divider_1_2;
                                                                                        View viewStatDivider12 = ViewInsetsHelper.findChildViewById(rootView, R.id.view_stat_divider_1_2);
                                                                                        if (viewStatDivider12 != null) {
                                                                                            id = R.id.view_stat_divider_2_3;
                                                                                            View viewStatDivider23 = ViewInsetsHelper.findChildViewById(rootView, R.id.view_stat_divider_2_3);
                                                                                            if (viewStatDivider23 != null) {
                                                                                                // All twenty-two lookups have succeeded here; the
                                                                                                // root is cast only now, so a root of another type
                                                                                                // raises ClassCastException instead of a
                                                                                                // missing-view message.
                                                                                                return new FragmentDietContentBinding((NestedScrollView) rootView, btnAddRecord, chartContainer, heartbeatWaveView, layoutEmptyState, layoutLineChart, layoutStatsArea, lineChart, llTimeTabs, tabMonth, tabToday, tabWeek, tvDietAvg, tvDietNormalRing, tvDietRange, tvStatLabel1, tvStatLabel2, tvStatLabel3, viewStatDivider12, viewStatDivider23);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from getResourceName(id) for the first missing view; the null return
        // below is reached only if fail returns.
        ErrorHelper.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
