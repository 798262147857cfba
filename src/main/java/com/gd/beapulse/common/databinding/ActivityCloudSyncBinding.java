/*
 * Binds the activity_cloud_sync layout, exposing a sync button, back icon, last-sync-time text and
 * status-bar spacer. inflate hands a detached tree to bind. bind checks five ids in order and
 * breaks out on the first one absent. On success it passes the root cast to LinearLayout and four
 * of the views to the constructor.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

/**
 * The title view is checked by bind, but no field here holds it.
 */
public final class ActivityCloudSyncBinding implements BindingHolder {
  public final LinearLayout rootView;

  public final TextView btnSync;

  public final ImageView ivBack;

  public final View statusBarSpacer;

  public final TextView tvLastSyncTime;

  public ActivityCloudSyncBinding(LinearLayout rootView, TextView btnSync, ImageView ivBack,
      View statusBarSpacer, TextView tvLastSyncTime) {
    this.rootView = rootView;
    this.btnSync = btnSync;
    this.ivBack = ivBack;
    this.statusBarSpacer = statusBarSpacer;
    this.tvLastSyncTime = tvLastSyncTime;
  }

  public static ActivityCloudSyncBinding inflate(LayoutInflater inflater) {
    // The tree is inflated with no parent and is left unattached.
    return bind(inflater.inflate(R.layout.activity_cloud_sync, null, false));
  }

  public static ActivityCloudSyncBinding bind(View rootView) {
    // id keeps the lookup in progress, so the report names the first absent view in the order
    // below.
    int id;
    missingId: {
      id = R.id.btnSync;
      TextView btnSync = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findView(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.tvLastSyncTime;
      TextView tvLastSyncTime = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvLastSyncTime == null) {
        break missingId;
      }

      // tvTitle is required only for the check; its reference is dropped once the binding is
      // built.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. A top view that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityCloudSyncBinding((LinearLayout) rootView, btnSync, ivBack, statusBarSpacer,
          tvLastSyncTime);
    }
    // null is returned only if reportMissingView does not throw.
    BindingErrors.reportMissingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    return null;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
