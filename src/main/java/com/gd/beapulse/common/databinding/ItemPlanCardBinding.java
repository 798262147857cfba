/*
 * Binds a subscription plan card whose root is a FrameLayout, not the LinearLayout used by the
 * other item bindings here. It keeps the badge, duration, price and title text views as fields.
 * bind looks them up in that order, fails on the first missing one, and passes all four plus the
 * root to the constructor.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

public final class ItemPlanCardBinding implements BindingHolder {
    public final TextView planCardBadge;

    public final TextView planCardDuration;

    public final TextView planCardPrice;

    public final TextView planCardTitle;

    /**
     * getRoot returns this FrameLayout typed as View, so code that needs FrameLayout methods reads
     * this field directly.
     */
    public final FrameLayout root;

    public ItemPlanCardBinding(FrameLayout root, TextView planCardBadge,
            TextView planCardDuration, TextView planCardPrice, TextView planCardTitle) {
        this.root = root;
        this.planCardBadge = planCardBadge;
        this.planCardDuration = planCardDuration;
        this.planCardPrice = planCardPrice;
        this.planCardTitle = planCardTitle;
    }

    public static ItemPlanCardBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_plan_card, null, false));
    }

    public static ItemPlanCardBinding bind(View rootView) {
        // Example: if planCardDuration and planCardTitle are both absent, the duration check fails
        // first, and the title lookup never runs.
        TextView planCardBadge = (TextView) ViewInsetsHelper.findView(rootView, R.id.planCardBadge);
        if (planCardBadge == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.planCardBadge)); return null; }
        TextView planCardDuration = (TextView) ViewInsetsHelper.findView(rootView, R.id.planCardDuration);
        if (planCardDuration == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.planCardDuration)); return null; }
        TextView planCardPrice = (TextView) ViewInsetsHelper.findView(rootView, R.id.planCardPrice);
        if (planCardPrice == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.planCardPrice)); return null; }
        TextView planCardTitle = (TextView) ViewInsetsHelper.findView(rootView, R.id.planCardTitle);
        if (planCardTitle == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.planCardTitle)); return null; }
        // The root must be a FrameLayout. A layout whose outermost view is a LinearLayout would
        // throw ClassCastException here, after all four lookups have succeeded.
        return new ItemPlanCardBinding((FrameLayout) rootView, planCardBadge, planCardDuration, planCardPrice, planCardTitle);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
