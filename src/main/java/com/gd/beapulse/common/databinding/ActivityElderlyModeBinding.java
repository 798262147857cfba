/*
 * Binds the views of the activity_elderly_mode layout to typed, final references held by one
 * object. inflate creates the detached view tree and passes its root to bind. bind looks up each
 * child by id in a fixed order and either builds the binding or reports the first id it could not
 * find. The root must be a LinearLayout.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

public final class ActivityElderlyModeBinding implements BindingHolder {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout cardLarge;

  @NonNull
  public final LinearLayout cardStandard;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View statusBarSpacer;

  /**
   * Typed as the Material switch class, so bind casts the found view to SwitchMaterial; a view
   * under this id that is not a SwitchMaterial fails the cast with ClassCastException.
   */
  @NonNull
  public final SwitchMaterial switchElderlyMode;

  @NonNull
  public final TextView tvCurrentMode;

  @NonNull
  public final TextView tvEffectDesc;

  public ActivityElderlyModeBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout cardLarge, @NonNull LinearLayout cardStandard,
      @NonNull ImageView ivBack, @NonNull View statusBarSpacer,
      @NonNull SwitchMaterial switchElderlyMode, @NonNull TextView tvCurrentMode,
      @NonNull TextView tvEffectDesc) {
    this.rootLayout = rootLayout;
    this.cardLarge = cardLarge;
    this.cardStandard = cardStandard;
    this.ivBack = ivBack;
    this.statusBarSpacer = statusBarSpacer;
    this.switchElderlyMode = switchElderlyMode;
    this.tvCurrentMode = tvCurrentMode;
    this.tvEffectDesc = tvEffectDesc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityElderlyModeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false keeps the tree detached until the caller attaches
    // getRoot.
    return bind(inflater.inflate(R.layout.activity_elderly_mode, null, false));
  }

  @NonNull
  public static ActivityElderlyModeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id; a
    // complete set of views leaves through the return instead.
    missingId: {
      id = R.id.cardLarge;
      LinearLayout cardLarge = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (cardLarge == null) {
        break missingId;
      }

      id = R.id.cardStandard;
      LinearLayout cardStandard = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (cardStandard == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // required view without a field
      id = R.id.layout_header;
      // Checked for presence and cast to FrameLayout, so layout_header must exist with that class
      // even though the binding keeps no reference to it.
      if ((FrameLayout) ViewInsetsHelper.findView(rootView, id) == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findView(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.switchElderlyMode;
      SwitchMaterial switchElderlyMode = (SwitchMaterial) ViewInsetsHelper.findView(rootView, id);
      if (switchElderlyMode == null) {
        break missingId;
      }

      id = R.id.tvCurrentMode;
      TextView tvCurrentMode = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvCurrentMode == null) {
        break missingId;
      }

      id = R.id.tvEffectDesc;
      TextView tvEffectDesc = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvEffectDesc == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of another class fails here
      // with ClassCastException rather than being reported as missing.
      return new ActivityElderlyModeBinding((LinearLayout) rootView, cardLarge, cardStandard, ivBack,
          statusBarSpacer, switchElderlyMode, tvCurrentMode, tvEffectDesc);
    }
    // Reached only after a break. getResourceName yields package:id/name, so the message ends in
    // id/cardStandard when that card is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
