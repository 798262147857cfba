/*
 * Wraps the views of the activity_correlation layout in one object of typed, final references, so
 * callers reach them without repeated lookups. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up each required child by id in a fixed order
 * and stops at the first one it cannot find. Only when all are present does it call the
 * constructor, which just stores each reference. The root must be a LinearLayout, and getRoot
 * returns that same view for the caller to attach to a window or parent.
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
 * Holds no state beyond the final view references set in the constructor, so one instance stays
 * tied to the single view tree it was bound to; binding another tree needs a new instance from
 * bind or inflate.
 */
public final class ActivityCorrelationBinding implements BindingHolder {
  /**
   * The layout's root: the very view passed to bind, after a cast, and the one getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutGlucoseTop;

  @NonNull
  public final LinearLayout layoutGroupBp;

  @NonNull
  public final LinearLayout layoutGroupGlucose;

  @NonNull
  public final LinearLayout layoutGroupUric;

  @NonNull
  public final LinearLayout layoutSampleTip;

  @NonNull
  public final LinearLayout layoutUnlockHint;

  /**
   * Typed only as View, so bind accepts any view class under this id, unlike the other fields,
   * whose lookups are cast to a concrete widget type.
   */
  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final TextView tvBpCompare;

  @NonNull
  public final TextView tvBpConclusion;

  @NonNull
  public final TextView tvBpDetail;

  @NonNull
  public final TextView tvBpPeriod;

  @NonNull
  public final TextView tvGlucoseCompare;

  @NonNull
  public final TextView tvGlucoseConclusion;

  @NonNull
  public final TextView tvGlucoseDetail;

  @NonNull
  public final TextView tvGlucosePeriod;

  @NonNull
  public final TextView tvGlucoseTopTitle;

  @NonNull
  public final TextView tvSampleTip;

  @NonNull
  public final TextView tvUnlockHint;

  @NonNull
  public final TextView tvUricCompare;

  @NonNull
  public final TextView tvUricConclusion;

  @NonNull
  public final TextView tvUricDetail;

  @NonNull
  public final TextView tvUricPeriod;

