/*
 * Gives typed access to the activity_search layout, but after checking that all thirteen required
 * children exist it keeps only the root and the status bar spacer. inflate creates the view tree
 * without a parent and passes it to bind. bind looks up each id in order, stops at the first
 * missing one and reports it by resource name, returning null if the reporting call returns.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

public final class ActivitySearchBinding implements BindingHolder {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View statusBarSpacer;

  /**
   * Only two views are stored; the other checked views are not reachable through this object's
   * fields.
   */
  public ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull View statusBarSpacer) {
    this.rootView = rootView;
    this.statusBarSpacer = statusBarSpacer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The tree is created unattached, and the caller adds getRoot to its window or parent.
   */
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_search, null, false));
  }

  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the error path with id still holding the lookup that failed, so the message
    // names the first missing view in this order.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = (ImageView) ViewInsetsHelper.findChildView(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      TextView btnSearch = (TextView) ViewInsetsHelper.findChildView(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = (EditText) ViewInsetsHelper.findChildView(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flSearchContent;
      FrameLayout flSearchContent = (FrameLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (flSearchContent == null) {
        break missingId;
      }

      id = R.id.headerBar;
      LinearLayout headerBar = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.hsvQuickSearch;
      HorizontalScrollView hsvQuickSearch =
          (HorizontalScrollView) ViewInsetsHelper.findChildView(rootView, id);
      if (hsvQuickSearch == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = (ImageView) ViewInsetsHelper.findChildView(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llIdle;
      LinearLayout llIdle = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (llIdle == null) {
        break missingId;
      }

      id = R.id.llQuickChips;
      LinearLayout llQuickChips = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (llQuickChips == null) {
        break missingId;
      }

      id = R.id.llSearchField;
      LinearLayout llSearchField = (LinearLayout) ViewInsetsHelper.findChildView(rootView, id);
      if (llSearchField == null) {
        break missingId;
      }

      // The root is cast partway through the checks. If it is not a LinearLayout,
      // ClassCastException is thrown before rvSearchResult and statusBarSpacer are checked, so a
      // missing id among those two is never reported.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.rvSearchResult;
      // This RecyclerView comes from androidx, so the layout must declare that class or a subclass
      // for the cast to pass.
      RecyclerView rvSearchResult = (RecyclerView) ViewInsetsHelper.findChildView(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findChildView(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      // The other eleven views found above are dropped here; their lookups only make their
      // presence a requirement.
      return new ActivitySearchBinding(rootView_, statusBarSpacer);
    }
    // Produces a name such as <package>:id/etSearch for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
