/*
 * Checks that an inflated export-slot row contains its eleven required text views, then wraps the
 * row's LinearLayout root in a binding object. inflate builds the view tree from
 * R.layout.item_export_slot and passes it straight to bind, so both entry points go through the
 * same presence checks. bind can also be called on a view that already exists. After binding, only
 * the root is held, and getRoot hands it back through BindingHolder.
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

public final class ItemExportSlotBinding implements BindingHolder {
    public final LinearLayout root;

    public ItemExportSlotBinding(LinearLayout root) {
        this.root = root;
    }

    /**
     * Inflates with no parent and attachToRoot set to false, so the row comes back detached. With
     * no parent, the root's own layout_ attributes get no LayoutParams until a container adds the
     * row.
     */
    public static ItemExportSlotBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_export_slot, null, false));
    }

    public static ItemExportSlotBinding bind(View rootView) {
        // Each check looks up one ID with ViewInsetsHelper.findView and casts the result to
        // TextView. The first miss stops bind and passes BindingErrors.fail a message built from
        // that ID's resource name; if fail returns, bind yields null. Example: with tv_date and
        // tv_meal both absent, only tv_date is reported, because its check runs first.
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_bp) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_bp)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_date) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_date)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_exercise) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_exercise)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_glucose) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_glucose)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_meal) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_meal)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_medication) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_medication)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_postmeal_glucose) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_postmeal_glucose)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_slot) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_slot)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_snack) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_snack)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_ua) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_ua)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_weight) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_weight)); return null; }
        // The cast requires the layout's outermost view to be a LinearLayout. Any other root type
        // throws ClassCastException here, after all eleven ID checks have passed.
        return new ItemExportSlotBinding((LinearLayout) rootView);
    }

    /**
     * Returns the same final root instance on every call.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
