/*
 * Gives typed references to the views of the exercise-content layout, whose root is a
 * NestedScrollView holding a LineChart from the MPAndroidChart library, a HeartbeatWaveView,
 * several LinearLayout containers, tab and stat TextViews, and two divider views. inflate builds
 * R.layout.fragment_exercise_content without a parent and passes its root to bind. bind checks the
 * required ids in a fixed order and constructs the binding only when all of them are present.
 * Otherwise it reports the first missing id and returns null. getRoot returns the scroll-view root
 * for the caller to attach.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.view.HeartbeatWaveView;
import com.github.mikephil.charting.charts.LineChart;

import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;
import unnamed.ViewErrorReporter;

public final class FragmentExerciseContentBinding implements BindingHolder {

/**
 * Root of the layout. bind casts the root view it receives to NestedScrollView, so the layout's
 * top-level element must be one.
 */
@NonNull
public final androidx.core.widget.NestedScrollView rootScrollView;

@NonNull
public final LinearLayout addRecordButton;

@NonNull
public final FrameLayout chartContainer;

/**
 * A custom view class; the layout must declare this class, or a subclass of it, under
 * heartbeat_wave_view for the cast in bind to succeed.
 */
@NonNull
public final HeartbeatWaveView heartbeatWaveView;

@NonNull
public final LinearLayout emptyStateLayout;

@NonNull
public final LinearLayout lineChartLayout;

@NonNull
public final LinearLayout statsAreaLayout;

@NonNull
public final LineChart lineChart;

@NonNull
public final LinearLayout timeTabsLayout;

@NonNull
public final TextView monthTab;

@NonNull
public final TextView todayTab;

@NonNull
public final TextView weekTab;

@NonNull
public final TextView exerciseAvgText;

@NonNull
public final TextView exerciseNormalRingText;

@NonNull
public final TextView exerciseRangeText;

@NonNull
public final TextView statLabel1;

@NonNull
public final TextView statLabel2;

@NonNull
public final TextView statLabel3;

/**
 * The dividers are plain Views because bind takes them without a cast, so any view type is
 * accepted under these ids.
 */
@NonNull
public final View statDivider12;

@NonNull
public final View statDivider23;

/**
 * Only stores the references it is given and checks none of them. Non-null values are guaranteed
 * only when bind is the caller.
 */
public FragmentExerciseContentBinding(@NonNull
    androidx.core.widget.NestedScrollView rootScrollView, @NonNull LinearLayout addRecordButton,
    @NonNull FrameLayout chartContainer, @NonNull HeartbeatWaveView heartbeatWaveView,
    @NonNull LinearLayout emptyStateLayout, @NonNull LinearLayout lineChartLayout,
    @NonNull LinearLayout statsAreaLayout, @NonNull LineChart lineChart,
    @NonNull LinearLayout timeTabsLayout, @NonNull TextView monthTab, @NonNull TextView todayTab,
    @NonNull TextView weekTab, @NonNull TextView exerciseAvgText,
    @NonNull TextView exerciseNormalRingText, @NonNull TextView exerciseRangeText,
    @NonNull TextView statLabel1, @NonNull TextView statLabel2, @NonNull TextView statLabel3,
    @NonNull View statDivider12, @NonNull View statDivider23) {
  this.rootScrollView = rootScrollView;
  this.addRecordButton = addRecordButton;
  this.chartContainer = chartContainer;
  this.heartbeatWaveView = heartbeatWaveView;
  this.emptyStateLayout = emptyStateLayout;
  this.lineChartLayout = lineChartLayout;
  this.statsAreaLayout = statsAreaLayout;
  this.lineChart = lineChart;
  this.timeTabsLayout = timeTabsLayout;
  this.monthTab = monthTab;
  this.todayTab = todayTab;
  this.weekTab = weekTab;
  this.exerciseAvgText = exerciseAvgText;
  this.exerciseNormalRingText = exerciseNormalRingText;
  this.exerciseRangeText = exerciseRangeText;
  this.statLabel1 = statLabel1;
  this.statLabel2 = statLabel2;
  this.statLabel3 = statLabel3;
  this.statDivider12 = statDivider12;
  this.statDivider23 = statDivider23;
}

@Override
@NonNull
public final android.view.View getRoot() {
  return rootScrollView;
}

/**
 * The layout is inflated without a parent and left unattached. The caller places getRoot() in its
 * own container and must handle the null that bind may return.
 */
