/*
 * Binds the bottom_sheet_pay_channel layout, whose two rows are themselves bound with
 * ItemPayChannelBinding.bind so their inner views arrive as nested binding objects. bind finds
 * each row as a plain View, binds it at once, then checks the cancel text. The first missing id is
 * reported by resource name, and bind returns null if that report returns.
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

public final class BottomSheetPayChannelBinding implements BindingHolder {
  /**
   * Holds a nested binding rather than a view; the row's own root is reached through that binding.
   */
  @NonNull
  public final ItemPayChannelBinding rowAlipay;

  @NonNull
  public final ItemPayChannelBinding rowWechat;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSheetCancel;

  public BottomSheetPayChannelBinding(@NonNull LinearLayout rootView,
      @NonNull ItemPayChannelBinding rowAlipay, @NonNull ItemPayChannelBinding rowWechat,
      @NonNull TextView tvSheetCancel) {
    this.rootView = rootView;
    this.rowAlipay = rowAlipay;
    this.rowWechat = rowWechat;
    this.tvSheetCancel = tvSheetCancel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static BottomSheetPayChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.bottom_sheet_pay_channel, null, false));
  }

  public static BottomSheetPayChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rowAlipay;
      // Looked up as a plain View because only the nested bind interprets it; the row's inner
      // views are checked by that call, not here.
      View rowAlipay = ViewInsetsHelper.findChildView(rootView, id);
      if (rowAlipay == null) {
        break missingId;
      }
      // Runs before rowWechat is even looked up, so whatever the nested bind does with this row
      // happens first.
      ItemPayChannelBinding binding_rowAlipay = ItemPayChannelBinding.bind(rowAlipay);

      id = R.id.rowWechat;
      View rowWechat = ViewInsetsHelper.findChildView(rootView, id);
      if (rowWechat == null) {
        break missingId;
      }
      ItemPayChannelBinding binding_rowWechat = ItemPayChannelBinding.bind(rowWechat);

      id = R.id.tvSheetCancel;
      TextView tvSheetCancel = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (tvSheetCancel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after both rows have been bound.
      return new BottomSheetPayChannelBinding((LinearLayout) rootView, binding_rowAlipay,
          binding_rowWechat, tvSheetCancel);
    }
    // Names the first missing id in lookup order, for example <package>:id/tvSheetCancel.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
