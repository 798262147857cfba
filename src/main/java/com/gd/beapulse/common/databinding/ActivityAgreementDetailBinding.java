/*
 * Binds the activity_agreement_detail layout, whose views are a back button, a title text, a
 * WebView for content and a status-bar spacer. inflate creates a detached tree and hands it to
 * bind. bind checks the four ids in order and breaks out at the first one not found; otherwise it
 * builds the binding with the root cast to LinearLayout.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

/**
 * Every view bind checks is kept in a field; none is checked only for presence.
 */
public final class ActivityAgreementDetailBinding implements BindingHolder {
  public final LinearLayout rootView;

  public final ImageView btnBack;

  public final View statusBarSpacer;

  public final TextView tvTitle;

  public final WebView webContent;

  public ActivityAgreementDetailBinding(LinearLayout rootView, ImageView btnBack,
      View statusBarSpacer, TextView tvTitle, WebView webContent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.statusBarSpacer = statusBarSpacer;
    this.tvTitle = tvTitle;
    this.webContent = webContent;
  }

  public static ActivityAgreementDetailBinding inflate(LayoutInflater inflater) {
    // The null parent leaves the inflated tree unattached for the caller to place.
    return bind(inflater.inflate(R.layout.activity_agreement_detail, null, false));
  }

  public static ActivityAgreementDetailBinding bind(View rootView) {
    // When a lookup returns null, id still names that lookup, so the report identifies the first
    // absent view. If btn_back is missing, the message names it and the other three ids are not
    // looked up.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findView(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_content;
      WebView webContent = (WebView) ViewInsetsHelper.findView(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityAgreementDetailBinding((LinearLayout) rootView, btnBack, statusBarSpacer,
          tvTitle, webContent);
    }
    // null is returned only if reportMissingView returns normally.
    BindingErrors.reportMissingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    return null;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
