/*
 * Binds the filtered-glucose row. Its layout must contain six cell containers (cell_f1 to
 * cell_f6), a date text view, and a time and a value text view for each of the six cells. bind
 * walks nineteen required IDs in this order: the six LinearLayout cells, then the date, then the
 * time/value pairs in cell order. It fails on the first ID it cannot find. A successful bind keeps
 * only the LinearLayout root, which getRoot returns.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

public final class ItemGlucoseFilteredBinding implements BindingHolder {
    public final LinearLayout root;

    public ItemGlucoseFilteredBinding(LinearLayout root) {
        this.root = root;
    }

    /**
     * The row is inflated detached, with a null parent. Any failure in bind surfaces here as well,
     * since inflate returns bind's result directly.
     */
    public static ItemGlucoseFilteredBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_glucose_filtered, null, false));
    }

    public static ItemGlucoseFilteredBinding bind(View rootView) {
        // The cell containers are cast to LinearLayout. A view of another class registered under a
        // cell ID would throw ClassCastException in its check instead of being reported as
        // missing.
        if ((LinearLayout) ViewInsetsHelper.findView(rootView, R.id.cell_f1) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cell_f1)); return null; }
        if ((LinearLayout) ViewInsetsHelper.findView(rootView, R.id.cell_f2) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cell_f2)); return null; }
        if ((LinearLayout) ViewInsetsHelper.findView(rootView, R.id.cell_f3) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cell_f3)); return null; }
        if ((LinearLayout) ViewInsetsHelper.findView(rootView, R.id.cell_f4) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cell_f4)); return null; }
        if ((LinearLayout) ViewInsetsHelper.findView(rootView, R.id.cell_f5) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cell_f5)); return null; }
        if ((LinearLayout) ViewInsetsHelper.findView(rootView, R.id.cell_f6) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cell_f6)); return null; }
        // The date view is checked only after all six cells. A layout missing both cell_f3 and
        // tv_date_filtered therefore reports cell_f3.
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_date_filtered) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_date_filtered)); return null; }
        // Time and value views are checked in pairs from f1 to f6, time before value. For example,
        // if tv_f2_value and tv_f5_time are both gone, the message names tv_f2_value.
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_f1_time) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_f1_time)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_f1_value) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_f1_value)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_f2_time) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_f2_time)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_f2_value) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_f2_value)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_f3_time) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_f3_time)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_f3_value) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_f3_value)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_f4_time) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_f4_time)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_f4_value) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_f4_value)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_f5_time) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_f5_time)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_f5_value) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_f5_value)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_f6_time) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_f6_time)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_f6_value) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_f6_value)); return null; }
        // Reached only when all nineteen lookups succeed. The root cast needs
        // item_glucose_filtered's outermost view to be a LinearLayout.
        return new ItemGlucoseFilteredBinding((LinearLayout) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
