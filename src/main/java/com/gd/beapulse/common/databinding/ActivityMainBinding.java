/*
 * Binds the main screen layout, whose RelativeLayout root holds a NotchedNavBar with id
 * bottom_nav. inflate builds R.layout.activity_main and passes it to bind. bind needs both
 * bottom_nav and fl_content under the root before it returns an instance exposing the root and the
 * nav bar. Otherwise it reports the first missing id's resource name through ErrorHelper and
 * returns null.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.example.feature.navbar.NotchedNavBar;
import com.gd.beapulse.R;

import unnamed.BindingHolder;
import unnamed.ErrorHelper;
import unnamed.ViewInsetsHelper;

public final class ActivityMainBinding implements BindingHolder {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NotchedNavBar bottomNav;

  public ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull NotchedNavBar bottomNav) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_nav;
      // The cast to NotchedNavBar throws ClassCastException if bottom_nav is another view type.
      NotchedNavBar bottomNav = (NotchedNavBar) ViewInsetsHelper.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, bottomNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ErrorHelper.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
