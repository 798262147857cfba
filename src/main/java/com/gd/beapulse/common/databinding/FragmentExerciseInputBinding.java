/*
 * Gives typed references to the views of the exercise-input layout, whose root LinearLayout holds
 * an EditText, an AppCompatButton, several TextView controls and labels, and LinearLayout
 * containers. inflate builds R.layout.fragment_exercise_input without a parent and hands its root
 * to bind. bind resolves each required id in a fixed order, and every view it finds becomes a
 * field through the constructor. When a lookup fails, bind reports that id's resource name and
 * returns null, so callers must handle a null result before using any field.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.gd.beapulse.R;

import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;
import unnamed.ViewErrorReporter;

public final class FragmentExerciseInputBinding implements BindingHolder {

/**
 * Root view; bind casts the passed root to LinearLayout, and getRoot returns this same object.
 */
@NonNull
public final LinearLayout rootLayout;

@NonNull
public final ImageView cancelButton;

/**
 * The minute and period controls are cast to TextView rather than a button type, so any TextView,
 * or a subclass of it, under these ids is accepted.
 */
@NonNull
public final TextView minuteMinusButton;

@NonNull
public final TextView minutePlusButton;

@NonNull
public final TextView periodEveningButton;

@NonNull
public final TextView periodMorningButton;

@NonNull
public final TextView periodNoonButton;

@NonNull
public final AppCompatButton saveButton;

/**
 * Bound from the btn_voice_hold id, which the layout must declare as a LinearLayout.
 */
@NonNull
public final LinearLayout voiceHoldLayout;

@NonNull
public final EditText customSportEdit;

@NonNull
public final LinearLayout commonSportChipsLayout;

@NonNull
public final android.view.View statusBarSpacer;

@NonNull
public final TextView caloriePreviewText;

/**
 * Bound from the tv_date id as a LinearLayout. dateText comes from the separate tv_date_text id.
 */
@NonNull
public final LinearLayout dateLayout;

@NonNull
public final TextView dateText;

@NonNull
public final TextView periodIconText;

@NonNull
public final TextView periodText;

@NonNull
public final LinearLayout selectedTimeLayout;

@NonNull
public final TextView selectedTimeText;

@NonNull
public final TextView sportMinuteText;

/**
 * Assigns each reference without checks. Non-null fields hold only for instances built by bind,
 * which runs this after all lookups succeed.
 */
public FragmentExerciseInputBinding(@NonNull LinearLayout rootLayout,
    @NonNull ImageView cancelButton, @NonNull TextView minuteMinusButton,
    @NonNull TextView minutePlusButton, @NonNull TextView periodEveningButton,
    @NonNull TextView periodMorningButton, @NonNull TextView periodNoonButton,
    @NonNull AppCompatButton saveButton, @NonNull LinearLayout voiceHoldLayout,
    @NonNull EditText customSportEdit, @NonNull LinearLayout commonSportChipsLayout,
    @NonNull android.view.View statusBarSpacer, @NonNull TextView caloriePreviewText,
    @NonNull LinearLayout dateLayout, @NonNull TextView dateText,
    @NonNull TextView periodIconText, @NonNull TextView periodText,
    @NonNull LinearLayout selectedTimeLayout, @NonNull TextView selectedTimeText,
    @NonNull TextView sportMinuteText) {
  this.rootLayout = rootLayout;
  this.cancelButton = cancelButton;
  this.minuteMinusButton = minuteMinusButton;
  this.minutePlusButton = minutePlusButton;
  this.periodEveningButton = periodEveningButton;
  this.periodMorningButton = periodMorningButton;
  this.periodNoonButton = periodNoonButton;
  this.saveButton = saveButton;
  this.voiceHoldLayout = voiceHoldLayout;
  this.customSportEdit = customSportEdit;
  this.commonSportChipsLayout = commonSportChipsLayout;
  this.statusBarSpacer = statusBarSpacer;
  this.caloriePreviewText = caloriePreviewText;
  this.dateLayout = dateLayout;
  this.dateText = dateText;
  this.periodIconText = periodIconText;
  this.periodText = periodText;
  this.selectedTimeLayout = selectedTimeLayout;
  this.selectedTimeText = selectedTimeText;
  this.sportMinuteText = sportMinuteText;
}

@Override
@NonNull
public final android.view.View getRoot() {
  return rootLayout;
}

/**
 * Inflates with a null parent and attachToRoot false, so the root stays detached until the caller
 * adds getRoot() to a container. A null from bind is passed straight back.
 */
public static FragmentExerciseInputBinding inflate(@NonNull LayoutInflater inflater) {
  android.view.View root = inflater.inflate(R.layout.fragment_exercise_input, null, false);
  return bind(root);
}

/**
 * Checks ids in a fixed order and stops at the first failure. Example: if every view through
 * btn_save exists but btn_voice_hold does not, id is R.id.btn_voice_hold at the break, that name
 * is reported, and null is returned without checking the later ids.
 */
public static FragmentExerciseInputBinding bind(@NonNull android.view.View rootView) {
  int id;
    // A break jumps past the constructor to the report below. Because id is assigned before each
    // lookup, the report names the view that failed.
    missingId: {
      id = R.id.btn_cancel;
      ImageView cancelButton = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_minute_minus;
      TextView minuteMinusButton = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (minuteMinusButton == null) {
        break missingId;
      }

      id = R.id.btn_minute_plus;
      TextView minutePlusButton = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (minutePlusButton == null) {
        break missingId;
      }

      id = R.id.btn_period_evening;
      TextView periodEveningButton = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (periodEveningButton == null) {
        break missingId;
      }

      id = R.id.btn_period_morning;
      TextView periodMorningButton = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (periodMorningButton == null) {
        break missingId;
      }

      id = R.id.btn_period_noon;
      TextView periodNoonButton = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (periodNoonButton == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton saveButton = (AppCompatButton) ViewInsetsHelper.findView(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.btn_voice_hold;
      LinearLayout btnVoiceHold = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (btnVoiceHold == null) {
        break missingId;
      }

      id = R.id.et_custom_sport;
      EditText customSportEdit = (EditText) ViewInsetsHelper.findView(rootView, id);
      if (customSportEdit == null) {
        break missingId;
      }

      id = R.id.ll_common_sport_chips;
      LinearLayout commonSportChipsLayout = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (commonSportChipsLayout == null) {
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

      // Cast to LinearLayout, so the layout must declare a LinearLayout under tv_date, or this
      // throws ClassCastException rather than taking the null path.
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

      id = R.id.tv_period_icon;
      TextView periodIconText = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (periodIconText == null) {
        break missingId;
      }

      id = R.id.tv_period_text;
      TextView periodText = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (periodText == null) {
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

      id = R.id.tv_sport_minute;
      TextView sportMinuteText = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (sportMinuteText == null) {
        break missingId;
      }

      // Reached only after all lookups above have succeeded. Casting the root to LinearLayout
      // throws ClassCastException if the layout's top-level element is another type.
      return new FragmentExerciseInputBinding((LinearLayout) rootView, cancelButton,
          minuteMinusButton, minutePlusButton, periodEveningButton, periodMorningButton,
          periodNoonButton, saveButton, btnVoiceHold, customSportEdit, commonSportChipsLayout,
          statusBarSpacer, caloriePreviewText, dateLayout, dateText, periodIconText, periodText,
          selectedTimeLayout, selectedTimeText, sportMinuteText);
    }
    // Report the first required view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The report uses the full package:type/entry resource name of the failing id. bind then
    // returns null instead of a binding.
    ViewErrorReporter.invalidId("Missing required view with ID: ".concat(missingId));
    return null;
}
}
