/*
 * Maps the activity_export_data layout onto one object of final, typed view references, so the
 * export screen's code can reach its checkboxes, range chips, column headers, status panels and
 * list without repeated lookups. inflate builds the detached tree and hands its root to bind. bind
 * walks the child ids in a fixed order, storing each id before its lookup so that a failure can
 * name it. It builds the binding only when every required view has been found, including four that
 * get no field. The root must be a FrameLayout, and getRoot returns it unchanged.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

/**
 * Fields are final and set once, so the binding belongs to one view tree; the views themselves
 * stay mutable for the screen's code to update.
 */
public final class ActivityExportDataBinding implements BindingHolder {
  /**
   * The root FrameLayout, the same object bind received after its cast.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Several button fields are typed TextView or ImageView rather than Button, and btnSelectAll is
   * a CheckBox. bind casts to exactly these classes, so changing a widget's class in the layout to
   * one outside that type means changing the field type as well.
   */
  @NonNull
  public final TextView btnContinueExport;

  @NonNull
  public final TextView btnExport;

  @NonNull
  public final TextView btnOpenFile;

  @NonNull
  public final ImageView btnOpenFolder;

  @NonNull
  public final CheckBox btnSelectAll;

  @NonNull
  public final TextView btnShareFile;

  /**
   * The seven cb fields are CheckBox casts too. bind checks them in the order bp, diet, exercise,
   * glucose, medication, ua, weight, so the first missing one in that order is the one reported.
   */
  @NonNull
  public final CheckBox cbBp;

  @NonNull
  public final CheckBox cbDiet;

  @NonNull
  public final CheckBox cbExercise;

  @NonNull
  public final CheckBox cbGlucose;

  @NonNull
  public final CheckBox cbMedication;

  @NonNull
  public final CheckBox cbUa;

  @NonNull
  public final CheckBox cbWeight;

  /**
   * The range chips are plain TextViews, and this binding keeps no selection state for them.
   */
  @NonNull
  public final TextView chipHalfMonth;

  @NonNull
  public final TextView chipMonth;

  @NonNull
  public final TextView chipWeek;

  /**
   * A second FrameLayout, distinct from the root, found by its own id fragment_overlay.
   */
  @NonNull
  public final FrameLayout fragmentOverlay;

  @NonNull
  public final TextView hdrBp;

  @NonNull
  public final TextView hdrDiet;

  @NonNull
  public final TextView hdrExercise;

  @NonNull
  public final TextView hdrFasting;

  @NonNull
  public final TextView hdrMed;

  @NonNull
  public final TextView hdrPostmeal;

  @NonNull
  public final TextView hdrSnack;

  @NonNull
  public final TextView hdrUa;

  @NonNull
  public final TextView hdrWeight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final LinearLayout layoutColumnSelector;

  @NonNull
  public final LinearLayout layoutEmptyHint;

  @NonNull
  public final LinearLayout layoutExportSuccess;

  @NonNull
  public final LinearLayout layoutExporting;

  /**
   * Looked up like any other view; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerAll;

  /**
   * Bound and cast as a LinearLayout, so the view under scroll_all must be that class.
   */
  @NonNull
  public final LinearLayout scrollAll;

  /**
   * Typed as View, so no cast is applied and any view class under statusBarSpacer passes.
   */
  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvProfileInfo;

