/*
 * Gives a screen typed, ready-made references to the views of the diet-input layout, so its code
 * can reach each control without looking it up again. inflate builds R.layout.fragment_diet_input
 * without a parent and passes the resulting root to bind. bind resolves the required ids one after
 * another and calls the constructor only when every lookup has found a view; the constructor then
 * stores each reference in a final field. If any lookup fails, bind reports that id's resource
 * name and returns null, so callers of inflate or bind must handle a null result.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.gd.beapulse.R;

import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;
import unnamed.ViewErrorReporter;

public final class FragmentDietInputBinding implements BindingHolder {

/**
 * Root of the inflated layout. bind casts the given root view to LinearLayout, and getRoot hands
 * back this same object.
 */
@NonNull
public final LinearLayout rootLayout;

@NonNull
public final ImageView cancelButton;

@NonNull
public final LinearLayout foodCameraButton;

@NonNull
public final LinearLayout foodVoiceButton;

@NonNull
public final AppCompatButton saveButton;

@NonNull
public final EditText foodContentEdit;

@NonNull
public final FrameLayout photoPreviewFrame;

@NonNull
public final ImageView photoDeleteButton;

@NonNull
public final ImageView photoPreviewImage;

@NonNull
public final LinearLayout mealListLayout;

@NonNull
public final LinearLayout recognitionStatusLayout;

/**
 * Typed as a plain View because bind takes whatever view carries the statusBarSpacer id without
 * casting it.
 */
@NonNull
public final android.view.View statusBarSpacer;

@NonNull
public final TextView caloriePreviewText;

/**
 * Bound from the tv_date id, so that view must be a LinearLayout. dateText is a separate TextView
 * bound from tv_date_text.
 */
@NonNull
public final LinearLayout dateLayout;

@NonNull
public final TextView dateText;

@NonNull
public final TextView mealIconText;

@NonNull
public final TextView mealText;

@NonNull
public final TextView recognitionStatusText;

@NonNull
public final LinearLayout selectedTimeLayout;

@NonNull
public final TextView selectedTimeText;

  @NonNull
  public final LinearLayout foodGalleryButton;

public FragmentDietInputBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView cancelButton,
        @NonNull LinearLayout foodCameraButton, @NonNull LinearLayout foodVoiceButton,
        @NonNull AppCompatButton saveButton, @NonNull EditText foodContentEdit,
        @NonNull FrameLayout photoPreviewFrame, @NonNull ImageView photoDeleteButton,
        @NonNull ImageView photoPreviewImage, @NonNull LinearLayout mealListLayout,
        @NonNull LinearLayout recognitionStatusLayout, @NonNull android.view.View statusBarSpacer,
        @NonNull TextView caloriePreviewText, @NonNull LinearLayout dateLayout,
        @NonNull TextView dateText, @NonNull TextView mealIconText, @NonNull TextView mealText,
        @NonNull TextView recognitionStatusText, @NonNull LinearLayout selectedTimeLayout,
        @NonNull TextView selectedTimeText, @NonNull LinearLayout foodGalleryButton) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.foodCameraButton = foodCameraButton;
    this.foodVoiceButton = foodVoiceButton;
    this.saveButton = saveButton;
    this.foodContentEdit = foodContentEdit;
    this.photoPreviewFrame = photoPreviewFrame;
    this.photoDeleteButton = photoDeleteButton;
    this.photoPreviewImage = photoPreviewImage;
    this.mealListLayout = mealListLayout;
    this.recognitionStatusLayout = recognitionStatusLayout;
    this.statusBarSpacer = statusBarSpacer;
    this.caloriePreviewText = caloriePreviewText;
    this.dateLayout = dateLayout;
    this.dateText = dateText;
    this.mealIconText = mealIconText;
    this.mealText = mealText;
    this.recognitionStatusText = recognitionStatusText;
    this.selectedTimeLayout = selectedTimeLayout;
    this.selectedTimeText = selectedTimeText;
    this.foodGalleryButton = foodGalleryButton;
}

@Override
@NonNull
public final android.view.View getRoot() {
  return rootLayout;
}

/**
 * Inflates with a null parent and attachToRoot false, so the root has no parent and no layout
 * params derived from a parent. The caller must add getRoot() to a container itself. Returns
 * exactly what bind returns, including null.
 */
