/*
 * Binds the medication content screen, whose root is a NestedScrollView, to four kept child views.
 * inflate builds fragment_medication_content and passes it to bind. bind checks five ids in order
 * and stops at the first missing one, reporting its resource name through BindingErrors.fail.
 * Otherwise it builds the binding with the root cast to NestedScrollView.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.view.HeartbeatWaveView;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

public final class FragmentMedicationContentBinding implements BindingHolder {
  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final LinearLayout addRecordButton;

  /**
   * The custom HeartbeatWaveView at R.id.heartbeat_wave_view; a different class under that id
   * throws ClassCastException during bind.
   */
  @NonNull
  public final HeartbeatWaveView heartbeatWaveView;

  @NonNull
  public final LinearLayout calendarContainer;

  @NonNull
  public final LinearLayout emptyStateLayout;

  public FragmentMedicationContentBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout addRecordButton, @NonNull HeartbeatWaveView heartbeatWaveView,
      @NonNull LinearLayout calendarContainer, @NonNull LinearLayout emptyStateLayout) {
    this.rootScrollView = rootView;
    this.addRecordButton = addRecordButton;
    this.heartbeatWaveView = heartbeatWaveView;
    this.calendarContainer = calendarContainer;
    this.emptyStateLayout = emptyStateLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static FragmentMedicationContentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_medication_content, null, false));
  }

  /**
   * rootView must be a NestedScrollView. Null is returned only if BindingErrors.fail returns.
   */
  public static FragmentMedicationContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    id = R.id.btn_add_record;
    LinearLayout btnAddRecord = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
    if (btnAddRecord == null) {
      break missingId;
    }

    id = R.id.heartbeat_wave_view;
    HeartbeatWaveView heartbeatWaveView = (HeartbeatWaveView) ViewInsetsHelper.findView(rootView, id);
    if (heartbeatWaveView == null) {
      break missingId;
    }

    id = R.id.layout_calendar_container;
    LinearLayout layoutCalendarContainer = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
    if (layoutCalendarContainer == null) {
      break missingId;
    }

    id = R.id.layout_empty_state;
    LinearLayout layoutEmptyState = (LinearLayout) ViewInsetsHelper.findView(rootView, id);
    if (layoutEmptyState == null) {
      break missingId;
    }

    // tv_empty_title must exist for binding to succeed, but it is not passed to the constructor.
    id = R.id.tv_empty_title;
    TextView tvEmptyTitle = (TextView) ViewInsetsHelper.findView(rootView, id);
    if (tvEmptyTitle == null) {
      break missingId;
    }

    // Argument order must match the constructor; addRecordButton comes from btn_add_record.
    return new FragmentMedicationContentBinding((NestedScrollView) rootView, btnAddRecord,
        heartbeatWaveView, layoutCalendarContainer, layoutEmptyState);
    }
    // Reached when a required view is missing from the layout.
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
