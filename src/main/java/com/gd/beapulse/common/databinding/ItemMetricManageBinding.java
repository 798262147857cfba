/*
 * Binds a metric-management row that must contain an icon ImageView, a visibility Switch, and name
 * and description text views. bind checks them in the order icon, switch, description, name, and
 * keeps only the LinearLayout root.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

public final class ItemMetricManageBinding implements BindingHolder {
    public final LinearLayout root;

    public ItemMetricManageBinding(LinearLayout root) {
        this.root = root;
    }

    public static ItemMetricManageBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_metric_manage, null, false));
    }

    public static ItemMetricManageBinding bind(View rootView) {
        // Each lookup is cast to the widget class the layout is expected to use. The first missing
        // ID is reported and ends bind.
        if ((ImageView) ViewInsetsHelper.findView(rootView, R.id.iv_icon) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_icon)); return null; }
        // The view under sw_visible must be an android.widget.Switch or a subclass of it.
        // Otherwise the cast throws instead of the ID being reported as missing.
        if ((Switch) ViewInsetsHelper.findView(rootView, R.id.sw_visible) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sw_visible)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_desc) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_desc)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_name) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_name)); return null; }
        return new ItemMetricManageBinding((LinearLayout) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
