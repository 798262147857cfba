/*
 * Gives typed access to the views of the fragment_glucose_sub_data layout, whose root is a
 * NestedScrollView. inflate builds that layout with no parent and hands its root to bind, and bind
 * can also be called on a root built elsewhere. bind resolves 32 ids in a fixed order through
 * ViewInsetsHelper.findRequiredView but keeps only 23 of them, plus the root, in final fields. The
 * other nine are checked for presence and then dropped. The first id that resolves to null stops
 * the lookups, and its resource name goes to BindingErrors.fail.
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

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

public final class FragmentGlucoseSubDataBinding implements BindingHolder {

  /**
   * Typed NestedScrollView, unlike the LinearLayout roots of the other bindings, because bind
   * casts its argument to that class.
   */
  public final NestedScrollView root;

  /**
   * barHigh, barLow and barNormal are plain Views, so bind accepts any view class for these ids
   * without a cast.
   */
  public final View barHigh;

  public final View barLow;

  public final View barNormal;

  public final LinearLayout btnAddRecord;

  public final FrameLayout chartContainer;

  /**
   * A custom view class. bind casts to HeartbeatWaveView, so the layout must declare that class or
   * a subclass of it for this id.
   */
  public final HeartbeatWaveView heartbeatWaveView;

  public final LinearLayout layoutEmptyState;

  public final LinearLayout layoutLineChart;

  public final LinearLayout layoutStatsArea;

  /**
   * A LineChart from the MPAndroidChart library. bind casts to it, so the layout tag for lineChart
   * must be that class or a subclass.
   */
  public final LineChart lineChart;

  public final LinearLayout llTimeTabs;

  public final TextView tabMonth;

  public final TextView tabToday;

  public final TextView tabWeek;

  public final TextView tvEmptyTitle;

  public final TextView tvGlucoseAvg;

  public final TextView tvGlucoseNormalRing;

  public final TextView tvGlucoseRange;

  public final TextView tvStatLabel1;

  public final TextView tvStatLabel2;

  public final TextView tvStatLabel3;

  /**
   * Both divider fields are plain Views, so no cast and no class requirement applies to them.
   */
  public final View viewStatDivider12;

  public final View viewStatDivider23;

  /**
   * Stores each reference without checking for null. bind calls it only with views that were all
   * found, so every field of a bound instance is non-null.
   */
  public FragmentGlucoseSubDataBinding(NestedScrollView root, View barHigh,
      View barLow, View barNormal, LinearLayout btnAddRecord,
      FrameLayout chartContainer, HeartbeatWaveView heartbeatWaveView,
      LinearLayout layoutEmptyState, LinearLayout layoutLineChart,
      LinearLayout layoutStatsArea, LineChart lineChart,
      LinearLayout llTimeTabs, TextView tabMonth, TextView tabToday,
      TextView tabWeek, TextView tvEmptyTitle, TextView tvGlucoseAvg,
      TextView tvGlucoseNormalRing, TextView tvGlucoseRange,
      TextView tvStatLabel1, TextView tvStatLabel2,
      TextView tvStatLabel3, View viewStatDivider12,
      View viewStatDivider23) {
    this.root = root;
    this.barHigh = barHigh;
    this.barLow = barLow;
    this.barNormal = barNormal;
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
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvGlucoseAvg = tvGlucoseAvg;
    this.tvGlucoseNormalRing = tvGlucoseNormalRing;
    this.tvGlucoseRange = tvGlucoseRange;
    this.tvStatLabel1 = tvStatLabel1;
    this.tvStatLabel2 = tvStatLabel2;
    this.tvStatLabel3 = tvStatLabel3;
    this.viewStatDivider12 = viewStatDivider12;
    this.viewStatDivider23 = viewStatDivider23;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * The null parent with attachToRoot false leaves the root detached, so the caller must add
   * getRoot() to a container.
   */
  public static FragmentGlucoseSubDataBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_glucose_sub_data, null, false));
  }

  /**
   * Uses the same labeled-block pattern as the other bindings: id is assigned before each lookup,
   * so at the break it still holds the failing id. For example, if bar_high and bar_low resolve
   * but bar_normal does not, the break leaves id at R.id.bar_normal, the message names that
   * resource, and no later id is looked up.
   */
  public static FragmentGlucoseSubDataBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bar_high;
      View barHigh = ViewInsetsHelper.findRequiredView(rootView, id);
      if (barHigh == null) {
        break missingId;
      }

      id = R.id.bar_low;
      View barLow = ViewInsetsHelper.findRequiredView(rootView, id);
      if (barLow == null) {
        break missingId;
      }

      id = R.id.bar_normal;
      View barNormal = ViewInsetsHelper.findRequiredView(rootView, id);
      if (barNormal == null) {
        break missingId;
      }

      id = R.id.btn_add_record;
      LinearLayout btnAddRecord = (LinearLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (btnAddRecord == null) {
        break missingId;
      }

      id = R.id.chart_container;
      FrameLayout chartContainer = (FrameLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.heartbeat_wave_view;
      HeartbeatWaveView heartbeatWaveView =
          (HeartbeatWaveView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (heartbeatWaveView == null) {
        break missingId;
      }

      // layout_distribution_bar, ll_chart_labels and ll_stats_inline are found and null-checked
      // but not passed to the constructor. They remain required, so removing one from the layout
      // makes bind fail.
      id = R.id.layout_distribution_bar;
      LinearLayout layoutDistributionBar =
          (LinearLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (layoutDistributionBar == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      LinearLayout layoutEmptyState = (LinearLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.layout_line_chart;
      LinearLayout layoutLineChart = (LinearLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (layoutLineChart == null) {
        break missingId;
      }

      id = R.id.layout_stats_area;
      LinearLayout layoutStatsArea = (LinearLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (layoutStatsArea == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = (LineChart) ViewInsetsHelper.findRequiredView(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_chart_labels;
      LinearLayout llChartLabels = (LinearLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (llChartLabels == null) {
        break missingId;
      }

      id = R.id.ll_stats_inline;
      LinearLayout llStatsInline = (LinearLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (llStatsInline == null) {
        break missingId;
      }

      id = R.id.ll_time_tabs;
      LinearLayout llTimeTabs = (LinearLayout) ViewInsetsHelper.findRequiredView(rootView, id);
      if (llTimeTabs == null) {
        break missingId;
      }

      // The root cast sits partway through the lookups. A root that is not a NestedScrollView
      // therefore throws ClassCastException here, after the first fourteen ids have been checked
      // and before the tab ids are looked up.
      NestedScrollView rootView_ = (NestedScrollView) rootView;

      id = R.id.tab_month;
      TextView tabMonth = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tabMonth == null) {
        break missingId;
      }

      id = R.id.tab_today;
      TextView tabToday = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tabToday == null) {
        break missingId;
      }

      id = R.id.tab_week;
      TextView tabWeek = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tabWeek == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_glucose_avg;
      TextView tvGlucoseAvg = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvGlucoseAvg == null) {
        break missingId;
      }

      // From here on, the high, low and normal count, standard deviation, total and trend views
      // are required but not kept. tv_glucose_normal_ring and tv_glucose_range, which fall between
      // them, are kept.
      id = R.id.tv_glucose_high_count;
      TextView tvGlucoseHighCount = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvGlucoseHighCount == null) {
        break missingId;
      }

      id = R.id.tv_glucose_low_count;
      TextView tvGlucoseLowCount = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvGlucoseLowCount == null) {
        break missingId;
      }

      id = R.id.tv_glucose_normal_count;
      TextView tvGlucoseNormalCount = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvGlucoseNormalCount == null) {
        break missingId;
      }

      id = R.id.tv_glucose_normal_ring;
      TextView tvGlucoseNormalRing = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvGlucoseNormalRing == null) {
        break missingId;
      }

      id = R.id.tv_glucose_range;
      TextView tvGlucoseRange = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvGlucoseRange == null) {
        break missingId;
      }

      id = R.id.tv_glucose_std_dev;
      TextView tvGlucoseStdDev = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvGlucoseStdDev == null) {
        break missingId;
      }

      id = R.id.tv_glucose_total;
      TextView tvGlucoseTotal = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvGlucoseTotal == null) {
        break missingId;
      }

      id = R.id.tv_glucose_trend;
      TextView tvGlucoseTrend = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvGlucoseTrend == null) {
        break missingId;
      }

      // The three stat labels and the two dividers after them are stored in fields, so callers can
      // change their text or visibility.
      id = R.id.tv_stat_label_1;
      TextView tvStatLabel1 = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvStatLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_stat_label_2;
      TextView tvStatLabel2 = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvStatLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_stat_label_3;
      TextView tvStatLabel3 = (TextView) ViewInsetsHelper.findRequiredView(rootView, id);
      if (tvStatLabel3 == null) {
        break missingId;
      }

      id = R.id.view_stat_divider_1_2;
      View viewStatDivider12 = ViewInsetsHelper.findRequiredView(rootView, id);
      if (viewStatDivider12 == null) {
        break missingId;
      }

      id = R.id.view_stat_divider_2_3;
      View viewStatDivider23 = ViewInsetsHelper.findRequiredView(rootView, id);
      if (viewStatDivider23 == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. rootView_ was already cast, so it is passed
      // as root without a second cast.
      return new FragmentGlucoseSubDataBinding(rootView_, barHigh, barLow, barNormal, btnAddRecord,
          chartContainer, heartbeatWaveView, layoutEmptyState, layoutLineChart, layoutStatsArea,
          lineChart, llTimeTabs, tabMonth, tabToday, tabWeek, tvEmptyTitle, tvGlucoseAvg,
          tvGlucoseNormalRing, tvGlucoseRange, tvStatLabel1, tvStatLabel2, tvStatLabel3,
          viewStatDivider12, viewStatDivider23);
    }
    // Reached only through a break, with id holding the first id that resolved to null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns normally, in which case the caller gets null.
    return null;
  }
}
