/*
 * Checks that the activity_article_detail layout contains all fourteen expected views, among them
 * a scroll view, a banner image, title and summary texts, a WebView and a product card with name,
 * price, description and buy button. inflate feeds a detached tree to bind, which breaks out at
 * the first id not found. Of all these views, the binding keeps only the LinearLayout root and
 * statusBarSpacer.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

/**
 * Holds only two references, so any other view of this layout must be found again from rootView.
 */
public final class ActivityArticleDetailBinding implements BindingHolder {
  public final LinearLayout rootView;

  public final View statusBarSpacer;

  public ActivityArticleDetailBinding(LinearLayout rootView, View statusBarSpacer) {
    this.rootView = rootView;
    this.statusBarSpacer = statusBarSpacer;
  }

  public static ActivityArticleDetailBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the tree is not attached until the caller adds it.
    return bind(inflater.inflate(R.layout.activity_article_detail, null, false));
  }

  public static ActivityArticleDetailBinding bind(View rootView) {
    // id holds the lookup in progress; a null result breaks out with id naming the first absent
    // view in the order below.
    int id;
    missingId: {
      id = R.id.btnBack;
      // The cast throws ClassCastException if the view under this id is not an ImageView. The same
      // applies to each later cast against its own type.
      ImageView btnBack = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBuyWechat;
      // This view, like all the others here except statusBarSpacer, is looked up only so that its
      // absence fails the bind.
      Button btnBuyWechat = (Button) ViewInsetsHelper.findView(rootView, id);
      if (btnBuyWechat == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.productCard;
      LinearLayout productCard = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (productCard == null) {
        break missingId;
      }

      // The root cast runs before the scrollView lookup. A non-LinearLayout root therefore throws
      // ClassCastException at this point, even if a later view is missing.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewInsetsHelper.findView(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findView(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.tvProductDesc;
      TextView tvProductDesc = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      TextView tvProductPrice = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wvMarkdownContent;
      WebView wvMarkdownContent = (WebView) ViewInsetsHelper.findView(rootView, id);
      if (wvMarkdownContent == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new ActivityArticleDetailBinding(rootView_, statusBarSpacer);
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
