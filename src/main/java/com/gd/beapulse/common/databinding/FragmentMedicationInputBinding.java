/*
 * Binds the medication input form's views from fragment_medication_input. These are the type and
 * period buttons, the name and dosage fields, the photo preview, the recognition status and the
 * date and time rows. inflate creates a detached tree and hands it to bind, which looks up each
 * required id in a fixed order, casting as it goes. The first missing id is reported through
 * BindingErrors.fail by resource name. Otherwise the found views go, by position, into the
 * constructor with the root cast to LinearLayout.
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

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

public final class FragmentMedicationInputBinding implements BindingHolder {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView cancelButton;

  /**
   * A LinearLayout from btn_med_camera, not a Button subclass, as is voiceButton from
   * btn_med_voice.
   */
  @NonNull
  public final LinearLayout cameraButton;

  /**
   * The injection and pill type buttons are TextViews, so any selected state must be set on a
   * TextView.
   */
  @NonNull
  public final TextView injectionTypeButton;

  @NonNull
  public final TextView pillTypeButton;

  @NonNull
  public final LinearLayout voiceButton;

  /**
   * The three period fields are TextViews from btn_period_*. The constructor receives them in the
   * order evening, morning, noon, and swapping two of them still compiles.
   */
  @NonNull
  public final TextView eveningPeriodButton;

  @NonNull
  public final TextView morningPeriodButton;

  @NonNull
  public final TextView noonPeriodButton;

  /**
   * The only field typed as a Button, cast from btn_save to AppCompatButton.
   */
  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final EditText dosageInput;

  @NonNull
  public final EditText medNameInput;

  @NonNull
  public final FrameLayout photoPreviewContainer;

  @NonNull
  public final ImageView photoDeleteIcon;

  @NonNull
  public final ImageView photoPreviewImage;

  @NonNull
  public final LinearLayout recognitionStatusLayout;

  /**
   * Left as a plain View, so bind applies no cast to it.
   */
  @NonNull
  public final View statusBarSpacer;

  /**
   * Comes from id tv_date but is a LinearLayout; its text is in dateText from tv_date_text.
   */
  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView periodIcon;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView recognitionStatusText;

  /**
   * Comes from tv_selected_time but is a LinearLayout, like dateLayout; the text view is
   * selectedTimeText.
   */
  @NonNull
  public final LinearLayout selectedTimeLayout;

  @NonNull
  public final TextView selectedTimeText;

  /**
   * Twenty-four positional parameters, many sharing a type. The call in bind must keep this exact
   * order, or views land in the wrong fields without a compile error.
   */
  public FragmentMedicationInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelButton, @NonNull LinearLayout cameraButton,
      @NonNull TextView injectionTypeButton, @NonNull TextView pillTypeButton,
      @NonNull LinearLayout voiceButton, @NonNull TextView eveningPeriodButton,
      @NonNull TextView morningPeriodButton, @NonNull TextView noonPeriodButton,
      @NonNull AppCompatButton saveButton, @NonNull EditText dosageInput,
      @NonNull EditText medNameInput, @NonNull FrameLayout photoPreviewContainer,
      @NonNull ImageView photoDeleteIcon, @NonNull ImageView photoPreviewImage,
      @NonNull LinearLayout recognitionStatusLayout, @NonNull View statusBarSpacer,
      @NonNull LinearLayout dateLayout, @NonNull TextView dateText, @NonNull TextView periodIcon,
      @NonNull TextView periodText, @NonNull TextView recognitionStatusText,
      @NonNull LinearLayout selectedTimeLayout, @NonNull TextView selectedTimeText) {
    this.rootLayout = rootView;
    this.cancelButton = cancelButton;
    this.cameraButton = cameraButton;
    this.injectionTypeButton = injectionTypeButton;
    this.pillTypeButton = pillTypeButton;
    this.voiceButton = voiceButton;
    this.eveningPeriodButton = eveningPeriodButton;
    this.morningPeriodButton = morningPeriodButton;
    this.noonPeriodButton = noonPeriodButton;
    this.saveButton = saveButton;
    this.dosageInput = dosageInput;
    this.medNameInput = medNameInput;
    this.photoPreviewContainer = photoPreviewContainer;
    this.photoDeleteIcon = photoDeleteIcon;
    this.photoPreviewImage = photoPreviewImage;
    this.recognitionStatusLayout = recognitionStatusLayout;
    this.statusBarSpacer = statusBarSpacer;
    this.dateLayout = dateLayout;
    this.dateText = dateText;
    this.periodIcon = periodIcon;
    this.periodText = periodText;
    this.recognitionStatusText = recognitionStatusText;
    this.selectedTimeLayout = selectedTimeLayout;
    this.selectedTimeText = selectedTimeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMedicationInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false: the tree is returned detached, and the root's XML layout
    // params are not resolved against a parent.
    return bind(inflater.inflate(R.layout.fragment_medication_input, null, false));
  }

  /**
   * rootView must be the LinearLayout root of this layout. Null comes back only if
   * BindingErrors.fail returns instead of throwing.
   */
  public static FragmentMedicationInputBinding bind(@NonNull View rootView) {
    int id;
    // Only a break exits this block without returning, so the lines after it run solely for a
    // missing view.
    missingId: {
    id = R.id.btn_cancel;
    ImageView btnCancel = (ImageView) ViewInsetsHelper.findView(rootView, id);
    if (btnCancel == null) {
      break missingId;
    }

    id = R.id.btn_med_camera;
    LinearLayout btnMedCamera = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
    if (btnMedCamera == null) {
      break missingId;
    }

    id = R.id.btn_med_type_injection;
    TextView btnMedTypeInjection = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (btnMedTypeInjection == null) {
      break missingId;
    }

    id = R.id.btn_med_type_pill;
    TextView btnMedTypePill = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (btnMedTypePill == null) {
      break missingId;
    }

    id = R.id.btn_med_voice;
    LinearLayout btnMedVoice = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
    if (btnMedVoice == null) {
      break missingId;
    }

    id = R.id.btn_period_evening;
    TextView btnPeriodEvening = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (btnPeriodEvening == null) {
      break missingId;
    }

    id = R.id.btn_period_morning;
    TextView btnPeriodMorning = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (btnPeriodMorning == null) {
      break missingId;
    }

    id = R.id.btn_period_noon;
    TextView btnPeriodNoon = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (btnPeriodNoon == null) {
      break missingId;
    }

    id = R.id.btn_save;
    AppCompatButton btnSave = (AppCompatButton) ViewInsetsHelper.findView(rootView, id);
    if (btnSave == null) {
      break missingId;
    }

    id = R.id.et_dosage;
    EditText etDosage = (EditText) ViewInsetsHelper.findView(rootView, id);
    if (etDosage == null) {
      break missingId;
    }

    id = R.id.et_med_name;
    EditText etMedName = (EditText) ViewInsetsHelper.findView(rootView, id);
    if (etMedName == null) {
      break missingId;
    }

    id = R.id.fl_photo_preview;
    FrameLayout flPhotoPreview = (FrameLayout) ViewInsetsHelper.findView(rootView, id);
    if (flPhotoPreview == null) {
      break missingId;
    }

    id = R.id.iv_photo_delete;
    ImageView ivPhotoDelete = (ImageView) ViewInsetsHelper.findView(rootView, id);
    if (ivPhotoDelete == null) {
      break missingId;
    }

    id = R.id.iv_photo_preview;
    ImageView ivPhotoPreview = (ImageView) ViewInsetsHelper.findView(rootView, id);
    if (ivPhotoPreview == null) {
      break missingId;
    }

    id = R.id.ll_recognition_status;
    LinearLayout llRecognitionStatus = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
    if (llRecognitionStatus == null) {
      break missingId;
    }

    // pb_recognition must exist for binding to succeed, though no field keeps the ProgressBar.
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

    // Cast to LinearLayout despite the tv_ prefix; a TextView under this id would throw
    // ClassCastException here rather than reach the missing-view report.
    id = R.id.tv_date;
    LinearLayout tvDate = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
    if (tvDate == null) {
      break missingId;
    }

    id = R.id.tv_date_text;
    TextView tvDateText = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvDateText == null) {
      break missingId;
    }

    id = R.id.tv_period_icon;
    TextView tvPeriodIcon = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvPeriodIcon == null) {
      break missingId;
    }

    id = R.id.tv_period_text;
    TextView tvPeriodText = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvPeriodText == null) {
      break missingId;
    }

    id = R.id.tv_recognition_status;
    TextView tvRecognitionStatus = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvRecognitionStatus == null) {
      break missingId;
    }

    // Also a LinearLayout under a tv_ id, kept as selectedTimeLayout.
    id = R.id.tv_selected_time;
    LinearLayout tvSelectedTime = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
    if (tvSelectedTime == null) {
      break missingId;
    }

    id = R.id.tv_selected_time_text;
    TextView tvSelectedTimeText = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvSelectedTimeText == null) {
      break missingId;
    }

    // Maps lookup names to field names by position, for example btnMedCamera becomes cameraButton
    // and llRecognitionStatus becomes recognitionStatusLayout.
    return new FragmentMedicationInputBinding((LinearLayout) rootView, btnCancel, btnMedCamera,
        btnMedTypeInjection, btnMedTypePill, btnMedVoice, btnPeriodEvening, btnPeriodMorning,
        btnPeriodNoon, btnSave, etDosage, etMedName, flPhotoPreview, ivPhotoDelete, ivPhotoPreview,
        llRecognitionStatus, statusBarSpacer, tvDate, tvDateText, tvPeriodIcon, tvPeriodText,
        tvRecognitionStatus, tvSelectedTime, tvSelectedTimeText);
    }
    // Reached when a required view is missing from the layout.
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // Worked case: with et_dosage absent, id remains R.id.et_dosage, so the message ends with a
    // name of the form package:id/et_dosage. Every lookup after it is skipped.
    return null;
  }
}