  /**
   * Assigns each argument to its field with no checks. bind passes the arguments in this same
   * order, so adding a view means extending the field list, this parameter list and the bind call
   * together, keeping the positions aligned.
   */
  public ActivityExportDataBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView btnContinueExport, @NonNull TextView btnExport,
      @NonNull TextView btnOpenFile, @NonNull ImageView btnOpenFolder,
      @NonNull CheckBox btnSelectAll, @NonNull TextView btnShareFile, @NonNull CheckBox cbBp,
      @NonNull CheckBox cbDiet, @NonNull CheckBox cbExercise, @NonNull CheckBox cbGlucose,
      @NonNull CheckBox cbMedication, @NonNull CheckBox cbUa, @NonNull CheckBox cbWeight,
      @NonNull TextView chipHalfMonth, @NonNull TextView chipMonth, @NonNull TextView chipWeek,
      @NonNull FrameLayout fragmentOverlay, @NonNull TextView hdrBp, @NonNull TextView hdrDiet,
      @NonNull TextView hdrExercise, @NonNull TextView hdrFasting, @NonNull TextView hdrMed,
      @NonNull TextView hdrPostmeal, @NonNull TextView hdrSnack, @NonNull TextView hdrUa,
      @NonNull TextView hdrWeight, @NonNull ImageView ivBack, @NonNull ImageView ivEmptyIcon,
      @NonNull LinearLayout layoutBottomBar, @NonNull LinearLayout layoutColumnSelector,
      @NonNull LinearLayout layoutEmptyHint, @NonNull LinearLayout layoutExportSuccess,
      @NonNull LinearLayout layoutExporting, @NonNull RecyclerView recyclerAll,
      @NonNull LinearLayout scrollAll, @NonNull View statusBarSpacer, @NonNull TextView tvEmptyTip,
      @NonNull TextView tvEmptyTitle, @NonNull TextView tvFileName,
      @NonNull TextView tvProfileInfo) {
    this.rootLayout = rootLayout;
    this.btnContinueExport = btnContinueExport;
    this.btnExport = btnExport;
    this.btnOpenFile = btnOpenFile;
    this.btnOpenFolder = btnOpenFolder;
    this.btnSelectAll = btnSelectAll;
    this.btnShareFile = btnShareFile;
    this.cbBp = cbBp;
    this.cbDiet = cbDiet;
    this.cbExercise = cbExercise;
    this.cbGlucose = cbGlucose;
    this.cbMedication = cbMedication;
    this.cbUa = cbUa;
    this.cbWeight = cbWeight;
    this.chipHalfMonth = chipHalfMonth;
    this.chipMonth = chipMonth;
    this.chipWeek = chipWeek;
    this.fragmentOverlay = fragmentOverlay;
    this.hdrBp = hdrBp;
    this.hdrDiet = hdrDiet;
    this.hdrExercise = hdrExercise;
    this.hdrFasting = hdrFasting;
    this.hdrMed = hdrMed;
    this.hdrPostmeal = hdrPostmeal;
    this.hdrSnack = hdrSnack;
    this.hdrUa = hdrUa;
    this.hdrWeight = hdrWeight;
    this.ivBack = ivBack;
    this.ivEmptyIcon = ivEmptyIcon;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutColumnSelector = layoutColumnSelector;
    this.layoutEmptyHint = layoutEmptyHint;
    this.layoutExportSuccess = layoutExportSuccess;
    this.layoutExporting = layoutExporting;
    this.recyclerAll = recyclerAll;
    this.scrollAll = scrollAll;
    this.statusBarSpacer = statusBarSpacer;
    this.tvEmptyTip = tvEmptyTip;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvFileName = tvFileName;
    this.tvProfileInfo = tvProfileInfo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityExportDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the tree detached and the root's layout_
    // attributes unresolved against any parent; the caller attaches getRoot afterwards.
    return bind(inflater.inflate(R.layout.activity_export_data, null, false));
  }

  @NonNull
  public static ActivityExportDataBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that, after a break, the error path can name exactly
    // the view that failed.
    int id;
    // Any failed lookup breaks to the error path after this block; only a complete set of views
    // reaches the return inside it.
    missingId: {
      id = R.id.btn_continue_export;
      // The cast precedes the null check, so a view with this id but of another class fails with
      // ClassCastException rather than being reported as missing.
      TextView btnContinueExport = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (btnContinueExport == null) {
        break missingId;
      }

      id = R.id.btn_export;
      TextView btnExport = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btn_open_file;
      TextView btnOpenFile = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (btnOpenFile == null) {
        break missingId;
      }

      id = R.id.btn_open_folder;
      ImageView btnOpenFolder = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (btnOpenFolder == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      CheckBox btnSelectAll = (CheckBox) ViewInsetsHelper.findView(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btn_share_file;
      TextView btnShareFile = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (btnShareFile == null) {
        break missingId;
      }

      id = R.id.cb_bp;
      CheckBox cbBp = (CheckBox) ViewInsetsHelper.findView(rootView, id);
      if (cbBp == null) {
        break missingId;
      }

      id = R.id.cb_diet;
      CheckBox cbDiet = (CheckBox) ViewInsetsHelper.findView(rootView, id);
      if (cbDiet == null) {
        break missingId;
      }

      id = R.id.cb_exercise;
      CheckBox cbExercise = (CheckBox) ViewInsetsHelper.findView(rootView, id);
      if (cbExercise == null) {
        break missingId;
      }

      id = R.id.cb_glucose;
      CheckBox cbGlucose = (CheckBox) ViewInsetsHelper.findView(rootView, id);
      if (cbGlucose == null) {
        break missingId;
      }

      id = R.id.cb_medication;
      CheckBox cbMedication = (CheckBox) ViewInsetsHelper.findView(rootView, id);
      if (cbMedication == null) {
        break missingId;
      }

      id = R.id.cb_ua;
      CheckBox cbUa = (CheckBox) ViewInsetsHelper.findView(rootView, id);
      if (cbUa == null) {
        break missingId;
      }

      id = R.id.cb_weight;
      CheckBox cbWeight = (CheckBox) ViewInsetsHelper.findView(rootView, id);
      if (cbWeight == null) {
        break missingId;
      }

      id = R.id.chip_half_month;
      TextView chipHalfMonth = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (chipHalfMonth == null) {
        break missingId;
      }

      id = R.id.chip_month;
      TextView chipMonth = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (chipMonth == null) {
        break missingId;
      }

      id = R.id.chip_week;
      TextView chipWeek = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (chipWeek == null) {
        break missingId;
      }

      id = R.id.fragment_overlay;
      FrameLayout fragmentOverlay = (FrameLayout) ViewInsetsHelper.findView(rootView, id);
      if (fragmentOverlay == null) {
        break missingId;
      }

      id = R.id.hdr_bp;
      TextView hdrBp = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (hdrBp == null) {
        break missingId;
      }

      // required view without a field
      id = R.id.hdr_date;
      // hdr_date is only checked for presence, between hdr_bp and hdr_diet; dropping it from the
      // layout makes bind fail even though no field exposes it.
      if ((TextView) ViewInsetsHelper.findView(rootView, id) == null) {
        break missingId;
      }

      id = R.id.hdr_diet;
      TextView hdrDiet = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (hdrDiet == null) {
        break missingId;
      }

      id = R.id.hdr_exercise;
      TextView hdrExercise = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (hdrExercise == null) {
        break missingId;
      }

      id = R.id.hdr_fasting;
      TextView hdrFasting = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (hdrFasting == null) {
        break missingId;
      }

      id = R.id.hdr_med;
      TextView hdrMed = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (hdrMed == null) {
        break missingId;
      }

      id = R.id.hdr_postmeal;
      TextView hdrPostmeal = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (hdrPostmeal == null) {
        break missingId;
      }

      // required view without a field
      id = R.id.hdr_slot;
      // hdr_slot is likewise required but unexposed; its check sits between hdr_postmeal and
      // hdr_snack in the lookup order.
      if ((TextView) ViewInsetsHelper.findView(rootView, id) == null) {
        break missingId;
      }

      id = R.id.hdr_snack;
      TextView hdrSnack = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (hdrSnack == null) {
        break missingId;
      }

      id = R.id.hdr_ua;
      TextView hdrUa = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (hdrUa == null) {
        break missingId;
      }

      id = R.id.hdr_weight;
      TextView hdrWeight = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (hdrWeight == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty_icon;
      ImageView ivEmptyIcon = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.layout_bottom_bar;
      LinearLayout layoutBottomBar = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layout_column_selector;
      LinearLayout layoutColumnSelector = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutColumnSelector == null) {
        break missingId;
      }

      id = R.id.layout_empty_hint;
      LinearLayout layoutEmptyHint = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutEmptyHint == null) {
        break missingId;
      }

      id = R.id.layout_export_success;
      LinearLayout layoutExportSuccess = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutExportSuccess == null) {
        break missingId;
      }

      id = R.id.layout_exporting;
      LinearLayout layoutExporting = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutExporting == null) {
        break missingId;
      }

      // required view without a field
      id = R.id.layout_header;
      // layout_header must exist as a LinearLayout here, while the binding holds no reference to
      // it.
      if ((LinearLayout) ViewInsetsHelper.findView(rootView, id) == null) {
        break missingId;
      }

      // required view without a field
      id = R.id.layout_profile_info;
      // layout_profile_info is required as a LinearLayout as well; of the profile views, only
      // tvProfileInfo gets a field.
      if ((LinearLayout) ViewInsetsHelper.findView(rootView, id) == null) {
        break missingId;
      }

      id = R.id.recycler_all;
      // Cast to the androidx RecyclerView class; a list view of any other class under recycler_all
      // fails the cast.
      RecyclerView recyclerAll = (RecyclerView) ViewInsetsHelper.findView(rootView, id);
      if (recyclerAll == null) {
        break missingId;
      }

      id = R.id.scroll_all;
      LinearLayout scrollAll = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (scrollAll == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      // No cast here, matching the field's plain View type.
      View statusBarSpacer = ViewInsetsHelper.findView(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_profile_info;
      TextView tvProfileInfo = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvProfileInfo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all children are found, so a layout with a
      // different root class fails here instead of at a lookup.
      return new ActivityExportDataBinding((FrameLayout) rootView, btnContinueExport, btnExport,
          btnOpenFile, btnOpenFolder, btnSelectAll, btnShareFile, cbBp, cbDiet, cbExercise,
          cbGlucose, cbMedication, cbUa, cbWeight, chipHalfMonth, chipMonth, chipWeek, fragmentOverlay,
          hdrBp, hdrDiet, hdrExercise, hdrFasting, hdrMed, hdrPostmeal, hdrSnack, hdrUa, hdrWeight,
          ivBack, ivEmptyIcon, layoutBottomBar, layoutColumnSelector, layoutEmptyHint,
          layoutExportSuccess, layoutExporting, recyclerAll, scrollAll, statusBarSpacer, tvEmptyTip,
          tvEmptyTitle, tvFileName, tvProfileInfo);
    }
    // Reached only through a break. If both hdr_snack and tv_file_name were missing, only
    // hdr_snack is named, because its lookup comes first and leaves the block; the message then
    // ends in id/hdr_snack.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name from getResourceName, so the
    // report says which view was required, not just its numeric id.
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
