/*
 * Binds one row of the uric-acid table layout, which must contain three LinearLayout cells for
 * morning, noon and evening, a date TextView, and a time and a value TextView for each slot.
 * inflate creates the row from item_uric_acid_table without a parent and routes it through bind,
 * which checks every required child before wrapping the root. Callers then reach the row through
 * rootLayout or getRoot.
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

public final class ItemUricAcidTableBinding implements BindingHolder {
    public final LinearLayout rootLayout;

    public ItemUricAcidTableBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Checks run in a fixed order: the three cells (evening, morning, noon) first, then tv_date,
     * then time before value for evening, morning and noon. The first missing ID ends the walk
     * with BindingErrors.fail and a null return. For example, if both cell_ua_noon and
     * tv_ua_evening_value are absent, only cell_ua_noon is reported, because the noon cell check
     * comes earlier.
     */
    public static ItemUricAcidTableBinding bind(View rootView) {
        LinearLayout cellUaEvening = (LinearLayout) ViewInsetsHelper.findChild(rootView, R.id.cell_ua_evening);
        // getResourceName turns the integer ID into its full package:type/name form so the failure
        // message is readable; it runs only on the failure path.
        if (cellUaEvening == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_ua_evening))); return null; }
        LinearLayout cellUaMorning = (LinearLayout) ViewInsetsHelper.findChild(rootView, R.id.cell_ua_morning);
        if (cellUaMorning == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_ua_morning))); return null; }
        LinearLayout cellUaNoon = (LinearLayout) ViewInsetsHelper.findChild(rootView, R.id.cell_ua_noon);
        if (cellUaNoon == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cell_ua_noon))); return null; }
        TextView tvDate = (TextView) ViewInsetsHelper.findChild(rootView, R.id.tv_date);
        if (tvDate == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_date))); return null; }
        TextView tvUaEveningTime = (TextView) ViewInsetsHelper.findChild(rootView, R.id.tv_ua_evening_time);
        if (tvUaEveningTime == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_ua_evening_time))); return null; }
        TextView tvUaEveningValue = (TextView) ViewInsetsHelper.findChild(rootView, R.id.tv_ua_evening_value);
        if (tvUaEveningValue == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_ua_evening_value))); return null; }
        TextView tvUaMorningTime = (TextView) ViewInsetsHelper.findChild(rootView, R.id.tv_ua_morning_time);
        if (tvUaMorningTime == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_ua_morning_time))); return null; }
        TextView tvUaMorningValue = (TextView) ViewInsetsHelper.findChild(rootView, R.id.tv_ua_morning_value);
        if (tvUaMorningValue == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_ua_morning_value))); return null; }
        TextView tvUaNoonTime = (TextView) ViewInsetsHelper.findChild(rootView, R.id.tv_ua_noon_time);
        if (tvUaNoonTime == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_ua_noon_time))); return null; }
        TextView tvUaNoonValue = (TextView) ViewInsetsHelper.findChild(rootView, R.id.tv_ua_noon_value);
        if (tvUaNoonValue == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_ua_noon_value))); return null; }
        // Casting the root to LinearLayout throws ClassCastException if the layout's top element
        // is another view type.
        return new ItemUricAcidTableBinding((LinearLayout) rootView);
    }

    public static ItemUricAcidTableBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_uric_acid_table, null, false));
    }
}
