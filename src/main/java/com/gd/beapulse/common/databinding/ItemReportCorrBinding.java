/*
 * Binds a correlation row of a report. It checks three text views (compare, conclusion, title) and
 * a dot view, and keeps only the dot and the LinearLayout root.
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

public final class ItemReportCorrBinding implements BindingHolder {
    public final View corrDot;

    public final LinearLayout root;

    public ItemReportCorrBinding(LinearLayout root, View corrDot) {
        this.root = root;
        this.corrDot = corrDot;
    }

    public static ItemReportCorrBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_report_corr, null, false));
    }

    public static ItemReportCorrBinding bind(View rootView) {
        // The text views are checked before the dot view. A row missing both tvCorrTitle and
        // vCorrDot therefore reports tvCorrTitle.
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tvCorrCompare) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvCorrCompare)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tvCorrConclusion) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvCorrConclusion)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tvCorrTitle) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvCorrTitle)); return null; }
        // vCorrDot is fetched last and stored in the corrDot field. As a plain View, it needs no
        // cast.
        View corrDot = ViewInsetsHelper.findView(rootView, R.id.vCorrDot);
        if (corrDot == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.vCorrDot)); return null; }
        return new ItemReportCorrBinding((LinearLayout) rootView, corrDot);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
