/*
 * Binds the activity_contact_support layout, exposing a call button, back icon, email and feedback
 * rows, hours and SLA texts and a status-bar spacer. inflate passes a detached tree to bind. bind
 * looks up eight ids in order, casting each to its expected type, and breaks out at the first one
 * not found. The constructor receives the root cast to LinearLayout and seven views; layout_header
 * is checked but not kept.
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
 * Each field is assigned once in the constructor and refers into the tree that getRoot returns.
 */
public final class ActivityContactSupportBinding implements BindingHolder {
  public final LinearLayout rootView;

  public final TextView btnCall;

  public final ImageView ivBack;

  public final LinearLayout rowEmail;

  public final LinearLayout rowFeedback;

  public final View statusBarSpacer;

  public final TextView tvHours;

  public final TextView tvSla;

  public ActivityContactSupportBinding(LinearLayout rootView, TextView btnCall, ImageView ivBack,
      LinearLayout rowEmail, LinearLayout rowFeedback, View statusBarSpacer, TextView tvHours,
      TextView tvSla) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.ivBack = ivBack;
    this.rowEmail = rowEmail;
    this.rowFeedback = rowFeedback;
    this.statusBarSpacer = statusBarSpacer;
    this.tvHours = tvHours;
    this.tvSla = tvSla;
  }

  public static ActivityContactSupportBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the tree unattached for the caller to add.
    return bind(inflater.inflate(R.layout.activity_contact_support, null, false));
  }

  public static ActivityContactSupportBinding bind(View rootView) {
    // When a lookup returns null, id still names that view. For example, if rowEmail is absent,
    // the report names it and the rowFeedback, statusBarSpacer, tvHours and tvSla lookups are
    // skipped.
    int id;
    missingId: {
      id = R.id.btnCall;
      // The cast throws ClassCastException if the view under this id is not a TextView, so a type
      // change in the layout needs the same change here and in the field.
      TextView btnCall = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_header;
      // layoutHeader has to exist for binding to succeed, but it is not passed to the constructor.
      FrameLayout layoutHeader = (FrameLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.rowEmail;
      LinearLayout rowEmail = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (rowEmail == null) {
        break missingId;
      }

      id = R.id.rowFeedback;
      LinearLayout rowFeedback = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (rowFeedback == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findView(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.tvHours;
      TextView tvHours = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tvSla;
      TextView tvSla = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvSla == null) {
        break missingId;
      }

      // Reached only once all eight lookups returned views. The root cast throws
      // ClassCastException if the top view is not a LinearLayout.
      return new ActivityContactSupportBinding((LinearLayout) rootView, btnCall, ivBack, rowEmail,
          rowFeedback, statusBarSpacer, tvHours, tvSla);
    }
    // getResourceName resolves id to its resource name for the message. null is returned only if
    // reportMissingView returns normally.
    BindingErrors.reportMissingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    return null;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