  /**
   * Only assigns its arguments, with no checks of its own; bind is the path that first confirms
   * every one of them was found.
   */
  public ActivityCorrelationBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutGlucoseTop, @NonNull LinearLayout layoutGroupBp,
      @NonNull LinearLayout layoutGroupGlucose, @NonNull LinearLayout layoutGroupUric,
      @NonNull LinearLayout layoutSampleTip, @NonNull LinearLayout layoutUnlockHint,
      @NonNull View statusBarSpacer, @NonNull TextView tvBpCompare, @NonNull TextView tvBpConclusion,
      @NonNull TextView tvBpDetail, @NonNull TextView tvBpPeriod, @NonNull TextView tvGlucoseCompare,
      @NonNull TextView tvGlucoseConclusion, @NonNull TextView tvGlucoseDetail,
      @NonNull TextView tvGlucosePeriod, @NonNull TextView tvGlucoseTopTitle,
      @NonNull TextView tvSampleTip, @NonNull TextView tvUnlockHint, @NonNull TextView tvUricCompare,
      @NonNull TextView tvUricConclusion, @NonNull TextView tvUricDetail,
      @NonNull TextView tvUricPeriod) {
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.layoutGlucoseTop = layoutGlucoseTop;
    this.layoutGroupBp = layoutGroupBp;
    this.layoutGroupGlucose = layoutGroupGlucose;
    this.layoutGroupUric = layoutGroupUric;
    this.layoutSampleTip = layoutSampleTip;
    this.layoutUnlockHint = layoutUnlockHint;
    this.statusBarSpacer = statusBarSpacer;
    this.tvBpCompare = tvBpCompare;
    this.tvBpConclusion = tvBpConclusion;
    this.tvBpDetail = tvBpDetail;
    this.tvBpPeriod = tvBpPeriod;
    this.tvGlucoseCompare = tvGlucoseCompare;
    this.tvGlucoseConclusion = tvGlucoseConclusion;
    this.tvGlucoseDetail = tvGlucoseDetail;
    this.tvGlucosePeriod = tvGlucosePeriod;
    this.tvGlucoseTopTitle = tvGlucoseTopTitle;
    this.tvSampleTip = tvSampleTip;
    this.tvUnlockHint = tvUnlockHint;
    this.tvUricCompare = tvUricCompare;
    this.tvUricConclusion = tvUricConclusion;
    this.tvUricDetail = tvUricDetail;
    this.tvUricPeriod = tvUricPeriod;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCorrelationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the tree detached, and the root's own layout_
    // attributes are not resolved against any parent; the caller attaches getRoot afterwards, for
    // example through setContentView.
    return bind(inflater.inflate(R.layout.activity_correlation, null, false));
  }

  @NonNull
  public static ActivityCorrelationBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up. After a break it still names the view that was not
    // found, which is what the error message reports.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below; the only
    // normal exit is the return of a fully built binding.
    missingId: {
      id = R.id.ivBack;
      // The cast runs before the null check, so a view with this id but of another class raises
      // ClassCastException instead of producing the missing-view report.
      ImageView ivBack = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutGlucoseTop;
      LinearLayout layoutGlucoseTop = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutGlucoseTop == null) {
        break missingId;
      }

      id = R.id.layoutGroupBp;
      LinearLayout layoutGroupBp = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutGroupBp == null) {
        break missingId;
      }

      id = R.id.layoutGroupGlucose;
      LinearLayout layoutGroupGlucose = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutGroupGlucose == null) {
        break missingId;
      }

      id = R.id.layoutGroupUric;
      LinearLayout layoutGroupUric = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutGroupUric == null) {
        break missingId;
      }

      id = R.id.layoutSampleTip;
      LinearLayout layoutSampleTip = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutSampleTip == null) {
        break missingId;
      }

      id = R.id.layoutUnlockHint;
      LinearLayout layoutUnlockHint = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutUnlockHint == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findView(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.tvBpCompare;
      TextView tvBpCompare = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvBpCompare == null) {
        break missingId;
      }

      id = R.id.tvBpConclusion;
      TextView tvBpConclusion = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvBpConclusion == null) {
        break missingId;
      }

      id = R.id.tvBpDetail;
      TextView tvBpDetail = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvBpDetail == null) {
        break missingId;
      }

      id = R.id.tvBpPeriod;
      TextView tvBpPeriod = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvBpPeriod == null) {
        break missingId;
      }

      // required view without a field
      id = R.id.tvDisclaimer;
      // The result is discarded, but the lookup still makes tvDisclaimer part of the layout's
      // contract: removing it from activity_correlation makes bind fail even though no field
      // refers to it.
      if ((TextView) ViewInsetsHelper.findView(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tvGlucoseCompare;
      TextView tvGlucoseCompare = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvGlucoseCompare == null) {
        break missingId;
      }

      id = R.id.tvGlucoseConclusion;
      TextView tvGlucoseConclusion = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvGlucoseConclusion == null) {
        break missingId;
      }

      id = R.id.tvGlucoseDetail;
      TextView tvGlucoseDetail = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvGlucoseDetail == null) {
        break missingId;
      }

      id = R.id.tvGlucosePeriod;
      TextView tvGlucosePeriod = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvGlucosePeriod == null) {
        break missingId;
      }

      id = R.id.tvGlucoseTopTitle;
      TextView tvGlucoseTopTitle = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvGlucoseTopTitle == null) {
        break missingId;
      }

      id = R.id.tvSampleTip;
      TextView tvSampleTip = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvSampleTip == null) {
        break missingId;
      }

      // required view without a field
      id = R.id.tvTitle;
      // As with tvDisclaimer, tvTitle must exist for binding to succeed, yet callers cannot reach
      // it through this object.
      if ((TextView) ViewInsetsHelper.findView(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tvUnlockHint;
      TextView tvUnlockHint = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvUnlockHint == null) {
        break missingId;
      }

      id = R.id.tvUricCompare;
      TextView tvUricCompare = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvUricCompare == null) {
        break missingId;
      }

      id = R.id.tvUricConclusion;
      TextView tvUricConclusion = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvUricConclusion == null) {
        break missingId;
      }

      id = R.id.tvUricDetail;
      TextView tvUricDetail = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvUricDetail == null) {
        break missingId;
      }

      id = R.id.tvUricPeriod;
      TextView tvUricPeriod = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvUricPeriod == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a layout whose root is not a
      // LinearLayout passes every check and then fails here with ClassCastException.
      return new ActivityCorrelationBinding((LinearLayout) rootView, ivBack, layoutGlucoseTop,
          layoutGroupBp, layoutGroupGlucose, layoutGroupUric, layoutSampleTip, layoutUnlockHint,
          statusBarSpacer, tvBpCompare, tvBpConclusion, tvBpDetail, tvBpPeriod, tvGlucoseCompare,
          tvGlucoseConclusion, tvGlucoseDetail, tvGlucosePeriod, tvGlucoseTopTitle, tvSampleTip,
          tvUnlockHint, tvUricCompare, tvUricConclusion, tvUricDetail, tvUricPeriod);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, so if tvBpPeriod were absent the message would end in id/tvBpPeriod after the package
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup order decides which view is named when several are missing. Only the first one in
    // the sequence is reported: with both tvBpDetail and tvUricPeriod gone, the message names
    // tvBpDetail.
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
