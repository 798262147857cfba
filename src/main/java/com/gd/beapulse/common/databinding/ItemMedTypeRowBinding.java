/*
 * Binds one medication-type row, checking for a bar view, the ll_mid container and four text views
 * (badge, dose, drug, time). Of these, only bar_slot is kept, as an untyped View next to the
 * LinearLayout root.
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

public final class ItemMedTypeRowBinding implements BindingHolder {
    public final View barSlot;

    public final LinearLayout root;

    public ItemMedTypeRowBinding(LinearLayout root, View barSlot) {
        this.root = root;
        this.barSlot = barSlot;
    }

    public static ItemMedTypeRowBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_med_type_row, null, false));
    }

    public static ItemMedTypeRowBinding bind(View rootView) {
        // bar_slot is looked up first and stored without a cast, so any view class under that ID
        // passes.
        View barSlot = ViewInsetsHelper.findView(rootView, R.id.bar_slot);
        if (barSlot == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bar_slot)); return null; }
        if ((LinearLayout) ViewInsetsHelper.findView(rootView, R.id.ll_mid) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_mid)); return null; }
        // The root is cast here, between the ll_mid and tv_badge checks. A root that is not a
        // LinearLayout therefore throws ClassCastException before the four text views are
        // verified. Moving this cast changes which error a broken layout produces.
        LinearLayout layout = (LinearLayout) rootView;
        // The text views are checked in the order badge, dose, drug, time. With tv_dose and
        // tv_time both absent, tv_dose is reported.
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_badge) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_badge)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_dose) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_dose)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_drug) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_drug)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_time) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_time)); return null; }
        // Passes the layout already cast above instead of casting rootView a second time.
        return new ItemMedTypeRowBinding(layout, barSlot);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
