/*
 * Wraps the inflated report-metric row so callers get its root as a LinearLayout through
 * BindingHolder. inflate builds the view tree from item_report_metric with no parent and hands it
 * to bind, which checks the six text children in a fixed order and only then wraps the root.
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

public final class ItemReportMetricBinding implements BindingHolder {
    public final LinearLayout rootLayout;

    public ItemReportMetricBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Looks up each required TextView by ID in the order icon, name, status, sub, unit, value, and
     * the first one not found stops the walk. For example, if tvMetricName is absent, the message
     * names tvMetricName and the later four are never checked. The message carries the full
     * resource name from getResourceName, and the method returns null after BindingErrors.fail.
     */
    public static ItemReportMetricBinding bind(View rootView) {
        TextView tvMetricIcon = (TextView) ViewInsetsHelper.findChild(rootView, R.id.tvMetricIcon);
        if (tvMetricIcon == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvMetricIcon))); return null; }
        TextView tvMetricName = (TextView) ViewInsetsHelper.findChild(rootView, R.id.tvMetricName);
        if (tvMetricName == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvMetricName))); return null; }
        TextView tvMetricStatus = (TextView) ViewInsetsHelper.findChild(rootView, R.id.tvMetricStatus);
        if (tvMetricStatus == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvMetricStatus))); return null; }
        TextView tvMetricSub = (TextView) ViewInsetsHelper.findChild(rootView, R.id.tvMetricSub);
        if (tvMetricSub == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvMetricSub))); return null; }
        TextView tvMetricUnit = (TextView) ViewInsetsHelper.findChild(rootView, R.id.tvMetricUnit);
        if (tvMetricUnit == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvMetricUnit))); return null; }
        TextView tvMetricValue = (TextView) ViewInsetsHelper.findChild(rootView, R.id.tvMetricValue);
        if (tvMetricValue == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvMetricValue))); return null; }
        // The cast assumes the layout's top element is a LinearLayout; any other view type throws
        // ClassCastException here.
        return new ItemReportMetricBinding((LinearLayout) rootView);
    }

    public static ItemReportMetricBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_report_metric, null, false));
    }
}
