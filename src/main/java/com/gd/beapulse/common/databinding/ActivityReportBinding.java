/*
 * Wraps the views of the activity_report layout so callers reach them through typed final fields
 * instead of repeated lookups. inflate builds the layout with no parent and hands its root to
 * bind. bind looks up each required child by id in a fixed order, casts it to its expected class
 * and, once every lookup has succeeded, passes the views to the constructor, which stores them. If
 * a lookup comes back null, bind stops at that id, builds an error message from its resource name
 * and returns null if the error call returns. All fields are final, so a binding keeps the views
 * it was built with.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

/**
 * Implementing BindingHolder lets code typed against that interface obtain the root view through
 * getRoot.
 */
public final class ActivityReportBinding implements BindingHolder {
  @NonNull
  public final LinearLayout cardCorrelation;

  @NonNull
  public final LinearLayout cardDailyTodo;

  @NonNull
  public final LinearLayout cardSummary;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCorrList;

  @NonNull
  public final LinearLayout llMetricList;

  @NonNull
  public final LinearLayout llSummaryLocked;

  @NonNull
  public final LinearLayout llSummarySkeleton;

  @NonNull
  public final LinearLayout llTodoList;

  /**
   * This is the same object passed to bind, cast to LinearLayout; getRoot returns it, so putting
   * this screen's content on display means adding this view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Typed as plain View, so its lookup accepts any view class and no cast can fail for it.
   */
  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final TextView tabDaily;

  @NonNull
  public final TextView tabMonthly;

  @NonNull
  public final TextView tabWeekly;

  @NonNull
  public final TextView tvCorrMore;

  @NonNull
  public final TextView tvCorrTag;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvSummaryIcon;

  @NonNull
  public final TextView tvSummaryTag;

  @NonNull
  public final TextView tvThresholdGoSetting;

  @NonNull
  public final TextView tvThresholdHint;

  @NonNull
  public final TextView tvUnlockSummary;

