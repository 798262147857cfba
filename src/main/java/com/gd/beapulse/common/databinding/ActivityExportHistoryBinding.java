/*
 * Binds the export-history screen's view tree to typed fields. inflate builds
 * R.layout.activity_export_history with no parent and passes the root to bind. bind looks up six
 * child ids in turn and casts each one to its widget type. When every lookup succeeds, five of the
 * views go to the constructor along with the root. The first lookup that returns null ends the
 * search, and that id's resource name goes to BindingErrors.throwMissingView.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gd.beapulse.R;

import unnamed.BindingHolder;
import unnamed.BindingErrors;
import unnamed.ViewInsetsHelper;

public final class ActivityExportHistoryBinding implements BindingHolder {

  /**
   * Set to the view that was passed to bind. bind casts that view to LinearLayout only after all
   * lookups succeed, so a root of another type fails at that point with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView filesRecycler;

  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final TextView fileCountText;

  public ActivityExportHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIcon, @NonNull LinearLayout emptyLayout,
      @NonNull RecyclerView filesRecycler, @NonNull View statusBarSpacer,
      @NonNull TextView fileCountText) {
    this.rootLayout = rootView;
    this.backIcon = backIcon;
    this.emptyLayout = emptyLayout;
    this.filesRecycler = filesRecycler;
    this.statusBarSpacer = statusBarSpacer;
    this.fileCountText = fileCountText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * The parent is null and attachToRoot is false, so the new tree is not attached to anything. The
   * caller has to place getRoot itself.
   */
  public static ActivityExportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_export_history, null, false));
  }

  public static ActivityExportHistoryBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was missing. Lookups
    // run in alphabetical order of id name, which decides which id is reported when several are
    // absent.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView backIcon = (ImageView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout emptyLayout = (LinearLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // The header must exist for binding to succeed, but it is not kept in any field.
      id = R.id.layout_header;
      FrameLayout layoutHeader = (FrameLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.recycler_files;
      RecyclerView filesRecycler = (RecyclerView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (filesRecycler == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.tv_file_count;
      TextView fileCountText = (TextView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (fileCountText == null) {
        break missingId;
      }

      return new ActivityExportHistoryBinding((LinearLayout) rootView, backIcon, emptyLayout,
          filesRecycler, statusBarSpacer, fileCountText);
    }
    BindingErrors.throwMissingView("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
    // Returned only if throwMissingView comes back without throwing.
    return null;
  }
}
