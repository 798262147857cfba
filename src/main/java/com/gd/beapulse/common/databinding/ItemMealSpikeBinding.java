/*
 * Binds a meal-spike row and keeps direct references to its four text views (delta, diet
 * description, meal label, meal range) alongside the LinearLayout root. bind looks up each view,
 * fails on the first missing one, and passes all four to the constructor. Callers can therefore
 * set text through the fields without another lookup.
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

public final class ItemMealSpikeBinding implements BindingHolder {
    /**
     * Each field is assigned once in the constructor. When the object is built through bind, none
     * of them is null.
     */
    public final TextView delta;

    public final TextView dietDesc;

    public final TextView mealLabel;

    public final TextView mealRange;

    public final LinearLayout root;

    public ItemMealSpikeBinding(LinearLayout root, TextView delta, TextView dietDesc,
            TextView mealLabel, TextView mealRange) {
        this.root = root;
        this.delta = delta;
        this.dietDesc = dietDesc;
        this.mealLabel = mealLabel;
        this.mealRange = mealRange;
    }

    public static ItemMealSpikeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_meal_spike, null, false));
    }

    public static ItemMealSpikeBinding bind(View rootView) {
        // Each view is kept in a local, so the reference tested in the check is the one stored.
        // The order is tvDelta, tvDietDesc, tvMealLabel, tvMealRange, and the first miss ends
        // bind.
        TextView delta = (TextView) ViewInsetsHelper.findView(rootView, R.id.tvDelta);
        if (delta == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDelta)); return null; }
        TextView dietDesc = (TextView) ViewInsetsHelper.findView(rootView, R.id.tvDietDesc);
        if (dietDesc == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDietDesc)); return null; }
        TextView mealLabel = (TextView) ViewInsetsHelper.findView(rootView, R.id.tvMealLabel);
        if (mealLabel == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvMealLabel)); return null; }
        TextView mealRange = (TextView) ViewInsetsHelper.findView(rootView, R.id.tvMealRange);
        if (mealRange == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvMealRange)); return null; }
        // The argument order must match the constructor's (root, delta, dietDesc, mealLabel,
        // mealRange). All four fields share the TextView type, so a swapped pair would still
        // compile.
        return new ItemMealSpikeBinding((LinearLayout) rootView, delta, dietDesc, mealLabel, mealRange);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
