/*
 * Gives typed access to the views of the home screen layout, so callers read fields instead of
 * searching by id. inflate builds the tree from R.layout.fragment_home and hands it to bind. bind
 * looks up each required id under the root in a fixed order, casts each hit to its expected type
 * and passes the kept views to the constructor. The first id that yields no view stops the search
 * and is reported through BindingErrors.fail with its resource name. getRoot returns the top
 * LinearLayout for callers to attach to their own hierarchy.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.view.AutoRowLayout;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

/**
 * Every field is final and set once in the constructor, so a binding never switches to another
 * view later. Build it through inflate or bind, which check that each view exists before
 * construction, not through the constructor.
 */
public final class FragmentHomeBinding implements BindingHolder {
  /**
   * The view passed to bind, cast to LinearLayout and stored under this name; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView bpHeart;

  @NonNull
  public final ImageView glucoseHeart;

  @NonNull
  public final ImageView weightHeart;

  @NonNull
  public final LinearLayout manageTip;

  @NonNull
  public final LinearLayout memberPromoBanner;

  /**
   * Bound to the custom AutoRowLayout at R.id.metrics_container. If the layout puts another class
   * under that id, bind throws ClassCastException rather than reaching the missing-view report.
   */
  @NonNull
  public final AutoRowLayout metricsContainer;

  /**
   * Kept as a plain View with no cast, so any view class under R.id.statusBarSpacer binds.
   */
  @NonNull
  public final View statusBarSpacer;

  /**
   * This field and the six tab fields after it are each a LinearLayout found by a tab_ id, for
   * example tab_uric_acid becomes tabUricAcid.
   */
  @NonNull
  public final LinearLayout tabBloodPressure;

  @NonNull
  public final LinearLayout tabDiet;

  @NonNull
  public final LinearLayout tabExercise;

  @NonNull
  public final LinearLayout tabGlucose;

  @NonNull
  public final LinearLayout tabMedication;

  @NonNull
  public final LinearLayout tabUricAcid;

  @NonNull
  public final LinearLayout tabWeight;

  /**
   * Field names do not always mirror ids: tv_bp_diff becomes tvBpDiff, but iv_bp_heart becomes
   * bpHeart. Go by the lookups in bind to find which layout id feeds which field.
   */
  @NonNull
  public final TextView tvBpDiff;

  @NonNull
  public final TextView tvBpValue;

  @NonNull
  public final TextView tvDietDiff;

  @NonNull
  public final TextView tvDietHint;

  @NonNull
  public final TextView tvExerciseDiff;

  @NonNull
  public final TextView tvExerciseHint;

  @NonNull
  public final TextView tvGlucoseDiff;

  @NonNull
  public final TextView tvGlucoseValue;

  @NonNull
  public final TextView tvHeaderDate;

  @NonNull
  public final TextView tvHeaderType;

  @NonNull
  public final TextView tvManageTipText;

  @NonNull
  public final TextView tvMedicationDiff;

  @NonNull
  public final TextView tvMedicationHint;

  @NonNull
  public final TextView tvMemberPromoSubtitle;

  @NonNull
  public final TextView tvMemberPromoTitle;

  @NonNull
  public final TextView tvUricDiff;

  @NonNull
  public final TextView tvUricValue;

  @NonNull
  public final TextView tvWeightDiff;

  @NonNull
  public final TextView tvWeightValue;

  /**
   * Last field and last constructor parameter, matching tv_sync_time, which is also the last
   * lookup in bind.
   */
  @NonNull
  public final TextView tvSyncTime;

