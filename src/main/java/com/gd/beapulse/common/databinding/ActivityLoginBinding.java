/*
 * Binds the login screen layout, whose root is a FrameLayout, to typed fields for the SMS inputs,
 * the login controls, the agreement row and the alternative login entries. inflate builds
 * R.layout.activity_login and passes it to bind, which walks a fixed list of ids under the root
 * and casts each found view to its widget type. bind constructs the instance only when every id
 * resolves. Otherwise it reports the first missing id by resource name through ErrorHelper and
 * returns null.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gd.beapulse.R;

import unnamed.BindingHolder;
import unnamed.ErrorHelper;
import unnamed.ViewInsetsHelper;

/**
 * All 18 fields are final and assigned once in the constructor, so a binding cannot be repointed
 * at other views after bind returns.
 */
public final class ActivityLoginBinding implements BindingHolder {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as TextView, so bind accepts a Button or any other TextView subclass with id
   * btn_send_code; code that needs Button-only API cannot rely on getting one.
   */
  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final TextView btnSmsLogin;

  @NonNull
  public final CheckBox cbAgreementSms;

  /**
   * Both dividers are plain View with no cast in bind, so any view type with these ids is
   * accepted.
   */
  @NonNull
  public final View dividerSmsCode;

  @NonNull
  public final View dividerSmsPhone;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final EditText etSmsPhone;

  @NonNull
  public final ImageView ivOnekeyIcon;

  @NonNull
  public final ImageView ivWechatIcon;

  @NonNull
  public final LinearLayout layoutAgreementSms;

  @NonNull
  public final LinearLayout layoutOnekeyEntry;

  /**
   * The only RelativeLayout among the layout fields; bind's cast throws ClassCastException if
   * layout_sms_code_row becomes another container type in the layout.
   */
  @NonNull
  public final RelativeLayout layoutSmsCodeRow;

  @NonNull
  public final LinearLayout layoutSmsPhoneRow;

  @NonNull
  public final LinearLayout layoutWechatEntry;

  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final TextView tvAgreementSms;

  @NonNull
  public final TextView tvClearSavedPhone;

