/*
 * Holds the views of the activity_about layout as final fields, so an about screen can reach its
 * download button, back icon, checking and update-card sections and version texts without repeated
 * lookups. inflate builds a detached view tree from the layout and passes it to bind. bind looks
 * up each required id under the root in a fixed order and casts it to its expected widget type.
 * The constructor runs only after every lookup succeeds, receiving the root cast to LinearLayout;
 * getRoot then hands back that root.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

/**
 * The constructor assigns each field once and nothing reassigns it. bind passes only the checked
 * views this class keeps, not every view it checks.
 */
public final class ActivityAboutBinding implements BindingHolder {
  /**
   * bind requires this to be a LinearLayout, and getRoot returns it.
   */
  public final LinearLayout rootView;

  public final TextView btnStartDownload;

  public final ImageView ivBack;

  public final LinearLayout layoutChecking;

  public final LinearLayout layoutUpdateCard;

  public final View statusBarSpacer;

  public final TextView tvAlreadyLatest;

  public final TextView tvUpdateLog;

  public final TextView tvUpdateSize;

  public final TextView tvUpdateVersion;

  public final TextView tvVersion;

  public ActivityAboutBinding(LinearLayout rootView, TextView btnStartDownload, ImageView ivBack,
      LinearLayout layoutChecking, LinearLayout layoutUpdateCard, View statusBarSpacer,
      TextView tvAlreadyLatest, TextView tvUpdateLog, TextView tvUpdateSize,
      TextView tvUpdateVersion, TextView tvVersion) {
    this.rootView = rootView;
    this.btnStartDownload = btnStartDownload;
    this.ivBack = ivBack;
    this.layoutChecking = layoutChecking;
    this.layoutUpdateCard = layoutUpdateCard;
    this.statusBarSpacer = statusBarSpacer;
    this.tvAlreadyLatest = tvAlreadyLatest;
    this.tvUpdateLog = tvUpdateLog;
    this.tvUpdateSize = tvUpdateSize;
    this.tvUpdateVersion = tvUpdateVersion;
    this.tvVersion = tvVersion;
  }

  /**
   * A null parent with attachToRoot false leaves the tree unattached, so the root's layout_
   * attributes have no parent to resolve against until the caller adds it to one.
   */
  public static ActivityAboutBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_about, null, false));
  }

  public static ActivityAboutBinding bind(View rootView) {
    // id always holds the id of the lookup in progress. When a lookup returns null, the break
    // leaves the labeled block with id still naming that view. For example, if btnStartDownload is
    // found but ivBack is not, the report names ivBack and none of the later ids are looked up.
    int id;
    missingId: {
      id = R.id.btnStartDownload;
      // Each cast assumes the view under that id has the named type. A mismatch throws
      // ClassCastException instead of reaching the missing-view report.
      TextView btnStartDownload = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (btnStartDownload == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewInsetsHelper.findView(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutChecking;
      LinearLayout layoutChecking = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutChecking == null) {
        break missingId;
      }

      id = R.id.layout_header;
      // This view is fetched only so that its absence fails the bind; no field keeps it. The same
      // holds for progressChecking, tvAppName and tvCheckUpdate below.
      FrameLayout layoutHeader = (FrameLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutUpdateCard;
      LinearLayout layoutUpdateCard = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
      if (layoutUpdateCard == null) {
        break missingId;
      }

      id = R.id.progressChecking;
      ProgressBar progressChecking = (ProgressBar) ViewInsetsHelper.findView(rootView, id);
      if (progressChecking == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findView(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.tvAlreadyLatest;
      TextView tvAlreadyLatest = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvAlreadyLatest == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvCheckUpdate;
      TextView tvCheckUpdate = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tvUpdateLog;
      TextView tvUpdateLog = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvUpdateLog == null) {
        break missingId;
      }

      id = R.id.tvUpdateSize;
      TextView tvUpdateSize = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvUpdateSize == null) {
        break missingId;
      }

      id = R.id.tvUpdateVersion;
      TextView tvUpdateVersion = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvUpdateVersion == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = (TextView) ViewInsetsHelper.findView(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The root cast throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, btnStartDownload, ivBack,
          layoutChecking, layoutUpdateCard, statusBarSpacer, tvAlreadyLatest, tvUpdateLog,
          tvUpdateSize, tvUpdateVersion, tvVersion);
    }
    // getResourceName turns the numeric id into its resource name for the message. The null below
    // is returned only if reportMissingView returns normally.
    BindingErrors.reportMissingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    return null;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
