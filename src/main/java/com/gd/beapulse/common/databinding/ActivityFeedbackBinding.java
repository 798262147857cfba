/*
 * Binds the feedback screen's view tree to typed fields. inflate builds R.layout.activity_feedback
 * with no parent and hands the root to bind, which resolves six child ids one by one and casts
 * each to its widget type. Five of the found views, plus the root cast to LinearLayout, go to the
 * constructor. A null lookup jumps out of the labeled block, and the missing id's resource name is
 * passed to BindingErrors.throwMissingView.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.gd.beapulse.R;

import unnamed.BindingHolder;
import unnamed.BindingErrors;
import unnamed.ViewInsetsHelper;

public final class ActivityFeedbackBinding implements BindingHolder {

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Bound from R.id.btn_submit. The two inputs below come from R.id.et_contact and
   * R.id.et_content.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText contactInput;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final View statusBarSpacer;

  public ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button submitButton,
      @NonNull EditText contactInput, @NonNull EditText contentInput,
      @NonNull ImageView backIcon, @NonNull View statusBarSpacer) {
    this.rootLayout = rootView;
    this.submitButton = submitButton;
    this.contactInput = contactInput;
    this.contentInput = contentInput;
    this.backIcon = backIcon;
    this.statusBarSpacer = statusBarSpacer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_feedback, null, false));
  }

  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so the message after a break names exactly the view that
    // failed. The cast also throws ClassCastException if a view with that id has a different type.
    missingId: {
      id = R.id.btn_submit;
      Button submitButton = (Button) ViewInsetsHelper.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText contactInput = (EditText) ViewInsetsHelper.findChildViewById(rootView, id);
      if (contactInput == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText contentInput = (EditText) ViewInsetsHelper.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backIcon = (ImageView) ViewInsetsHelper.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // This lookup only makes a layout without this header fail to bind; the FrameLayout itself
      // is then dropped.
      id = R.id.layout_header;
      FrameLayout layoutHeader = (FrameLayout) ViewInsetsHelper.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.statusBarSpacer;
      View statusBarSpacer = ViewInsetsHelper.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, submitButton, contactInput,
          contentInput, backIcon, statusBarSpacer);
    }
    BindingErrors.throwMissingView("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
    // Returned only if throwMissingView does not throw.
    return null;
  }
}
