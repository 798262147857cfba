/*
 * Binds the dialog_med_day_detail layout, requiring a slots container and two text views but
 * keeping only the LinearLayout root. Lookups run in order, and the first missing id is reported
 * by resource name, with null returned if that report returns.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

public final class DialogMedDayDetailBinding implements BindingHolder {
  @NonNull
  public final LinearLayout rootView;

  public DialogMedDayDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static DialogMedDayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_med_day_detail, null, false));
  }

  public static DialogMedDayDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A break from any check leaves id at the failed lookup; if ll_slots is missing, the two
      // text views are never looked up.
      id = R.id.ll_slots;
      LinearLayout llSlots = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (llSlots == null) {
        break missingId;
      }

      id = R.id.tv_dialog_close;
      TextView tvDialogClose = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tvDialogClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_date;
      TextView tvDialogDate = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tvDialogDate == null) {
        break missingId;
      }

      // The three checked views are not stored, so this binding gives access to the root alone.
      return new DialogMedDayDetailBinding((LinearLayout) rootView);
    }
    // Produces a name such as <package>:id/tv_dialog_date for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