public static FragmentExerciseContentBinding inflate(@NonNull LayoutInflater inflater) {
  android.view.View root = inflater.inflate(R.layout.fragment_exercise_content, null, false);
  return bind(root);
}

/**
 * Looks up the required ids in order and stops at the first one missing. Example: if lineChart is
 * found but ll_chart_labels is absent, the break leaves id as R.id.ll_chart_labels, that name is
 * reported, and null is returned.
 */
public static FragmentExerciseContentBinding bind(@NonNull android.view.View rootView) {
  int id;
    // Each break leaves this labeled block with id still set to the id that failed, which skips
    // the constructor and falls through to the error report.
    missingId: {
      id = R.id.btn_add_record;
      LinearLayout btnAddRecord = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (btnAddRecord == null) {
        break missingId;
      }

      id = R.id.chart_container;
      FrameLayout chartContainer = (FrameLayout) ViewInsetsHelper.findView(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.heartbeat_wave_view;
      // Throws ClassCastException if a view exists under heartbeat_wave_view but is not a
      // HeartbeatWaveView. Only an absent view takes the null path.
      HeartbeatWaveView heartbeatWaveView = (HeartbeatWaveView) ViewInsetsHelper.findView(rootView, id);
      if (heartbeatWaveView == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      LinearLayout layoutEmptyState = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.layout_line_chart;
      LinearLayout layoutLineChart = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutLineChart == null) {
        break missingId;
      }

      id = R.id.layout_stats_area;
      LinearLayout layoutStatsArea = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutStatsArea == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = (LineChart) ViewInsetsHelper.findView(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // ll_chart_labels, ll_stats_inline and tv_empty_title are checked only for presence. A
      // missing one fails bind, while a found one is discarded and gets no field.
      id = R.id.ll_chart_labels;
      if (ViewInsetsHelper.findView(rootView, id) == null) {
        break missingId;
      }

      id = R.id.ll_stats_inline;
      if (ViewInsetsHelper.findView(rootView, id) == null) {
        break missingId;
      }

      id = R.id.ll_time_tabs;
      LinearLayout llTimeTabs = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (llTimeTabs == null) {
        break missingId;
      }

      id = R.id.tab_month;
      TextView tabMonth = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tabMonth == null) {
        break missingId;
      }

      id = R.id.tab_today;
      TextView tabToday = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tabToday == null) {
        break missingId;
      }

      id = R.id.tab_week;
      TextView tabWeek = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tabWeek == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      if (ViewInsetsHelper.findView(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tv_exercise_avg;
      TextView tvExerciseAvg = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvExerciseAvg == null) {
        break missingId;
      }

      id = R.id.tv_exercise_normal_ring;
      TextView tvExerciseNormalRing = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvExerciseNormalRing == null) {
        break missingId;
      }

      id = R.id.tv_exercise_range;
      TextView tvExerciseRange = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvExerciseRange == null) {
        break missingId;
      }

      id = R.id.tv_stat_label_1;
      TextView tvStatLabel1 = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvStatLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_stat_label_2;
      TextView tvStatLabel2 = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvStatLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_stat_label_3;
      TextView tvStatLabel3 = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvStatLabel3 == null) {
        break missingId;
      }

      id = R.id.view_stat_divider_1_2;
      View viewStatDivider12 = ViewInsetsHelper.findView(rootView, id);
      if (viewStatDivider12 == null) {
        break missingId;
      }

      id = R.id.view_stat_divider_2_3;
      View viewStatDivider23 = ViewInsetsHelper.findView(rootView, id);
      if (viewStatDivider23 == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded. Casting the root to NestedScrollView
      // throws ClassCastException if the layout's root is a different type.
      return new FragmentExerciseContentBinding((androidx.core.widget.NestedScrollView) rootView,
          btnAddRecord, chartContainer, heartbeatWaveView, layoutEmptyState, layoutLineChart,
          layoutStatsArea, lineChart, llTimeTabs, tabMonth, tabToday, tabWeek, tvExerciseAvg,
          tvExerciseNormalRing, tvExerciseRange, tvStatLabel1, tvStatLabel2, tvStatLabel3,
          viewStatDivider12, viewStatDivider23);
    }
    // Report the first required view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full package:type/entry resource name of the first missing id. null
    // is then returned in place of a binding.
    ViewErrorReporter.invalidId("Missing required view with ID: ".concat(missingId));
    return null;
}
}