public static FragmentDietInputBinding inflate(@NonNull LayoutInflater inflater) {
  android.view.View root = inflater.inflate(R.layout.fragment_diet_input, null, false);
  return bind(root);
}

/**
 * Checks the views under rootView in a fixed order and stops at the first one missing. Example: if
 * every view down to iv_photo_preview exists but ll_meal_list does not, id holds R.id.ll_meal_list
 * at the break, that name is reported, null is returned, and no later id is looked up.
 */
public static FragmentDietInputBinding bind(@NonNull android.view.View rootView) {
  int id;
    // A failed lookup breaks out of this labeled block, which skips the constructor call and falls
    // through to the report below. Because id is assigned before each lookup, the report always
    // names the view that was actually missing.
    missingId: {
      id = R.id.btn_cancel;
      // A view that exists under this id but is not an ImageView throws ClassCastException here.
      // Only a missing view takes the null path.
      ImageView cancelButton = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_food_camera;
      LinearLayout foodCameraButton = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (foodCameraButton == null) {
        break missingId;
      }

      id = R.id.btn_food_voice;
      LinearLayout foodVoiceButton = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (foodVoiceButton == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton saveButton = (AppCompatButton) ViewInsetsHelper.findView(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.et_food_content;
      EditText foodContentEdit = (EditText) ViewInsetsHelper.findView(rootView, id);
      if (foodContentEdit == null) {
        break missingId;
      }

      id = R.id.fl_photo_preview;
      FrameLayout photoPreviewFrame = (FrameLayout) ViewInsetsHelper.findView(rootView, id);
      if (photoPreviewFrame == null) {
        break missingId;
      }

      id = R.id.iv_photo_delete;
      ImageView photoDeleteButton = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (photoDeleteButton == null) {
        break missingId;
      }

      id = R.id.iv_photo_preview;
      ImageView photoPreviewImage = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (photoPreviewImage == null) {
        break missingId;
      }

      id = R.id.ll_meal_list;
      LinearLayout mealListLayout = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (mealListLayout == null) {
        break missingId;
      }

      id = R.id.ll_recognition_status;
      LinearLayout recognitionStatusLayout = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (recognitionStatusLayout == null) {
        break missingId;
      }

      // The progress bar must be present for bind to succeed, but no field keeps it, so it cannot
      // be reached through this binding.
      id = R.id.pb_recognition;
      ProgressBar pbRecognition = (ProgressBar) ViewInsetsHelper.findView(rootView, id);
      if (pbRecognition == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findView(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.tv_calorie_preview;
      TextView caloriePreviewText = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (caloriePreviewText == null) {
        break missingId;
      }

      // Cast to LinearLayout although the id reads like a text view, so the layout must declare a
      // LinearLayout under tv_date.
      id = R.id.tv_date;
      LinearLayout dateLayout = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.tv_date_text;
      TextView dateText = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_meal_icon;
      TextView mealIconText = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (mealIconText == null) {
        break missingId;
      }

      id = R.id.tv_meal_text;
      TextView mealText = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (mealText == null) {
        break missingId;
      }

      id = R.id.tv_recognition_status;
      TextView recognitionStatusText = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (recognitionStatusText == null) {
        break missingId;
      }

      id = R.id.tv_selected_time;
      LinearLayout selectedTimeLayout = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (selectedTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_selected_time_text;
      TextView selectedTimeText = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (selectedTimeText == null) {
        break missingId;
      }

      id = R.id.food_gallery_button;
      LinearLayout foodGalleryButton = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (foodGalleryButton == null) {
        break missingId;
      }

      // Reached only after every lookup above has found its view. Casting the root to LinearLayout
      // throws ClassCastException if the layout's top-level element is some other type.
      return new FragmentDietInputBinding((LinearLayout) rootView, cancelButton, foodCameraButton,
          foodVoiceButton, saveButton, foodContentEdit, photoPreviewFrame, photoDeleteButton,
          photoPreviewImage, mealListLayout, recognitionStatusLayout, statusBarSpacer,
          caloriePreviewText, dateLayout, dateText, mealIconText, mealText, recognitionStatusText,
          selectedTimeLayout, selectedTimeText, foodGalleryButton);
    }
    // Report the first required view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full package:type/entry form of the id, so the message names the
    // exact missing view. After the report, null is returned in place of a binding.
    ViewErrorReporter.invalidId("Missing required view with ID: ".concat(missingId));
    return null;
}
}