  /**
   * Parameters are positional and many share a type, so swapping two LinearLayout or TextView
   * arguments still compiles but wires fields to the wrong views; the argument order in bind must
   * match this list exactly.
   */
  public ActivityReportBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout cardCorrelation, @NonNull LinearLayout cardDailyTodo,
      @NonNull LinearLayout cardSummary, @NonNull ImageView ivBack,
      @NonNull LinearLayout llCorrList, @NonNull LinearLayout llMetricList,
      @NonNull LinearLayout llSummaryLocked, @NonNull LinearLayout llSummarySkeleton,
      @NonNull LinearLayout llTodoList, @NonNull View statusBarSpacer, @NonNull TextView tabDaily,
      @NonNull TextView tabMonthly, @NonNull TextView tabWeekly, @NonNull TextView tvCorrMore,
      @NonNull TextView tvCorrTag, @NonNull TextView tvDisclaimer, @NonNull TextView tvSummary,
      @NonNull TextView tvSummaryIcon, @NonNull TextView tvSummaryTag,
      @NonNull TextView tvThresholdGoSetting, @NonNull TextView tvThresholdHint,
      @NonNull TextView tvUnlockSummary) {
    this.rootLayout = rootLayout;
    this.cardCorrelation = cardCorrelation;
    this.cardDailyTodo = cardDailyTodo;
    this.cardSummary = cardSummary;
    this.ivBack = ivBack;
    this.llCorrList = llCorrList;
    this.llMetricList = llMetricList;
    this.llSummaryLocked = llSummaryLocked;
    this.llSummarySkeleton = llSummarySkeleton;
    this.llTodoList = llTodoList;
    this.statusBarSpacer = statusBarSpacer;
    this.tabDaily = tabDaily;
    this.tabMonthly = tabMonthly;
    this.tabWeekly = tabWeekly;
    this.tvCorrMore = tvCorrMore;
    this.tvCorrTag = tvCorrTag;
    this.tvDisclaimer = tvDisclaimer;
    this.tvSummary = tvSummary;
    this.tvSummaryIcon = tvSummaryIcon;
    this.tvSummaryTag = tvSummaryTag;
    this.tvThresholdGoSetting = tvThresholdGoSetting;
    this.tvThresholdHint = tvThresholdHint;
    this.tvUnlockSummary = tvUnlockSummary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * With a null parent and attachToRoot false, the new root is not attached anywhere and
   * LayoutInflater does not build LayoutParams for it from its layout_ attributes; the caller
   * attaches the result, for example with setContentView(binding.getRoot()).
   */
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_report, null, false));
  }

  /**
   * rootView must be the root of this layout and a LinearLayout; the cast in the final return
   * throws ClassCastException otherwise, but only after every child lookup has succeeded.
   */
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup can still be read after a
    // break.
    int id;
    // A break out of this block skips the successful return and lands on the error path below. The
    // lookups run top to bottom and the first null ends them: if cardDailyTodo is absent, id holds
    // R.id.cardDailyTodo at the break, cardSummary and the later views are never looked up, and
    // the message names cardDailyTodo.
    missingId: {
      id = R.id.cardCorrelation;
      // A found view of the wrong class throws ClassCastException here instead of taking the
      // missing-view path.
      LinearLayout cardCorrelation = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (cardCorrelation == null) {
        break missingId;
      }

      id = R.id.cardDailyTodo;
      LinearLayout cardDailyTodo = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (cardDailyTodo == null) {
        break missingId;
      }

      id = R.id.cardSummary;
      LinearLayout cardSummary = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (cardSummary == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewInsetsHelper.findChildView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llCorrList;
      LinearLayout llCorrList = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (llCorrList == null) {
        break missingId;
      }

      id = R.id.llMetricList;
      LinearLayout llMetricList = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (llMetricList == null) {
        break missingId;
      }

      id = R.id.llSummaryLocked;
      LinearLayout llSummaryLocked = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (llSummaryLocked == null) {
        break missingId;
      }

      id = R.id.llSummarySkeleton;
      LinearLayout llSummarySkeleton = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (llSummarySkeleton == null) {
        break missingId;
      }

      id = R.id.llTodoList;
      LinearLayout llTodoList = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (llTodoList == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findChildView(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.tabDaily;
      TextView tabDaily = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tabDaily == null) {
        break missingId;
      }

      id = R.id.tabMonthly;
      TextView tabMonthly = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tabMonthly == null) {
        break missingId;
      }

      id = R.id.tabWeekly;
      TextView tabWeekly = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tabWeekly == null) {
        break missingId;
      }

      id = R.id.tvCorrMore;
      TextView tvCorrMore = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tvCorrMore == null) {
        break missingId;
      }

      id = R.id.tvCorrTag;
      TextView tvCorrTag = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tvCorrTag == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      TextView tvDisclaimer = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvSummaryIcon;
      TextView tvSummaryIcon = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tvSummaryIcon == null) {
        break missingId;
      }

      id = R.id.tvSummaryTag;
      TextView tvSummaryTag = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tvSummaryTag == null) {
        break missingId;
      }

      id = R.id.tvThresholdGoSetting;
      TextView tvThresholdGoSetting = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tvThresholdGoSetting == null) {
        break missingId;
      }

      id = R.id.tvThresholdHint;
      TextView tvThresholdHint = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tvThresholdHint == null) {
        break missingId;
      }

      // tvTitle is required like the others, so a layout without it makes bind fail; the view it
      // finds is neither stored in a field nor passed to the constructor.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnlockSummary;
      TextView tvUnlockSummary = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tvUnlockSummary == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what makes the constructor's
      // @NonNull parameters hold.
      return new ActivityReportBinding((LinearLayout) rootView, cardCorrelation, cardDailyTodo,
          cardSummary, ivBack, llCorrList, llMetricList, llSummaryLocked, llSummarySkeleton,
          llTodoList, statusBarSpacer, tabDaily, tabMonthly, tabWeekly, tvCorrMore, tvCorrTag,
          tvDisclaimer, tvSummary, tvSummaryIcon, tvSummaryTag, tvThresholdGoSetting,
          tvThresholdHint, tvUnlockSummary);
    }
    // getResourceName turns the numeric id into package:type/entry form, for example
    // <package>:id/tvSummary, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    // Reached only if missingView returns normally; the caller then gets null rather than a
    // binding, so a null result means a required id was absent.
    return null;
  }
}
