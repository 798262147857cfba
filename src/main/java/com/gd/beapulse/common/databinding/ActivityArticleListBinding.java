/*
 * Binds the activity_article_list layout. inflate builds a detached tree and passes it to bind.
 * bind requires a back button, a RecyclerView for the list and a status-bar spacer, stopping at
 * the first one absent. The binding keeps only the LinearLayout root and statusBarSpacer, so the
 * back button and list must be found again from the root.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

public final class ActivityArticleListBinding implements BindingHolder {
  public final LinearLayout rootView;

  public final View statusBarSpacer;

  public ActivityArticleListBinding(LinearLayout rootView, View statusBarSpacer) {
    this.rootView = rootView;
    this.statusBarSpacer = statusBarSpacer;
  }

  public static ActivityArticleListBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the inflated tree unattached.
    return bind(inflater.inflate(R.layout.activity_article_list, null, false));
  }

  public static ActivityArticleListBinding bind(View rootView) {
    // A null lookup breaks out with id still naming it. If rvArticleList is absent, the report
    // names it and statusBarSpacer is never looked up.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvArticleList;
      RecyclerView rvArticleList = (RecyclerView) ViewInsetsHelper.findView(rootView, id);
      if (rvArticleList == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findView(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's top view is a LinearLayout.
      return new ActivityArticleListBinding((LinearLayout) rootView, statusBarSpacer);
    }
    // null follows only if reportMissingView returns normally.
    BindingErrors.reportMissingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    return null;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
