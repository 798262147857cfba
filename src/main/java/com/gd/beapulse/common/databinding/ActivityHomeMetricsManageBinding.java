/*
 * Binds the metrics management screen layout. inflate builds R.layout.activity_home_metrics_manage
 * and hands the root to bind, which finds six required children by id and returns a populated
 * instance only when all of them are present. On the first absent id, bind reports that id's
 * resource name through ErrorHelper and returns null.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gd.beapulse.R;

import unnamed.BindingHolder;
import unnamed.ErrorHelper;
import unnamed.ViewInsetsHelper;

public final class ActivityHomeMetricsManageBinding implements BindingHolder {
  @NonNull
  public final LinearLayout rootView;

  /**
   * 顶部返回按钮
   */
  @NonNull
  public final ImageView headerBackIcon;

  @NonNull
  public final LinearLayout manageTipRow;

  @NonNull
  public final RecyclerView metricsList;

  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final Switch swManageTip;

  /**
   * bind casts the view with id btn_reset to TextView, so a Button or any other TextView subclass
   * in that spot is accepted.
   */
  @NonNull
  public final TextView btnReset;

  /**
   * Assigns the references without checks. A new view needs a field, a constructor parameter, an
   * assignment and a lookup in bind, all added together.
   */
  public ActivityHomeMetricsManageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headerBackIcon, @NonNull LinearLayout manageTipRow,
      @NonNull RecyclerView metricsList, @NonNull View statusBarSpacer,
      @NonNull Switch swManageTip, @NonNull TextView btnReset) {
    this.rootView = rootView;
    this.headerBackIcon = headerBackIcon;
    this.manageTipRow = manageTipRow;
    this.metricsList = metricsList;
    this.statusBarSpacer = statusBarSpacer;
    this.swManageTip = swManageTip;
    this.btnReset = btnReset;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static ActivityHomeMetricsManageBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_home_metrics_manage, null, false));
  }

  /**
   * The checks run in the order header_back, row_manage_tip, rv_metrics, statusBarSpacer,
   * sw_manage_tip, btn_reset. The field headerBackIcon is filled from id header_back, so renaming
   * either one must keep that pairing.
   */
  public static ActivityHomeMetricsManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_back;
      ImageView headerBackIcon = (ImageView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (headerBackIcon == null) {
        break missingId;
      }

      id = R.id.row_manage_tip;
      LinearLayout manageTipRow = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (manageTipRow == null) {
        break missingId;
      }

      id = R.id.rv_metrics;
      RecyclerView metricsList = (RecyclerView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (metricsList == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.sw_manage_tip;
      Switch swManageTip = (Switch) ViewInsetsHelper.findChildViewById(rootView, id);
      if (swManageTip == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      TextView btnReset = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the top element of the
      // layout is another type.
      return new ActivityHomeMetricsManageBinding((LinearLayout) rootView, headerBackIcon,
          manageTipRow, metricsList, statusBarSpacer, swManageTip, btnReset);
    }
    // Reached only through a break, with id still holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorHelper.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
