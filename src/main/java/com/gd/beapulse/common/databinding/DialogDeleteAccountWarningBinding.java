/*
 * Binds the dialog_delete_account_warning layout, whose root is a ScrollView, and exposes a header
 * and three item texts. bind first requires tvConfirmQuestion, which it does not store, then each
 * stored text in turn. The first null stops the lookups and is reported by resource name, and bind
 * returns null if that report returns; otherwise the constructor receives the cast root and the
 * four texts.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

public final class DialogDeleteAccountWarningBinding implements BindingHolder {
  /**
   * Unlike most layouts here, the root is a ScrollView, so getRoot returns a scrolling container.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  /**
   * The four TextView parameters share a type; passing them in another order compiles but puts the
   * wrong text in each field.
   */
  public DialogDeleteAccountWarningBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvHeader, @NonNull TextView tvItem1, @NonNull TextView tvItem2,
      @NonNull TextView tvItem3) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static DialogDeleteAccountWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_delete_account_warning, null, false));
  }

  public static DialogDeleteAccountWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so its absence is reported even when every stored view is present; it is
      // not kept afterwards.
      id = R.id.tvConfirmQuestion;
      TextView tvConfirmQuestion = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tvConfirmQuestion == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvItem1;
      TextView tvItem1 = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tvItem2;
      TextView tvItem2 = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tvItem3;
      TextView tvItem3 = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tvItem3 == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws after all five lookups have succeeded.
      return new DialogDeleteAccountWarningBinding((ScrollView) rootView, tvHeader, tvItem1,
          tvItem2, tvItem3);
    }
    // For example, a missing tvItem2 yields <package>:id/tvItem2, and tvItem3 is then never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