  /**
   * Arguments are taken purely by position, and long runs share the type TextView. Swapping two of
   * them still compiles and silently binds the wrong view, so this order must stay in step with
   * the call in bind. References are stored without any checks.
   */
  public FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView bpHeart,
      @NonNull ImageView glucoseHeart, @NonNull ImageView weightHeart,
      @NonNull LinearLayout manageTip, @NonNull LinearLayout memberPromoBanner,
      @NonNull AutoRowLayout metricsContainer, @NonNull View statusBarSpacer,
      @NonNull LinearLayout tabBloodPressure, @NonNull LinearLayout tabDiet,
      @NonNull LinearLayout tabExercise, @NonNull LinearLayout tabGlucose,
      @NonNull LinearLayout tabMedication, @NonNull LinearLayout tabUricAcid,
      @NonNull LinearLayout tabWeight, @NonNull TextView tvBpDiff, @NonNull TextView tvBpValue,
      @NonNull TextView tvDietDiff, @NonNull TextView tvDietHint, @NonNull TextView tvExerciseDiff,
      @NonNull TextView tvExerciseHint, @NonNull TextView tvGlucoseDiff,
      @NonNull TextView tvGlucoseValue, @NonNull TextView tvHeaderDate,
      @NonNull TextView tvHeaderType, @NonNull TextView tvManageTipText,
      @NonNull TextView tvMedicationDiff, @NonNull TextView tvMedicationHint,
      @NonNull TextView tvMemberPromoSubtitle, @NonNull TextView tvMemberPromoTitle,
      @NonNull TextView tvUricDiff, @NonNull TextView tvUricValue, @NonNull TextView tvWeightDiff,
      @NonNull TextView tvWeightValue, @NonNull TextView tvSyncTime) {
    // The root parameter is stored under a different name, rootLayout.
    this.rootLayout = rootView;
    this.bpHeart = bpHeart;
    this.glucoseHeart = glucoseHeart;
    this.weightHeart = weightHeart;
    this.manageTip = manageTip;
    this.memberPromoBanner = memberPromoBanner;
    this.metricsContainer = metricsContainer;
    this.statusBarSpacer = statusBarSpacer;
    this.tabBloodPressure = tabBloodPressure;
    this.tabDiet = tabDiet;
    this.tabExercise = tabExercise;
    this.tabGlucose = tabGlucose;
    this.tabMedication = tabMedication;
    this.tabUricAcid = tabUricAcid;
    this.tabWeight = tabWeight;
    this.tvBpDiff = tvBpDiff;
    this.tvBpValue = tvBpValue;
    this.tvDietDiff = tvDietDiff;
    this.tvDietHint = tvDietHint;
    this.tvExerciseDiff = tvExerciseDiff;
    this.tvExerciseHint = tvExerciseHint;
    this.tvGlucoseDiff = tvGlucoseDiff;
    this.tvGlucoseValue = tvGlucoseValue;
    this.tvHeaderDate = tvHeaderDate;
    this.tvHeaderType = tvHeaderType;
    this.tvManageTipText = tvManageTipText;
    this.tvMedicationDiff = tvMedicationDiff;
    this.tvMedicationHint = tvMedicationHint;
    this.tvMemberPromoSubtitle = tvMemberPromoSubtitle;
    this.tvMemberPromoTitle = tvMemberPromoTitle;
    this.tvUricDiff = tvUricDiff;
    this.tvUricValue = tvUricValue;
    this.tvWeightDiff = tvWeightDiff;
    this.tvWeightValue = tvWeightValue;
    this.tvSyncTime = tvSyncTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached tree. Layout params declared on the
    // XML root are not resolved until a caller adds the root to a parent. bind then validates the
    // children.
    return bind(inflater.inflate(R.layout.fragment_home, null, false));
  }

  /**
   * Not marked NonNull: it returns null if BindingErrors.fail returns normally. rootView must be
   * the LinearLayout root of fragment_home, or the cast in the final constructor call throws.
   */
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup comes back null, the break leaves this
    // value in place so the error names exactly that id.
    int id;
    // Every successful path returns from inside this block. Only a break reaches the code after
    // it, which makes that code the failure path.
    missingId: {
    // fl_home_content, headerContainer, iv_glucose_icon, toolbar_container and tv_glucose_label
    // must exist for bind to succeed, yet no field holds them. Removing any of them from the
    // layout makes binding fail.
    id = R.id.fl_home_content;
    // The cast runs before the null test. A null casts without error, but a view of another class
    // throws ClassCastException here.
    FrameLayout flHomeContent = (FrameLayout) ViewInsetsHelper.findView(rootView, id);
    if (flHomeContent == null) {
      break missingId;
    }

    id = R.id.headerContainer;
    LinearLayout headerContainer = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
    if (headerContainer == null) {
      break missingId;
    }

    // Stored as bpHeart; the iv_ prefix is dropped.
    id = R.id.iv_bp_heart;
    ImageView ivBpHeart = (ImageView) ViewInsetsHelper.findView(rootView, id);
    if (ivBpHeart == null) {
      break missingId;
    }

    id = R.id.iv_glucose_heart;
    ImageView ivGlucoseHeart = (ImageView) ViewInsetsHelper.findView(rootView, id);
    if (ivGlucoseHeart == null) {
      break missingId;
    }

    id = R.id.iv_glucose_icon;
    ImageView ivGlucoseIcon = (ImageView) ViewInsetsHelper.findView(rootView, id);
    if (ivGlucoseIcon == null) {
      break missingId;
    }

    id = R.id.iv_weight_heart;
    ImageView ivWeightHeart = (ImageView) ViewInsetsHelper.findView(rootView, id);
    if (ivWeightHeart == null) {
      break missingId;
    }

    id = R.id.manage_tip;
    LinearLayout manageTip = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
    if (manageTip == null) {
      break missingId;
    }

    id = R.id.member_promo_banner;
    LinearLayout memberPromoBanner = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
    if (memberPromoBanner == null) {
      break missingId;
    }

    id = R.id.metrics_container;
    AutoRowLayout metricsContainer = (AutoRowLayout) ViewInsetsHelper.findView(rootView, id);
    if (metricsContainer == null) {
      break missingId;
    }

    id = R.id.statusBarSpacer;
    View statusBarSpacer = ViewInsetsHelper.findView(rootView, id);
    if (statusBarSpacer == null) {
      break missingId;
    }

    id = R.id.tab_blood_pressure;
    LinearLayout tabBloodPressure = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
    if (tabBloodPressure == null) {
      break missingId;
    }

    id = R.id.tab_diet;
    LinearLayout tabDiet = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
    if (tabDiet == null) {
      break missingId;
    }

    id = R.id.tab_exercise;
    LinearLayout tabExercise = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
    if (tabExercise == null) {
      break missingId;
    }

    id = R.id.tab_glucose;
    LinearLayout tabGlucose = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
    if (tabGlucose == null) {
      break missingId;
    }

    id = R.id.tab_medication;
    LinearLayout tabMedication = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
    if (tabMedication == null) {
      break missingId;
    }

    id = R.id.tab_uric_acid;
    LinearLayout tabUricAcid = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
    if (tabUricAcid == null) {
      break missingId;
    }

    id = R.id.tab_weight;
    LinearLayout tabWeight = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
    if (tabWeight == null) {
      break missingId;
    }

    // A required presence check only; the result is passed nowhere.
    id = R.id.toolbar_container;
    LinearLayout toolbarContainer = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
    if (toolbarContainer == null) {
      break missingId;
    }

    id = R.id.tv_bp_diff;
    TextView tvBpDiff = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvBpDiff == null) {
      break missingId;
    }

    id = R.id.tv_bp_value;
    TextView tvBpValue = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvBpValue == null) {
      break missingId;
    }

    id = R.id.tv_diet_diff;
    TextView tvDietDiff = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvDietDiff == null) {
      break missingId;
    }

    id = R.id.tv_diet_hint;
    TextView tvDietHint = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvDietHint == null) {
      break missingId;
    }

    id = R.id.tv_exercise_diff;
    TextView tvExerciseDiff = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvExerciseDiff == null) {
      break missingId;
    }

    id = R.id.tv_exercise_hint;
    TextView tvExerciseHint = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvExerciseHint == null) {
      break missingId;
    }

    id = R.id.tv_glucose_diff;
    TextView tvGlucoseDiff = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvGlucoseDiff == null) {
      break missingId;
    }

    // Required like the views above, though nothing keeps it.
    id = R.id.tv_glucose_label;
    TextView tvGlucoseLabel = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvGlucoseLabel == null) {
      break missingId;
    }

    id = R.id.tv_glucose_value;
    TextView tvGlucoseValue = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvGlucoseValue == null) {
      break missingId;
    }

    id = R.id.tv_header_date;
    TextView tvHeaderDate = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvHeaderDate == null) {
      break missingId;
    }

    id = R.id.tv_header_type;
    TextView tvHeaderType = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvHeaderType == null) {
      break missingId;
    }

    id = R.id.tv_manage_tip_text;
    TextView tvManageTipText = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvManageTipText == null) {
      break missingId;
    }

    id = R.id.tv_medication_diff;
    TextView tvMedicationDiff = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvMedicationDiff == null) {
      break missingId;
    }

    id = R.id.tv_medication_hint;
    TextView tvMedicationHint = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvMedicationHint == null) {
      break missingId;
    }

    id = R.id.tv_member_promo_subtitle;
    TextView tvMemberPromoSubtitle = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvMemberPromoSubtitle == null) {
      break missingId;
    }

    id = R.id.tv_member_promo_title;
    TextView tvMemberPromoTitle = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvMemberPromoTitle == null) {
      break missingId;
    }

    id = R.id.tv_uric_diff;
    TextView tvUricDiff = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvUricDiff == null) {
      break missingId;
    }

    id = R.id.tv_uric_value;
    TextView tvUricValue = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvUricValue == null) {
      break missingId;
    }

    id = R.id.tv_weight_diff;
    TextView tvWeightDiff = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvWeightDiff == null) {
      break missingId;
    }

    id = R.id.tv_weight_value;
    TextView tvWeightValue = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvWeightValue == null) {
      break missingId;
    }

      // Checked last, so it is reached only after every earlier id was found.
      id = R.id.tv_sync_time;
      TextView tvSyncTime = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvSyncTime == null) {
        break missingId;
      }

    // The root cast to LinearLayout happens only here, after all child lookups succeed. Each
    // argument lines up position by position with the constructor's parameter list.
    return new FragmentHomeBinding((LinearLayout) rootView, ivBpHeart, ivGlucoseHeart,
        ivWeightHeart, manageTip, memberPromoBanner, metricsContainer, statusBarSpacer,
        tabBloodPressure, tabDiet, tabExercise, tabGlucose, tabMedication, tabUricAcid, tabWeight,
        tvBpDiff, tvBpValue, tvDietDiff, tvDietHint, tvExerciseDiff, tvExerciseHint, tvGlucoseDiff,
        tvGlucoseValue, tvHeaderDate, tvHeaderType, tvManageTipText, tvMedicationDiff,
        tvMedicationHint, tvMemberPromoSubtitle, tvMemberPromoTitle, tvUricDiff, tvUricValue,
        tvWeightDiff, tvWeightValue, tvSyncTime);
    }
    // Reached when a required view is missing from the layout.
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // Worked case: if tab_diet is missing, id still equals R.id.tab_diet, getResourceName yields a
    // name of the form package:id/tab_diet, and fail receives "Missing required view with ID: "
    // followed by that name. Callers get null only when fail does not throw.
    return null;
  }
}
