/*
 * Binds the member center screen layout to typed fields. inflate builds
 * R.layout.activity_member_center, and bind looks up ten required children by id under the
 * LinearLayout root, casting each to its widget type. bind creates an instance only when all ten
 * resolve. Otherwise the first absent id in lookup order is reported by resource name through
 * ErrorHelper, and bind returns null.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gd.beapulse.R;

import unnamed.BindingHolder;
import unnamed.ErrorHelper;
import unnamed.ViewInsetsHelper;

public final class ActivityMemberCenterBinding implements BindingHolder {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * bind casts the view with id btnPay to TextView, so a Button in that spot also works, but only
   * TextView API is available through this field.
   */
  @NonNull
  public final TextView btnPay;

  /**
   * compareListContainer and planContainer are typed LinearLayout; bind's casts throw
   * ClassCastException if the layout uses another container type for these ids.
   */
  @NonNull
  public final LinearLayout compareListContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout planContainer;

  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final TextView tvFreeTag;

  @NonNull
  public final TextView tvSelectedDesc;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTrialHint;

  public ActivityMemberCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull TextView btnPay,
      @NonNull LinearLayout compareListContainer, @NonNull ImageView ivBack,
      @NonNull LinearLayout planContainer, @NonNull View statusBarSpacer,
      @NonNull TextView tvFreeTag, @NonNull TextView tvSelectedDesc,
      @NonNull TextView tvStatus, @NonNull TextView tvTrialHint) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnPay = btnPay;
    this.compareListContainer = compareListContainer;
    this.ivBack = ivBack;
    this.planContainer = planContainer;
    this.statusBarSpacer = statusBarSpacer;
    this.tvFreeTag = tvFreeTag;
    this.tvSelectedDesc = tvSelectedDesc;
    this.tvStatus = tvStatus;
    this.tvTrialHint = tvTrialHint;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root is detached until the
   * caller places it, for example with setContentView.
   */
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_member_center, null, false));
  }

  /**
   * The ids here are camelCase and match the field names directly, for example R.id.tvStatus fills
   * tvStatus. If tvStatus is missing after the first eight resolve, the error names tvStatus and
   * tvTrialHint is never searched.
   */
  public static ActivityMemberCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btnPay;
      TextView btnPay = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.compareListContainer;
      LinearLayout compareListContainer = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (compareListContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.planContainer;
      LinearLayout planContainer = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (planContainer == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.tvFreeTag;
      TextView tvFreeTag = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (tvFreeTag == null) {
        break missingId;
      }

      id = R.id.tvSelectedDesc;
      TextView tvSelectedDesc = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (tvSelectedDesc == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTrialHint;
      TextView tvTrialHint = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (tvTrialHint == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element has
      // another type.
      return new ActivityMemberCenterBinding((LinearLayout) rootView, bottomBar, btnPay,
          compareListContainer, ivBack, planContainer, statusBarSpacer, tvFreeTag, tvSelectedDesc,
          tvStatus, tvTrialHint);
    }
    // Reached only through a break, with id still holding the first unresolved id; bind then
    // returns null rather than a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorHelper.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
