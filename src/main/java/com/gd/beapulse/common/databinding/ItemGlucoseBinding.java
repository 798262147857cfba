/*
 * Wraps the root LinearLayout of the glucose list item after confirming that its four text views
 * (status, tag, time, value) are present. inflate creates the row from R.layout.item_glucose
 * without a parent and passes it to bind, which runs the checks and keeps only the root for
 * getRoot.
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

public final class ItemGlucoseBinding implements BindingHolder {
    public final LinearLayout root;

    public ItemGlucoseBinding(LinearLayout root) {
        this.root = root;
    }

    public static ItemGlucoseBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_glucose, null, false));
    }

    public static ItemGlucoseBinding bind(View rootView) {
        // The checks run in the listed order and end at the first missing ID, whose resource name
        // goes into the BindingErrors.fail message. If fail returns, bind returns null and no
        // binding is built.
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.item_status) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_status)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.item_tag) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_tag)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.item_time) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_time)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.item_value) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_value)); return null; }
        return new ItemGlucoseBinding((LinearLayout) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
