/*
 * Binds a medication-slot item. It verifies the dot view, the ll_rows container, the header
 * container and the slot title, but keeps only dot_slot and the LinearLayout root as fields.
 * dot_slot is held as a plain View, so it is found without any cast.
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

public final class ItemMedSlotBinding implements BindingHolder {
    /**
     * Typed as View, so any view class placed under dot_slot satisfies bind.
     */
    public final View dotSlot;

    public final LinearLayout root;

    public ItemMedSlotBinding(LinearLayout root, View dotSlot) {
        this.root = root;
        this.dotSlot = dotSlot;
    }

    public static ItemMedSlotBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_med_slot, null, false));
    }

    public static ItemMedSlotBinding bind(View rootView) {
        View dotSlot = ViewInsetsHelper.findView(rootView, R.id.dot_slot);
        if (dotSlot == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dot_slot)); return null; }
        // ll_rows and ll_slot_header must be LinearLayouts and tv_slot_title a TextView. They are
        // checked in that order, after dot_slot, which is looked up first.
        if ((LinearLayout) ViewInsetsHelper.findView(rootView, R.id.ll_rows) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_rows)); return null; }
        if ((LinearLayout) ViewInsetsHelper.findView(rootView, R.id.ll_slot_header) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ll_slot_header)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.tv_slot_title) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_slot_title)); return null; }
        return new ItemMedSlotBinding((LinearLayout) rootView, dotSlot);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
