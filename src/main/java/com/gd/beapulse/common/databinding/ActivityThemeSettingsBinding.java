/*
 * Wraps the activity_theme_settings layout: the back button, three option rows paired with radio
 * buttons, four scheme rows each with a check image, a scheme card, a switch and a hint text.
 * inflate builds the tree without a parent and hands its root to bind. bind looks up every
 * required child in a fixed order, casts each to its expected class and, only when none is
 * missing, passes them to the constructor. Two further children, the header and the scheme options
 * container, must exist but are not stored. The first missing id is reported by resource name, and
 * bind returns null if that report returns.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

public final class ActivityThemeSettingsBinding implements BindingHolder {
  /**
   * Fields are final and set once by the constructor, so a binding keeps pointing at the views
   * from the tree it was bound to.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * The four check images are separate fields with no shared structure here, so code that marks
   * one scheme must update the others itself.
   */
  @NonNull
  public final ImageView ivSchemeCheckBlue;

  @NonNull
  public final ImageView ivSchemeCheckGreen;

  @NonNull
  public final ImageView ivSchemeCheckOrange;

  @NonNull
  public final ImageView ivSchemeCheckPurple;

  @NonNull
  public final LinearLayout optionAuto;

  @NonNull
  public final LinearLayout optionDark;

  @NonNull
  public final LinearLayout optionLight;

  @NonNull
  public final LinearLayout optionSchemeBlue;

  @NonNull
  public final LinearLayout optionSchemeGreen;

  @NonNull
  public final LinearLayout optionSchemeOrange;

  @NonNull
  public final LinearLayout optionSchemePurple;

  /**
   * The radio buttons are bound separately from the option rows; nothing in this class links a row
   * to its button.
   */
  @NonNull
  public final RadioButton rbAuto;

  @NonNull
  public final RadioButton rbDark;

  @NonNull
  public final RadioButton rbLight;

  /**
   * The object passed to bind, cast to LinearLayout, and the value getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout schemeCard;

  @NonNull
  public final View statusBarSpacer;

  /**
   * Typed as android.widget.Switch, so the view in the layout must be that class or a subclass for
   * the cast in bind to succeed.
   */
  @NonNull
  public final Switch switchFrost;

  @NonNull
  public final TextView tvSystemHint;

  /**
   * Parameters are positional, and several share a type (nine LinearLayouts, five ImageViews
   * counting the root and back button); swapping two of the same type compiles but crosses the
   * fields, so bind's argument order must match this list.
   */
  public ActivityThemeSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSchemeCheckBlue, @NonNull ImageView ivSchemeCheckGreen,
      @NonNull ImageView ivSchemeCheckOrange, @NonNull ImageView ivSchemeCheckPurple,
      @NonNull LinearLayout optionAuto, @NonNull LinearLayout optionDark,
      @NonNull LinearLayout optionLight, @NonNull LinearLayout optionSchemeBlue,
      @NonNull LinearLayout optionSchemeGreen, @NonNull LinearLayout optionSchemeOrange,
      @NonNull LinearLayout optionSchemePurple, @NonNull RadioButton rbAuto,
      @NonNull RadioButton rbDark, @NonNull RadioButton rbLight, @NonNull LinearLayout schemeCard,
      @NonNull View statusBarSpacer, @NonNull Switch switchFrost, @NonNull TextView tvSystemHint) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSchemeCheckBlue = ivSchemeCheckBlue;
    this.ivSchemeCheckGreen = ivSchemeCheckGreen;
    this.ivSchemeCheckOrange = ivSchemeCheckOrange;
    this.ivSchemeCheckPurple = ivSchemeCheckPurple;
    this.optionAuto = optionAuto;
    this.optionDark = optionDark;
    this.optionLight = optionLight;
    this.optionSchemeBlue = optionSchemeBlue;
    this.optionSchemeGreen = optionSchemeGreen;
    this.optionSchemeOrange = optionSchemeOrange;
    this.optionSchemePurple = optionSchemePurple;
    this.rbAuto = rbAuto;
    this.rbDark = rbDark;
    this.rbLight = rbLight;
    this.schemeCard = schemeCard;
    this.statusBarSpacer = statusBarSpacer;
    this.switchFrost = switchFrost;
    this.tvSystemHint = tvSystemHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root is not attached, and LayoutInflater builds no LayoutParams for it because there is no
   * parent; the caller attaches it.
   */
  public static ActivityThemeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_theme_settings, null, false));
  }

  public static ActivityThemeSettingsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path can read which lookup failed.
    int id;
    // The ids mix camelCase (ivBack) and snake_case (iv_scheme_check_blue) while fields are always
    // camelCase, so renaming an id in the layout means changing the R.id reference here, not the
    // field. The first null ends the block: if option_dark is missing, optionLight and the later
    // lookups never run.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewInsetsHelper.findChildView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_scheme_check_blue;
      ImageView ivSchemeCheckBlue = (ImageView) ViewInsetsHelper.findChildView(rootView, id);
      if (ivSchemeCheckBlue == null) {
        break missingId;
      }

      id = R.id.iv_scheme_check_green;
      ImageView ivSchemeCheckGreen = (ImageView) ViewInsetsHelper.findChildView(rootView, id);
      if (ivSchemeCheckGreen == null) {
        break missingId;
      }

      id = R.id.iv_scheme_check_orange;
      ImageView ivSchemeCheckOrange = (ImageView) ViewInsetsHelper.findChildView(rootView, id);
      if (ivSchemeCheckOrange == null) {
        break missingId;
      }

      id = R.id.iv_scheme_check_purple;
      ImageView ivSchemeCheckPurple = (ImageView) ViewInsetsHelper.findChildView(rootView, id);
      if (ivSchemeCheckPurple == null) {
        break missingId;
      }

      // layout_header must exist and be a FrameLayout, otherwise bind fails, but the view it finds
      // is not stored.
      id = R.id.layout_header;
      FrameLayout layoutHeader = (FrameLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.option_auto;
      LinearLayout optionAuto = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (optionAuto == null) {
        break missingId;
      }

      id = R.id.option_dark;
      LinearLayout optionDark = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (optionDark == null) {
        break missingId;
      }

      id = R.id.option_light;
      LinearLayout optionLight = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (optionLight == null) {
        break missingId;
      }

      id = R.id.option_scheme_blue;
      LinearLayout optionSchemeBlue = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (optionSchemeBlue == null) {
        break missingId;
      }

      id = R.id.option_scheme_green;
      LinearLayout optionSchemeGreen = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (optionSchemeGreen == null) {
        break missingId;
      }

      id = R.id.option_scheme_orange;
      LinearLayout optionSchemeOrange =
          (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (optionSchemeOrange == null) {
        break missingId;
      }

      id = R.id.option_scheme_purple;
      LinearLayout optionSchemePurple =
          (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (optionSchemePurple == null) {
        break missingId;
      }

      id = R.id.rb_auto;
      RadioButton rbAuto = (RadioButton) ViewInsetsHelper.findChildView(rootView, id);
      if (rbAuto == null) {
        break missingId;
      }

      id = R.id.rb_dark;
      RadioButton rbDark = (RadioButton) ViewInsetsHelper.findChildView(rootView, id);
      if (rbDark == null) {
        break missingId;
      }

      id = R.id.rb_light;
      RadioButton rbLight = (RadioButton) ViewInsetsHelper.findChildView(rootView, id);
      if (rbLight == null) {
        break missingId;
      }

      id = R.id.scheme_card;
      LinearLayout schemeCard = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (schemeCard == null) {
        break missingId;
      }

      // Like the header, scheme_options_container is a required LinearLayout that is checked here
      // but kept in no field.
      id = R.id.scheme_options_container;
      LinearLayout schemeOptionsContainer =
          (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (schemeOptionsContainer == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findChildView(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.switch_frost;
      // A view of another class throws ClassCastException here instead of reaching the
      // missing-view message.
      Switch switchFrost = (Switch) ViewInsetsHelper.findChildView(rootView, id);
      if (switchFrost == null) {
        break missingId;
      }

      id = R.id.tv_system_hint;
      TextView tvSystemHint = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tvSystemHint == null) {
        break missingId;
      }

      // Runs only after all twenty lookups succeed; the root cast here throws if the layout root
      // is not a LinearLayout.
      return new ActivityThemeSettingsBinding((LinearLayout) rootView, ivBack, ivSchemeCheckBlue,
          ivSchemeCheckGreen, ivSchemeCheckOrange, ivSchemeCheckPurple, optionAuto, optionDark,
          optionLight, optionSchemeBlue, optionSchemeGreen, optionSchemeOrange, optionSchemePurple,
          rbAuto, rbDark, rbLight, schemeCard, statusBarSpacer, switchFrost, tvSystemHint);
    }
    // Gives a name of the form <package>:id/rb_dark, using the snake_case entry as written in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    // Reached only when missingView returns normally; a null result tells the caller that a
    // required view was absent.
    return null;
  }
}
