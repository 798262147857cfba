/*
 * Binds the dialog_bind_phone layout, checking that its two buttons and two text fields exist and
 * match their classes but storing only the LinearLayout root. The lookups run in order, and the
 * first missing id is reported by resource name, with null returned if that report returns.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

public final class DialogBindPhoneBinding implements BindingHolder {
  @NonNull
  public final LinearLayout rootView;

  public DialogBindPhoneBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_bind_phone, null, false));
  }

  /**
   * rootView must be a LinearLayout; that cast runs only after all four children are found.
   */
  public static DialogBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_bind;
      // The Button casts accept Button subclasses, and the EditText casts accept EditText
      // subclasses.
      Button btnBind = (Button) ViewInsetsHelper.findChildView(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      Button btnSendCode = (Button) ViewInsetsHelper.findChildView(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = (EditText) ViewInsetsHelper.findChildView(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) ViewInsetsHelper.findChildView(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // None of the four checked views reaches the binding, so it exposes nothing beyond getRoot.
      return new DialogBindPhoneBinding((LinearLayout) rootView);
    }
    // Yields a name such as <package>:id/et_phone for the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
