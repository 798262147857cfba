/*
 * Gathers the views of the activity_account_management layout into final fields: the logout and
 * delete buttons, back icon, and the phone and WeChat binding rows with their status, action,
 * avatar and nickname views. inflate builds a detached tree from the layout and passes it to bind.
 * bind walks fourteen ids in a fixed order, casting each hit to its expected type, and stops at
 * the first one not found. After the last lookup succeeds, it passes the root cast to LinearLayout
 * and thirteen of the views to the constructor; getRoot returns the root.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

/**
 * The constructor writes each field once. The fields cover every checked view except layoutHeader.
 */
public final class ActivityAccountManagementBinding implements BindingHolder {
  /**
   * bind requires this to be a LinearLayout, and getRoot returns it.
   */
  public final LinearLayout rootView;

  public final TextView btnDeleteAccount;

  public final TextView btnLogout;

  public final ImageView ivBack;

  public final ImageView ivPhoneArrow;

  public final ImageView ivWechatArrow;

  public final ImageView ivWechatAvatar;

  public final LinearLayout layoutPhoneBind;

  public final LinearLayout layoutWechatBind;

  public final View statusBarSpacer;

  public final TextView tvPhoneAction;

  public final TextView tvPhoneStatus;

  public final TextView tvWechatAction;

  public final TextView tvWechatNickname;

  public ActivityAccountManagementBinding(LinearLayout rootView, TextView btnDeleteAccount,
      TextView btnLogout, ImageView ivBack, ImageView ivPhoneArrow, ImageView ivWechatArrow,
      ImageView ivWechatAvatar, LinearLayout layoutPhoneBind, LinearLayout layoutWechatBind,
      View statusBarSpacer, TextView tvPhoneAction, TextView tvPhoneStatus,
      TextView tvWechatAction, TextView tvWechatNickname) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnLogout = btnLogout;
    this.ivBack = ivBack;
    this.ivPhoneArrow = ivPhoneArrow;
    this.ivWechatArrow = ivWechatArrow;
    this.ivWechatAvatar = ivWechatAvatar;
    this.layoutPhoneBind = layoutPhoneBind;
    this.layoutWechatBind = layoutWechatBind;
    this.statusBarSpacer = statusBarSpacer;
    this.tvPhoneAction = tvPhoneAction;
    this.tvPhoneStatus = tvPhoneStatus;
    this.tvWechatAction = tvWechatAction;
    this.tvWechatNickname = tvWechatNickname;
  }

  public static ActivityAccountManagementBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned tree is unattached; the caller
    // decides where to add it.
    return bind(inflater.inflate(R.layout.activity_account_management, null, false));
  }

  public static ActivityAccountManagementBinding bind(View rootView) {
    // id tracks the lookup in progress, so a null result breaks out with id naming the first view
    // that is absent. For example, a layout lacking layout_phone_bind reports that id, and the
    // remaining lookups are skipped.
    int id;
    missingId: {
      // Some ids here are snake_case while the fields are camelCase, so btn_delete_account feeds
      // btnDeleteAccount. Renaming an id in the layout XML changes the R.id constant this line
      // uses.
      id = R.id.btn_delete_account;
      // A view of a different type under this id throws ClassCastException at the cast instead of
      // being reported as missing.
      TextView btnDeleteAccount = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPhoneArrow;
      ImageView ivPhoneArrow = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (ivPhoneArrow == null) {
        break missingId;
      }

      id = R.id.ivWechatArrow;
      ImageView ivWechatArrow = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (ivWechatArrow == null) {
        break missingId;
      }

      id = R.id.iv_wechat_avatar;
      ImageView ivWechatAvatar = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (ivWechatAvatar == null) {
        break missingId;
      }

      id = R.id.layout_header;
      // layoutHeader must exist for binding to succeed, but no field stores it, and the
      // constructor does not receive it.
      FrameLayout layoutHeader = (FrameLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_phone_bind;
      LinearLayout layoutPhoneBind = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutPhoneBind == null) {
        break missingId;
      }

      id = R.id.layout_wechat_bind;
      LinearLayout layoutWechatBind = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutWechatBind == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findView(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.tvPhoneAction;
      TextView tvPhoneAction = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvPhoneAction == null) {
        break missingId;
      }

      id = R.id.tvPhoneStatus;
      TextView tvPhoneStatus = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvPhoneStatus == null) {
        break missingId;
      }

      id = R.id.tvWechatAction;
      TextView tvWechatAction = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvWechatAction == null) {
        break missingId;
      }

      id = R.id.tv_wechat_nickname;
      TextView tvWechatNickname = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvWechatNickname == null) {
        break missingId;
      }

      // Reached only once all fourteen lookups found their views. A top view that is not a
      // LinearLayout throws ClassCastException here.
      return new ActivityAccountManagementBinding((LinearLayout) rootView, btnDeleteAccount,
          btnLogout, ivBack, ivPhoneArrow, ivWechatArrow, ivWechatAvatar, layoutPhoneBind,
          layoutWechatBind, statusBarSpacer, tvPhoneAction, tvPhoneStatus, tvWechatAction,
          tvWechatNickname);
    }
    // The message carries the resource name resolved from id. null is returned only if
    // reportMissingView does not throw.
    BindingErrors.reportMissingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    return null;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