  /**
   * Arguments are positional and several neighbours share a type, such as the LinearLayout rows
   * and the TextViews, so swapping two of them compiles but wires the wrong views.
   */
  public ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSendCode,
      @NonNull TextView btnSmsLogin, @NonNull CheckBox cbAgreementSms,
      @NonNull View dividerSmsCode, @NonNull View dividerSmsPhone, @NonNull EditText etSmsCode,
      @NonNull EditText etSmsPhone, @NonNull ImageView ivOnekeyIcon,
      @NonNull ImageView ivWechatIcon, @NonNull LinearLayout layoutAgreementSms,
      @NonNull LinearLayout layoutOnekeyEntry, @NonNull RelativeLayout layoutSmsCodeRow,
      @NonNull LinearLayout layoutSmsPhoneRow, @NonNull LinearLayout layoutWechatEntry,
      @NonNull View statusBarSpacer, @NonNull TextView tvAgreementSms,
      @NonNull TextView tvClearSavedPhone) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.btnSmsLogin = btnSmsLogin;
    this.cbAgreementSms = cbAgreementSms;
    this.dividerSmsCode = dividerSmsCode;
    this.dividerSmsPhone = dividerSmsPhone;
    this.etSmsCode = etSmsCode;
    this.etSmsPhone = etSmsPhone;
    this.ivOnekeyIcon = ivOnekeyIcon;
    this.ivWechatIcon = ivWechatIcon;
    this.layoutAgreementSms = layoutAgreementSms;
    this.layoutOnekeyEntry = layoutOnekeyEntry;
    this.layoutSmsCodeRow = layoutSmsCodeRow;
    this.layoutSmsPhoneRow = layoutSmsPhoneRow;
    this.layoutWechatEntry = layoutWechatEntry;
    this.statusBarSpacer = statusBarSpacer;
    this.tvAgreementSms = tvAgreementSms;
    this.tvClearSavedPhone = tvClearSavedPhone;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * A null parent with attachToRoot false returns a detached FrameLayout; the caller must attach
   * it, for example through setContentView on getRoot.
   */
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_login, null, false));
  }

  /**
   * Each lookup stores its id before searching, and the labelled block is left by break on the
   * first null, so the error names the first absent id in this order. For instance, if et_sms_code
   * is missing while the five ids before it resolve, the message names et_sms_code and the later
   * lookups never run.
   */
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send_code;
      // If a view with this id has a different class, the cast throws ClassCastException rather
      // than taking the missing-id path.
      TextView btnSendCode = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.btn_sms_login;
      TextView btnSmsLogin = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (btnSmsLogin == null) {
        break missingId;
      }

      id = R.id.cb_agreement_sms;
      CheckBox cbAgreementSms = (CheckBox) ViewInsetsHelper.findChildViewById(rootView, id);
      if (cbAgreementSms == null) {
        break missingId;
      }

      id = R.id.divider_sms_code;
      View dividerSmsCode = ViewInsetsHelper.findChildViewById(rootView, id);
      if (dividerSmsCode == null) {
        break missingId;
      }

      id = R.id.divider_sms_phone;
      View dividerSmsPhone = ViewInsetsHelper.findChildViewById(rootView, id);
      if (dividerSmsPhone == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText etSmsCode = (EditText) ViewInsetsHelper.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.et_sms_phone;
      EditText etSmsPhone = (EditText) ViewInsetsHelper.findChildViewById(rootView, id);
      if (etSmsPhone == null) {
        break missingId;
      }

      id = R.id.iv_onekey_icon;
      ImageView ivOnekeyIcon = (ImageView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (ivOnekeyIcon == null) {
        break missingId;
      }

      id = R.id.iv_wechat_icon;
      ImageView ivWechatIcon = (ImageView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (ivWechatIcon == null) {
        break missingId;
      }

      id = R.id.layout_agreement_sms;
      LinearLayout layoutAgreementSms = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (layoutAgreementSms == null) {
        break missingId;
      }

      id = R.id.layout_login_content;
      LinearLayout layoutLoginContent = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (layoutLoginContent == null) {
        break missingId;
      }

      id = R.id.layout_onekey_entry;
      LinearLayout layoutOnekeyEntry = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (layoutOnekeyEntry == null) {
        break missingId;
      }

      id = R.id.layout_other_login;
      LinearLayout layoutOtherLogin = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (layoutOtherLogin == null) {
        break missingId;
      }

      id = R.id.layout_sms;
      LinearLayout layoutSms = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (layoutSms == null) {
        break missingId;
      }

      id = R.id.layout_sms_code_row;
      RelativeLayout layoutSmsCodeRow = (RelativeLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (layoutSmsCodeRow == null) {
        break missingId;
      }

      id = R.id.layout_sms_phone_row;
      LinearLayout layoutSmsPhoneRow = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (layoutSmsPhoneRow == null) {
        break missingId;
      }

      id = R.id.layout_wechat_entry;
      LinearLayout layoutWechatEntry = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (layoutWechatEntry == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ScrollView scrollContent = (ScrollView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.tv_agreement_sms;
      TextView tvAgreementSms = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (tvAgreementSms == null) {
        break missingId;
      }

      id = R.id.tv_clear_saved_phone;
      TextView tvClearSavedPhone = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (tvClearSavedPhone == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException for any other root type, even
      // after all children have resolved.
      return new ActivityLoginBinding((FrameLayout) rootView, btnSendCode, btnSmsLogin,
          cbAgreementSms, dividerSmsCode, dividerSmsPhone, etSmsCode, etSmsPhone, ivOnekeyIcon,
          ivWechatIcon, layoutAgreementSms, layoutOnekeyEntry, layoutSmsCodeRow, layoutSmsPhoneRow,
          layoutWechatEntry, statusBarSpacer, tvAgreementSms, tvClearSavedPhone);
    }
    // Only reached through a break; getResourceName gives the package:type/name form for the
    // message, and bind then returns null instead of a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorHelper.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
