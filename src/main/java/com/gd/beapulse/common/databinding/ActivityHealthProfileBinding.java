/*
 * Holds direct references to the views of the health profile screen so callers can use them
 * without repeated lookups. inflate builds the view tree from R.layout.activity_health_profile and
 * passes its root to bind. bind looks up each required child by id, casts it to its widget type
 * and creates an instance only when every lookup succeeds. When an id is not found, bind reports
 * that id's resource name through ErrorHelper and returns null, so callers of inflate or bind must
 * handle a null result.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gd.beapulse.R;

import unnamed.BindingHolder;
import unnamed.ErrorHelper;
import unnamed.ViewInsetsHelper;

/**
 * Every field is final and set once in the constructor, so an instance keeps pointing at the same
 * views; getRoot hands the root view to a caller such as setContentView.
 */
public final class ActivityHealthProfileBinding implements BindingHolder {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnHeightMinus;

  @NonNull
  public final ImageButton btnHeightPlus;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageButton btnYearMinus;

  @NonNull
  public final ImageButton btnYearPlus;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as plain View: bind assigns it without a cast, so any view type carrying this id is
   * accepted.
   */
  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final TextView tvAgePreview;

  @NonNull
  public final TextView tvBirthYear;

  @NonNull
  public final TextView tvGenderFemale;

  @NonNull
  public final TextView tvGenderMale;

  public ActivityHealthProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnHeightMinus, @NonNull ImageButton btnHeightPlus,
      @NonNull Button btnSave, @NonNull ImageButton btnYearMinus,
      @NonNull ImageButton btnYearPlus, @NonNull EditText etHeight, @NonNull EditText etName,
      @NonNull ImageView ivBack, @NonNull View statusBarSpacer, @NonNull TextView tvAgePreview,
      @NonNull TextView tvBirthYear, @NonNull TextView tvGenderFemale,
      @NonNull TextView tvGenderMale) {
    this.rootView = rootView;
    this.btnHeightMinus = btnHeightMinus;
    this.btnHeightPlus = btnHeightPlus;
    this.btnSave = btnSave;
    this.btnYearMinus = btnYearMinus;
    this.btnYearPlus = btnYearPlus;
    this.etHeight = etHeight;
    this.etName = etName;
    this.ivBack = ivBack;
    this.statusBarSpacer = statusBarSpacer;
    this.tvAgePreview = tvAgePreview;
    this.tvBirthYear = tvBirthYear;
    this.tvGenderFemale = tvGenderFemale;
    this.tvGenderMale = tvGenderMale;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is detached and the
   * layout_ attributes on its top element are not applied until a caller adds it to a parent.
   */
  public static ActivityHealthProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_health_profile, null, false));
  }

  /**
   * Lookups run in a fixed order inside the labelled block, and id always holds the id being
   * searched, so a break leaves id naming the first missing view. For example, if btn_save is
   * absent after both height buttons are found, the block exits at that check and the later ids
   * are never searched.
   */
  public static ActivityHealthProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_height_minus;
      // If a view with this id has another type, the cast throws ClassCastException and the
      // missing-id report is not reached.
      ImageButton btnHeightMinus = (ImageButton) ViewInsetsHelper.findChildViewById(rootView, id);
      if (btnHeightMinus == null) {
        break missingId;
      }

      id = R.id.btn_height_plus;
      ImageButton btnHeightPlus = (ImageButton) ViewInsetsHelper.findChildViewById(rootView, id);
      if (btnHeightPlus == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = (Button) ViewInsetsHelper.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_year_minus;
      ImageButton btnYearMinus = (ImageButton) ViewInsetsHelper.findChildViewById(rootView, id);
      if (btnYearMinus == null) {
        break missingId;
      }

      id = R.id.btn_year_plus;
      ImageButton btnYearPlus = (ImageButton) ViewInsetsHelper.findChildViewById(rootView, id);
      if (btnYearPlus == null) {
        break missingId;
      }

      id = R.id.et_height;
      EditText etHeight = (EditText) ViewInsetsHelper.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) ViewInsetsHelper.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_gender;
      LinearLayout layoutGender = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (layoutGender == null) {
        break missingId;
      }

      id = R.id.layout_header;
      FrameLayout layoutHeader = (FrameLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.tv_age_preview;
      TextView tvAgePreview = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (tvAgePreview == null) {
        break missingId;
      }

      id = R.id.tv_birth_year;
      TextView tvBirthYear = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (tvBirthYear == null) {
        break missingId;
      }

      id = R.id.tv_gender_female;
      TextView tvGenderFemale = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (tvGenderFemale == null) {
        break missingId;
      }

      id = R.id.tv_gender_male;
      TextView tvGenderMale = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (tvGenderMale == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view tree whose top element is another type throws
      // ClassCastException here, after every child has been found.
      return new ActivityHealthProfileBinding((LinearLayout) rootView, btnHeightMinus, btnHeightPlus,
          btnSave, btnYearMinus, btnYearPlus, etHeight, etName, ivBack, statusBarSpacer,
          tvAgePreview, tvBirthYear, tvGenderFemale, tvGenderMale);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorHelper.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
