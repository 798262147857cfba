/*
 * Binds the dialog_add_metric layout, requiring an add_grid GridLayout child but keeping only the
 * LinearLayout root. If add_grid is absent, bind reports its resource name and returns null if
 * that report returns.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

public final class DialogAddMetricBinding implements BindingHolder {
  @NonNull
  public final LinearLayout rootView;

  public DialogAddMetricBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static DialogAddMetricBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_add_metric, null, false));
  }

  public static DialogAddMetricBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_grid;
      // The cast is to android.widget.GridLayout; a view of any other class throws
      // ClassCastException instead of reaching the missing-view message.
      GridLayout addGrid = (GridLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (addGrid == null) {
        break missingId;
      }

      // The grid found above is not passed on; the binding holds only the root.
      return new DialogAddMetricBinding((LinearLayout) rootView);
    }
    // Builds the message from the name of add_grid, the only id checked.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
