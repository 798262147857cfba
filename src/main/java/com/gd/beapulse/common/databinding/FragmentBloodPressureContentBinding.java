/*
 * Collects the views of the fragment_blood_pressure_content layout into one holder, so callers
 * reach them as typed fields instead of by ID. inflate builds the tree without a parent and passes
 * it to bind. bind probes twenty child IDs in a fixed order, stops at the first absent one, and
 * builds the holder only when all are found. Thirteen of those views become fields alongside the
 * root LinearLayout; the other seven must exist but are not kept. When the holder is built by
 * bind, every field is non-null.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.view.HeartbeatWaveView;
import com.github.mikephil.charting.charts.LineChart;

import unnamed.BindingHolder;
import unnamed.ErrorHelper;
import unnamed.ViewInsetsHelper;

public final class FragmentBloodPressureContentBinding implements BindingHolder {
    /**
     * Declared as a LinearLayout, matching the cast in bind; the element at btn_add_record must be
     * a LinearLayout or a subclass, or bind throws ClassCastException.
     */
    public final LinearLayout btnAddRecord;
    public final FrameLayout chartContainer;
    /**
     * A custom view from the app's ui.view package; bind casts the found view to it, so the layout
     * has to declare this class or a subclass at heartbeat_wave_view.
     */
    public final HeartbeatWaveView heartbeatWaveView;
    public final LinearLayout layoutEmptyState;
    public final LinearLayout layoutStatisticsArea;
    /**
     * LineChart comes from MPAndroidChart; the holder only carries the reference, and no chart
     * setup happens here.
     */
    public final LineChart lineChart;
    public final LinearLayout llTimeTabs;
    public final LinearLayout rootView;
    /**
     * The three tab fields share the TextView type, so the compiler cannot catch a mix-up between
     * them; their only link to the layout is the ID each is found by in bind.
     */
    public final TextView tabMonth;
    public final TextView tabToday;
    public final TextView tabWeek;
    /**
     * Like the tabs, the three statistic TextViews are told apart only by their position in the
     * constructor and by their IDs.
     */
    public final TextView tvBpAvg;
    public final TextView tvBpNormalRate;
    public final TextView tvBpTrend;

    /**
     * Arguments are positional and many share the TextView or LinearLayout type, so bind must pass
     * them in exactly this order; swapping tabToday and tabWeek would compile and silently bind
     * each field to the other view.
     */
    public FragmentBloodPressureContentBinding(LinearLayout rootView, LinearLayout btnAddRecord, FrameLayout chartContainer, HeartbeatWaveView heartbeatWaveView, LinearLayout layoutEmptyState, LinearLayout layoutStatisticsArea, LineChart lineChart, LinearLayout llTimeTabs, TextView tabMonth, TextView tabToday, TextView tabWeek, TextView tvBpAvg, TextView tvBpNormalRate, TextView tvBpTrend) {
        this.rootView = rootView;
        this.btnAddRecord = btnAddRecord;
        this.chartContainer = chartContainer;
        this.heartbeatWaveView = heartbeatWaveView;
        this.layoutEmptyState = layoutEmptyState;
        this.layoutStatisticsArea = layoutStatisticsArea;
        this.lineChart = lineChart;
        this.llTimeTabs = llTimeTabs;
        this.tabMonth = tabMonth;
        this.tabToday = tabToday;
        this.tabWeek = tabWeek;
        this.tvBpAvg = tvBpAvg;
        this.tvBpNormalRate = tvBpNormalRate;
        this.tvBpTrend = tvBpTrend;
    }

    @Override // unnamed.BindingHolder
    public final View getRoot() {
        return this.rootView;
    }

    public static FragmentBloodPressureContentBinding inflate(LayoutInflater inflater) {
        // Inflating without a parent and unattached yields a tree the caller can place anywhere;
        // the checks are the same as for bind.
        return bind(inflater.inflate(R.layout.fragment_blood_pressure_content, null, false));
    }

    /**
     * Accepts any view, but succeeds only when it is a LinearLayout whose subtree contains all
     * twenty IDs.
     */
    public static FragmentBloodPressureContentBinding bind(View rootView) {
        // id always holds the ID of the lookup in progress, so at the failure branch it names the
        // first missing view. For example, a layout that has everything up to lineChart but lacks
        // ll_chart_labels reports ll_chart_labels, and nothing after it is probed.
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
                        // layout_line_chart must be present for bind to succeed, yet no field
                        // holds it; the same applies to ll_chart_labels, ll_stats_inline,
                        // tv_empty_title and the three stat labels below.
                        id = R.id.layout_line_chart;
                        LinearLayout layoutLineChart = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, R.id.layout_line_chart);
                        if (layoutLineChart != null) {
                            // The ID here is layout_statistics_area; the diet content binding
                            // looks for layout_stats_area instead, so neither layout satisfies the
                            // other's bind.
                            id = R.id.layout_statistics_area;
                            LinearLayout layoutStatisticsArea = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, R.id.layout_statistics_area);
                            if (layoutStatisticsArea != null) {
                                id = R.id.lineChart;
                                LineChart lineChart = (LineChart) ViewInsetsHelper.findChildViewById(rootView, R.id.lineChart);
                                if (lineChart != null) {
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
                                                            id = R.id.tv_bp_avg;
                                                            TextView tvBpAvg = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_bp_avg);
                                                            if (tvBpAvg != null) {
                                                                id = R.id.tv_bp_normal_rate;
                                                                TextView tvBpNormalRate = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_bp_normal_rate);
                                                                if (tvBpNormalRate != null) {
                                                                    id = R.id.tv_bp_trend;
                                                                    TextView tvBpTrend = (TextView) ViewInsetsHelper.findChildViewById(rootView, R.id.tv_bp_trend);
                                                                    if (tvBpTrend != null) {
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
                                                                                        // The root cast comes last, after every child check,
                                                                                        // so a wrong root type surfaces as
                                                                                        // ClassCastException only once all children were
                                                                                        // found.
                                                                                        return new FragmentBloodPressureContentBinding((LinearLayout) rootView, btnAddRecord, chartContainer, heartbeatWaveView, layoutEmptyState, layoutStatisticsArea, lineChart, llTimeTabs, tabMonth, tabToday, tabWeek, tvBpAvg, tvBpNormalRate, tvBpTrend);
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
        // Reached from whichever null check failed first; getResourceName turns the int ID into
        // its readable resource name for the message, and the null return after fail applies only
        // if fail returns.
        ErrorHelper.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
