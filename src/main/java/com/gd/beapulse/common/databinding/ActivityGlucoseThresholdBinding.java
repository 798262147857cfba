/*
 * Binds the threshold screen built from R.layout.activity_glucose_threshold to 44 typed child
 * views plus its LinearLayout root. The ids form three parallel groups for blood pressure, glucose
 * and uric acid. Each group has a tab, a section, a threshold switch, a profile RadioGroup and
 * min/max EditTexts. Save, cancel, back and status-bar views are shared. bind resolves 47 ids in
 * alphabetical order of id name, keeps all but three that only have to exist, and stops at the
 * first null lookup, reporting it through BindingErrors.throwMissingView.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;

import com.gd.beapulse.R;

import unnamed.BindingHolder;
import unnamed.BindingErrors;
import unnamed.ViewInsetsHelper;

public final class ActivityGlucoseThresholdBinding implements BindingHolder {

  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Bound from R.id.btn_cancel, and saveButton from R.id.btn_save. Both are cast to
   * AppCompatButton, so a view with either id that is not an AppCompatButton fails the cast in
   * bind.
   */
  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton saveButton;

  /**
   * Each of the eight min/max inputs comes from the matching R.id.et_ id, for example
   * diastolicMaxInput from R.id.et_diastolic_max and uricMinInput from R.id.et_uric_min. Blood
   * pressure has two pairs (systolic and diastolic); glucose and uric acid have one each.
   */
  @NonNull
  public final EditText diastolicMaxInput;

  @NonNull
  public final EditText diastolicMinInput;

  @NonNull
  public final EditText glucoseMaxInput;

  @NonNull
  public final EditText glucoseMinInput;

  @NonNull
  public final EditText systolicMaxInput;

  @NonNull
  public final EditText systolicMinInput;

  @NonNull
  public final EditText uricMaxInput;

  @NonNull
  public final EditText uricMinInput;

  /**
   * Bound from R.id.ivBack, the same id name the export-history and feedback bindings use.
   */
  @NonNull
  public final ImageView backIcon;

  /**
   * Bound from R.id.layout_bp_custom_range. The other custom-range and preset layouts follow the
   * same layout_ naming. The blood-pressure and uric-acid preset banners are checked in bind but
   * have no field.
   */
  @NonNull
  public final LinearLayout bpCustomRangeLayout;

  /**
   * From R.id.layout_bp_preset_card, an id separate from layout_bp_preset_banner.
   */
  @NonNull
  public final LinearLayout bpPresetCardLayout;

  @NonNull
  public final LinearLayout glucoseCustomRangeLayout;

  /**
   * Glucose keeps its preset banner as a field, unlike the other two groups, and bind looks up no
   * glucose preset card.
   */
  @NonNull
  public final LinearLayout glucosePresetBannerLayout;

  /**
   * From R.id.layout_glucose_profile; bind looks up no blood-pressure or uric-acid counterpart.
   */
  @NonNull
  public final LinearLayout glucoseProfileLayout;

  @NonNull
  public final LinearLayout uricCustomRangeLayout;

  @NonNull
  public final LinearLayout uricPresetCardLayout;

  /**
   * Nine RadioButtons come from the rb_ ids. Three carry a bp prefix and three a uric prefix,
   * while diabetic, normal and pregnant carry none. bind does not check which RadioGroup holds
   * each button; the layout decides that.
   */
  @NonNull
  public final RadioButton bpAdultRadio;

  @NonNull
  public final RadioButton bpElderlyRadio;

  @NonNull
  public final RadioButton bpHypertensionRadio;

  @NonNull
  public final RadioButton diabeticRadio;

  @NonNull
  public final RadioButton normalRadio;

  @NonNull
  public final RadioButton pregnantRadio;

  @NonNull
  public final RadioButton uricFemaleRadio;

  @NonNull
  public final RadioButton uricGoutRadio;

  @NonNull
  public final RadioButton uricMaleRadio;

  /**
   * Bound from R.id.rg_bp_profile. The glucose and uric groups come from rg_glucose_profile and
   * rg_uric_profile.
   */
  @NonNull
  public final RadioGroup bpProfileGroup;

  @NonNull
  public final RadioGroup glucoseProfileGroup;

  @NonNull
  public final RadioGroup uricProfileGroup;

  /**
   * The three sections come from section_blood_pressure, section_glucose and section_uric_acid,
   * and all are cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout bloodPressureSection;

  @NonNull
  public final LinearLayout glucoseSection;

  @NonNull
  public final LinearLayout uricAcidSection;

  @NonNull
  public final View statusBarSpacer;

  /**
   * The switches come from switch_bp_threshold, switch_glucose_threshold and
   * switch_uric_threshold, each cast to SwitchCompat.
   */
  @NonNull
  public final SwitchCompat bpThresholdSwitch;

  @NonNull
  public final SwitchCompat glucoseThresholdSwitch;

  @NonNull
  public final SwitchCompat uricThresholdSwitch;

  /**
   * The tabs are plain TextViews from tab_blood_pressure, tab_glucose and tab_uric_acid.
   */
  @NonNull
  public final TextView bloodPressureTab;

  @NonNull
  public final TextView glucoseTab;

  @NonNull
  public final TextView uricAcidTab;

  /**
   * From R.id.tv_bp_dia_range; bpSystolicRangeText comes from R.id.tv_bp_sys_range.
   */
  @NonNull
  public final TextView bpDiastolicRangeText;

  @NonNull
  public final TextView bpSystolicRangeText;

  /**
   * From R.id.tv_profile_range, whose id has no measurement prefix. uricDefaultRangeText comes
   * from tv_uric_default_range.
   */
  @NonNull
  public final TextView profileRangeText;

  @NonNull
  public final TextView uricDefaultRangeText;

  /**
   * The 45 parameters follow field order with the root first, and bind passes them by position.
   * Swapping two arguments of the same type, such as two EditTexts, still compiles but puts each
   * view in the wrong field.
   */
  public ActivityGlucoseThresholdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton saveButton,
      @NonNull EditText diastolicMaxInput, @NonNull EditText diastolicMinInput,
      @NonNull EditText glucoseMaxInput, @NonNull EditText glucoseMinInput,
      @NonNull EditText systolicMaxInput, @NonNull EditText systolicMinInput,
      @NonNull EditText uricMaxInput, @NonNull EditText uricMinInput, @NonNull ImageView backIcon,
      @NonNull LinearLayout bpCustomRangeLayout, @NonNull LinearLayout bpPresetCardLayout,
      @NonNull LinearLayout glucoseCustomRangeLayout,
      @NonNull LinearLayout glucosePresetBannerLayout, @NonNull LinearLayout glucoseProfileLayout,
      @NonNull LinearLayout uricCustomRangeLayout, @NonNull LinearLayout uricPresetCardLayout,
      @NonNull RadioButton bpAdultRadio, @NonNull RadioButton bpElderlyRadio,
      @NonNull RadioButton bpHypertensionRadio, @NonNull RadioButton diabeticRadio,
      @NonNull RadioButton normalRadio, @NonNull RadioButton pregnantRadio,
      @NonNull RadioButton uricFemaleRadio, @NonNull RadioButton uricGoutRadio,
      @NonNull RadioButton uricMaleRadio, @NonNull RadioGroup bpProfileGroup,
      @NonNull RadioGroup glucoseProfileGroup, @NonNull RadioGroup uricProfileGroup,
      @NonNull LinearLayout bloodPressureSection, @NonNull LinearLayout glucoseSection,
      @NonNull LinearLayout uricAcidSection, @NonNull View statusBarSpacer,
      @NonNull SwitchCompat bpThresholdSwitch, @NonNull SwitchCompat glucoseThresholdSwitch,
      @NonNull SwitchCompat uricThresholdSwitch, @NonNull TextView bloodPressureTab,
      @NonNull TextView glucoseTab, @NonNull TextView uricAcidTab,
      @NonNull TextView bpDiastolicRangeText, @NonNull TextView bpSystolicRangeText,
      @NonNull TextView profileRangeText, @NonNull TextView uricDefaultRangeText) {
    this.rootLayout = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.diastolicMaxInput = diastolicMaxInput;
    this.diastolicMinInput = diastolicMinInput;
    this.glucoseMaxInput = glucoseMaxInput;
    this.glucoseMinInput = glucoseMinInput;
    this.systolicMaxInput = systolicMaxInput;
    this.systolicMinInput = systolicMinInput;
    this.uricMaxInput = uricMaxInput;
    this.uricMinInput = uricMinInput;
    this.backIcon = backIcon;
    this.bpCustomRangeLayout = bpCustomRangeLayout;
    this.bpPresetCardLayout = bpPresetCardLayout;
    this.glucoseCustomRangeLayout = glucoseCustomRangeLayout;
    this.glucosePresetBannerLayout = glucosePresetBannerLayout;
    this.glucoseProfileLayout = glucoseProfileLayout;
    this.uricCustomRangeLayout = uricCustomRangeLayout;
    this.uricPresetCardLayout = uricPresetCardLayout;
    this.bpAdultRadio = bpAdultRadio;
    this.bpElderlyRadio = bpElderlyRadio;
    this.bpHypertensionRadio = bpHypertensionRadio;
    this.diabeticRadio = diabeticRadio;
    this.normalRadio = normalRadio;
    this.pregnantRadio = pregnantRadio;
    this.uricFemaleRadio = uricFemaleRadio;
    this.uricGoutRadio = uricGoutRadio;
    this.uricMaleRadio = uricMaleRadio;
    this.bpProfileGroup = bpProfileGroup;
    this.glucoseProfileGroup = glucoseProfileGroup;
    this.uricProfileGroup = uricProfileGroup;
    this.bloodPressureSection = bloodPressureSection;
    this.glucoseSection = glucoseSection;
    this.uricAcidSection = uricAcidSection;
    this.statusBarSpacer = statusBarSpacer;
    this.bpThresholdSwitch = bpThresholdSwitch;
    this.glucoseThresholdSwitch = glucoseThresholdSwitch;
    this.uricThresholdSwitch = uricThresholdSwitch;
    this.bloodPressureTab = bloodPressureTab;
    this.glucoseTab = glucoseTab;
    this.uricAcidTab = uricAcidTab;
    this.bpDiastolicRangeText = bpDiastolicRangeText;
    this.bpSystolicRangeText = bpSystolicRangeText;
    this.profileRangeText = profileRangeText;
    this.uricDefaultRangeText = uricDefaultRangeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with a null parent and attachToRoot false, then binds. The XML root's layout params
   * are not resolved against any parent here.
   */
  public static ActivityGlucoseThresholdBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_glucose_threshold, null, false));
  }

  /**
   * Needs all 47 ids present with matching types. The root must also be a LinearLayout, but that
   * cast only runs after every lookup has succeeded.
   */
  public static ActivityGlucoseThresholdBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the view that was missing.
    // Because lookups go in id-name order, if both et_uric_max and rb_normal were absent,
    // et_uric_max would be the one reported.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The cast runs before the null check. A null result passes any cast, but a non-null view of
      // the wrong type throws ClassCastException instead of reaching throwMissingView.
      AppCompatButton cancelButton = (AppCompatButton) ViewInsetsHelper.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton saveButton = (AppCompatButton) ViewInsetsHelper.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.et_diastolic_max;
      EditText diastolicMaxInput = (EditText) ViewInsetsHelper.findChildViewById(rootView, id);
      if (diastolicMaxInput == null) {
        break missingId;
      }

      id = R.id.et_diastolic_min;
      EditText diastolicMinInput = (EditText) ViewInsetsHelper.findChildViewById(rootView, id);
      if (diastolicMinInput == null) {
        break missingId;
      }

      id = R.id.et_glucose_max;
      EditText glucoseMaxInput = (EditText) ViewInsetsHelper.findChildViewById(rootView, id);
      if (glucoseMaxInput == null) {
        break missingId;
      }

      id = R.id.et_glucose_min;
      EditText glucoseMinInput = (EditText) ViewInsetsHelper.findChildViewById(rootView, id);
      if (glucoseMinInput == null) {
        break missingId;
      }

      id = R.id.et_systolic_max;
      EditText systolicMaxInput = (EditText) ViewInsetsHelper.findChildViewById(rootView, id);
      if (systolicMaxInput == null) {
        break missingId;
      }

      id = R.id.et_systolic_min;
      EditText systolicMinInput = (EditText) ViewInsetsHelper.findChildViewById(rootView, id);
      if (systolicMinInput == null) {
        break missingId;
      }

      id = R.id.et_uric_max;
      EditText uricMaxInput = (EditText) ViewInsetsHelper.findChildViewById(rootView, id);
      if (uricMaxInput == null) {
        break missingId;
      }

      id = R.id.et_uric_min;
      EditText uricMinInput = (EditText) ViewInsetsHelper.findChildViewById(rootView, id);
      if (uricMinInput == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backIcon = (ImageView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.layout_bp_custom_range;
      LinearLayout bpCustomRangeLayout = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (bpCustomRangeLayout == null) {
        break missingId;
      }

      // Required but not stored: a layout without layout_bp_preset_banner fails to bind even
      // though no field refers to it.
      id = R.id.layout_bp_preset_banner;
      LinearLayout layoutBpPresetBanner = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (layoutBpPresetBanner == null) {
        break missingId;
      }

      id = R.id.layout_bp_preset_card;
      LinearLayout bpPresetCardLayout = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (bpPresetCardLayout == null) {
        break missingId;
      }

      id = R.id.layout_glucose_custom_range;
      LinearLayout glucoseCustomRangeLayout = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (glucoseCustomRangeLayout == null) {
        break missingId;
      }

      id = R.id.layout_glucose_preset_banner;
      LinearLayout glucosePresetBannerLayout = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (glucosePresetBannerLayout == null) {
        break missingId;
      }

      id = R.id.layout_glucose_profile;
      LinearLayout glucoseProfileLayout = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (glucoseProfileLayout == null) {
        break missingId;
      }

      // Cast to LinearLayout here, whereas the export-history and feedback bindings cast
      // layout_header to FrameLayout. The view must exist but is not kept.
      id = R.id.layout_header;
      LinearLayout layoutHeader = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_uric_custom_range;
      LinearLayout uricCustomRangeLayout = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (uricCustomRangeLayout == null) {
        break missingId;
      }

      // Like the blood-pressure banner, this one must exist for binding but is kept in no field.
      id = R.id.layout_uric_preset_banner;
      LinearLayout layoutUricPresetBanner = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (layoutUricPresetBanner == null) {
        break missingId;
      }

      id = R.id.layout_uric_preset_card;
      LinearLayout uricPresetCardLayout = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (uricPresetCardLayout == null) {
        break missingId;
      }

      id = R.id.rb_bp_adult;
      RadioButton bpAdultRadio = (RadioButton) ViewInsetsHelper.findChildViewById(rootView, id);
      if (bpAdultRadio == null) {
        break missingId;
      }

      id = R.id.rb_bp_elderly;
      RadioButton bpElderlyRadio = (RadioButton) ViewInsetsHelper.findChildViewById(rootView, id);
      if (bpElderlyRadio == null) {
        break missingId;
      }

      id = R.id.rb_bp_hypertension;
      RadioButton bpHypertensionRadio = (RadioButton) ViewInsetsHelper.findChildViewById(rootView, id);
      if (bpHypertensionRadio == null) {
        break missingId;
      }

      id = R.id.rb_diabetic;
      RadioButton diabeticRadio = (RadioButton) ViewInsetsHelper.findChildViewById(rootView, id);
      if (diabeticRadio == null) {
        break missingId;
      }

      id = R.id.rb_normal;
      RadioButton normalRadio = (RadioButton) ViewInsetsHelper.findChildViewById(rootView, id);
      if (normalRadio == null) {
        break missingId;
      }

      id = R.id.rb_pregnant;
      RadioButton pregnantRadio = (RadioButton) ViewInsetsHelper.findChildViewById(rootView, id);
      if (pregnantRadio == null) {
        break missingId;
      }

      id = R.id.rb_uric_female;
      RadioButton uricFemaleRadio = (RadioButton) ViewInsetsHelper.findChildViewById(rootView, id);
      if (uricFemaleRadio == null) {
        break missingId;
      }

      id = R.id.rb_uric_gout;
      RadioButton uricGoutRadio = (RadioButton) ViewInsetsHelper.findChildViewById(rootView, id);
      if (uricGoutRadio == null) {
        break missingId;
      }

      id = R.id.rb_uric_male;
      RadioButton uricMaleRadio = (RadioButton) ViewInsetsHelper.findChildViewById(rootView, id);
      if (uricMaleRadio == null) {
        break missingId;
      }

      id = R.id.rg_bp_profile;
      RadioGroup bpProfileGroup = (RadioGroup) ViewInsetsHelper.findChildViewById(rootView, id);
      if (bpProfileGroup == null) {
        break missingId;
      }

      id = R.id.rg_glucose_profile;
      RadioGroup glucoseProfileGroup = (RadioGroup) ViewInsetsHelper.findChildViewById(rootView, id);
      if (glucoseProfileGroup == null) {
        break missingId;
      }

      id = R.id.rg_uric_profile;
      RadioGroup uricProfileGroup = (RadioGroup) ViewInsetsHelper.findChildViewById(rootView, id);
      if (uricProfileGroup == null) {
        break missingId;
      }

      id = R.id.section_blood_pressure;
      LinearLayout bloodPressureSection = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (bloodPressureSection == null) {
        break missingId;
      }

      id = R.id.section_glucose;
      LinearLayout glucoseSection = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (glucoseSection == null) {
        break missingId;
      }

      id = R.id.section_uric_acid;
      LinearLayout uricAcidSection = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (uricAcidSection == null) {
        break missingId;
      }

      // Fetched as a plain View, so a view of any type with this id passes.
      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.switch_bp_threshold;
      SwitchCompat bpThresholdSwitch = (SwitchCompat) ViewInsetsHelper.findChildViewById(rootView, id);
      if (bpThresholdSwitch == null) {
        break missingId;
      }

      id = R.id.switch_glucose_threshold;
      SwitchCompat glucoseThresholdSwitch = (SwitchCompat) ViewInsetsHelper.findChildViewById(rootView, id);
      if (glucoseThresholdSwitch == null) {
        break missingId;
      }

      id = R.id.switch_uric_threshold;
      SwitchCompat uricThresholdSwitch = (SwitchCompat) ViewInsetsHelper.findChildViewById(rootView, id);
      if (uricThresholdSwitch == null) {
        break missingId;
      }

      id = R.id.tab_blood_pressure;
      TextView bloodPressureTab = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (bloodPressureTab == null) {
        break missingId;
      }

      id = R.id.tab_glucose;
      TextView glucoseTab = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (glucoseTab == null) {
        break missingId;
      }

      id = R.id.tab_uric_acid;
      TextView uricAcidTab = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (uricAcidTab == null) {
        break missingId;
      }

      id = R.id.tv_bp_dia_range;
      TextView bpDiastolicRangeText = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (bpDiastolicRangeText == null) {
        break missingId;
      }

      id = R.id.tv_bp_sys_range;
      TextView bpSystolicRangeText = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (bpSystolicRangeText == null) {
        break missingId;
      }

      id = R.id.tv_profile_range;
      TextView profileRangeText = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (profileRangeText == null) {
        break missingId;
      }

      id = R.id.tv_uric_default_range;
      TextView uricDefaultRangeText = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (uricDefaultRangeText == null) {
        break missingId;
      }

      // Reached only when all 47 lookups returned non-null. The argument order must match the
      // constructor exactly.
      return new ActivityGlucoseThresholdBinding((LinearLayout) rootView, cancelButton, saveButton,
          diastolicMaxInput, diastolicMinInput,
          glucoseMaxInput, glucoseMinInput, systolicMaxInput, systolicMinInput, uricMaxInput,
          uricMinInput, backIcon, bpCustomRangeLayout, bpPresetCardLayout, glucoseCustomRangeLayout,
          glucosePresetBannerLayout, glucoseProfileLayout, uricCustomRangeLayout,
          uricPresetCardLayout, bpAdultRadio, bpElderlyRadio, bpHypertensionRadio, diabeticRadio,
          normalRadio, pregnantRadio, uricFemaleRadio, uricGoutRadio, uricMaleRadio,
          bpProfileGroup, glucoseProfileGroup, uricProfileGroup, bloodPressureSection,
          glucoseSection, uricAcidSection, statusBarSpacer,
          bpThresholdSwitch, glucoseThresholdSwitch, uricThresholdSwitch, bloodPressureTab,
          glucoseTab, uricAcidTab, bpDiastolicRangeText, bpSystolicRangeText, profileRangeText,
          uricDefaultRangeText);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    BindingErrors.throwMissingView("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
    // Returned only if throwMissingView comes back without throwing.
    return null;
  }
}
