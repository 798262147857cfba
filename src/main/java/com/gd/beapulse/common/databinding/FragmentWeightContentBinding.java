/*
 * Gives typed access to the views of the fragment_weight_content layout, including a
 * charting-library LineChart and a HeartbeatWaveView. inflate builds the layout with no parent and
 * hands the root to bind. bind checks twenty child ids in alphabetical order and, only if every
 * one is found, builds the binding from the root and thirteen of those views. The first missing id
 * is reported by resource name and bind yields null; the fields never change after construction.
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

public final class FragmentWeightContentBinding implements BindingHolder {
   @NonNull
   public final LinearLayout rootView;

   /**
    * Found under btn_add_record and typed LinearLayout, not a Button class. A different class
    * under that id makes bind throw ClassCastException.
    */
   @NonNull
   public final LinearLayout addRecordButton;

   @NonNull
   public final FrameLayout chartContainer;

   /**
    * A class from com.gd.beapulse.ui.view. bind casts to it directly, so the layout must use this
    * class or a subclass under heartbeat_wave_view.
    */
   @NonNull
   public final HeartbeatWaveView heartbeatWaveView;

   @NonNull
   public final LinearLayout emptyStateLayout;

   /**
    * Found under layout_statistics_area. Field names differ from ids throughout, so match fields
    * to lookups by their position in the constructor call, not by name.
    */
   @NonNull
   public final LinearLayout statisticsAreaLayout;

   /**
    * The chart view from com.github.mikephil.charting, found under id lineChart. The sibling id
    * layout_line_chart is only checked for presence.
    */
   @NonNull
   public final LineChart lineChart;

   @NonNull
   public final LinearLayout timeTabsLayout;

   @NonNull
   public final TextView tabMonth;

   @NonNull
   public final TextView tabToday;

   @NonNull
   public final TextView tabWeek;

   @NonNull
   public final TextView weightAvgText;

   @NonNull
   public final TextView weightChangeText;

   @NonNull
   public final TextView weightRangeText;

   /**
    * Stores each argument in its field without checks. tabMonth, tabToday and tabWeek, and
    * likewise the three weight texts, are same-typed neighbours, so a swapped argument compiles
    * but points a field at the wrong view.
    */
   public FragmentWeightContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addRecordButton, @NonNull FrameLayout chartContainer, @NonNull HeartbeatWaveView heartbeatWaveView, @NonNull LinearLayout emptyStateLayout, @NonNull LinearLayout statisticsAreaLayout, @NonNull LineChart lineChart, @NonNull LinearLayout timeTabsLayout, @NonNull TextView tabMonth, @NonNull TextView tabToday, @NonNull TextView tabWeek, @NonNull TextView weightAvgText, @NonNull TextView weightChangeText, @NonNull TextView weightRangeText) {
      this.rootView = rootView;
      this.addRecordButton = addRecordButton;
      this.chartContainer = chartContainer;
      this.heartbeatWaveView = heartbeatWaveView;
      this.emptyStateLayout = emptyStateLayout;
      this.statisticsAreaLayout = statisticsAreaLayout;
      this.lineChart = lineChart;
      this.timeTabsLayout = timeTabsLayout;
      this.tabMonth = tabMonth;
      this.tabToday = tabToday;
      this.tabWeek = tabWeek;
      this.weightAvgText = weightAvgText;
      this.weightChangeText = weightChangeText;
      this.weightRangeText = weightRangeText;
   }

   /**
    * view must itself be a LinearLayout, since the cast at the end applies to it. Each child is
    * cast to its field's type as soon as it is found, so a class mismatch throws
    * ClassCastException rather than reaching the missing-id report.
    */
   public static FragmentWeightContentBinding bind(@NonNull View view) {
      // id tracks the lookup in progress so the report can name it. Example: if the first five
      // views exist but layout_statistics_area does not, id holds R.id.layout_statistics_area when
      // the nesting is left, and the message ends with id/layout_statistics_area.
      int id = R.id.btn_add_record;
      LinearLayout btn_add_record = (LinearLayout)ViewInsetsHelper.findChildViewById(view, R.id.btn_add_record);
      if (btn_add_record != null) {
         id = R.id.chart_container;
         FrameLayout chart_container = (FrameLayout)ViewInsetsHelper.findChildViewById(view, R.id.chart_container);
         if (chart_container != null) {
            id = R.id.heartbeat_wave_view;
            HeartbeatWaveView heartbeat_wave_view = (HeartbeatWaveView)ViewInsetsHelper.findChildViewById(view, R.id.heartbeat_wave_view);
            if (heartbeat_wave_view != null) {
               id = R.id.layout_empty_state;
               LinearLayout layout_empty_state = (LinearLayout)ViewInsetsHelper.findChildViewById(view, R.id.layout_empty_state);
               if (layout_empty_state != null) {
                  id = R.id.layout_line_chart;
                  // layout_line_chart, ll_chart_labels, ll_stats_inline, tv_empty_title and
                  // tv_stat_label_1 to 3 are required like the rest, so removing any of them from
                  // the layout makes bind fail. None of these seven is passed to the constructor.
                  LinearLayout layout_line_chart = (LinearLayout)ViewInsetsHelper.findChildViewById(view, R.id.layout_line_chart);
                  if (layout_line_chart != null) {
                     id = R.id.layout_statistics_area;
                     LinearLayout layout_statistics_area = (LinearLayout)ViewInsetsHelper.findChildViewById(view, R.id.layout_statistics_area);
                     if (layout_statistics_area != null) {
                        id = R.id.lineChart;
                        LineChart lineChart = (LineChart)ViewInsetsHelper.findChildViewById(view, R.id.lineChart);
                        if (lineChart != null) {
                           id = R.id.ll_chart_labels;
                           LinearLayout ll_chart_labels = (LinearLayout)ViewInsetsHelper.findChildViewById(view, R.id.ll_chart_labels);
                           if (ll_chart_labels != null) {
                              id = R.id.ll_stats_inline;
                              LinearLayout ll_stats_inline = (LinearLayout)ViewInsetsHelper.findChildViewById(view, R.id.ll_stats_inline);
                              if (ll_stats_inline != null) {
                                 id = R.id.ll_time_tabs;
                                 LinearLayout ll_time_tabs = (LinearLayout)ViewInsetsHelper.findChildViewById(view, R.id.ll_time_tabs);
                                 if (ll_time_tabs != null) {
                                    id = R.id.tab_month;
                                    TextView tab_month = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tab_month);
                                    if (tab_month != null) {
                                       id = R.id.tab_today;
                                       TextView tab_today = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tab_today);
                                       if (tab_today != null) {
                                          id = R.id.tab_week;
                                          TextView tab_week = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tab_week);
                                          if (tab_week != null) {
                                             id = R.id.tv_empty_title;
                                             TextView tv_empty_title = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_empty_title);
                                             if (tv_empty_title != null) {
                                                id = R.id.tv_stat_label_1;
                                                TextView tv_stat_label_1 = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_stat_label_1);
                                                if (tv_stat_label_1 != null) {
                                                   id = R.id.tv_stat_label_2;
                                                   TextView tv_stat_label_2 = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_stat_label_2);
                                                   if (tv_stat_label_2 != null) {
                                                      id = R.id.tv_stat_label_3;
                                                      TextView tv_stat_label_3 = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_stat_label_3);
                                                      if (tv_stat_label_3 != null) {
                                                         id = R.id.tv_weight_avg;
                                                         TextView tv_weight_avg = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_weight_avg);
                                                         if (tv_weight_avg != null) {
                                                            id = R.id.tv_weight_change;
                                                            TextView tv_weight_change = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_weight_change);
                                                            if (tv_weight_change != null) {
                                                               id = R.id.tv_weight_range;
                                                               TextView tv_weight_range = (TextView)ViewInsetsHelper.findChildViewById(view, R.id.tv_weight_range);
                                                               if (tv_weight_range != null) {
                                                                  // Reached only when all twenty lookups succeeded.
                                                                  // The root plus thirteen found views become the
                                                                  // fourteen fields.
                                                                  return new FragmentWeightContentBinding((LinearLayout)view, btn_add_record, chart_container, heartbeat_wave_view, layout_empty_state, layout_statistics_area, lineChart, ll_time_tabs, tab_month, tab_today, tab_week, tv_weight_avg, tv_weight_change, tv_weight_range);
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
      // Each null lookup drops here with id still naming it, and getResourceName gives the
      // readable name for the message. If report returns, the result is null and callers must cope
      // with it.
      BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
   }

   /**
    * Inflates with a null parent and attachToRoot false, leaving the root detached for the caller
    * to add. The result is whatever bind returns, including null.
    */
   public static FragmentWeightContentBinding inflate(@NonNull LayoutInflater inflater) {
      View v = inflater.inflate(R.layout.fragment_weight_content, null, false);
      return bind(v);
   }

   /**
    * Returns the root view passed to the constructor.
    */
   @NonNull
   @Override
   public final View getRoot() {
      return rootView;
   }
}
