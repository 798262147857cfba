/*
 * Binds one comparison row of the membership table. The row requires a divider view plus feature,
 * feature-description, free and VIP text views. bind finds compareDivider first and stores it as a
 * field; the four text views are only checked for presence, and the object otherwise carries the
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

public final class ItemMemberCompareBinding implements BindingHolder {
    public final View compareDivider;

    public final LinearLayout root;

    public ItemMemberCompareBinding(LinearLayout root, View compareDivider) {
        this.root = root;
        this.compareDivider = compareDivider;
    }

    public static ItemMemberCompareBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_member_compare, null, false));
    }

    public static ItemMemberCompareBinding bind(View rootView) {
        // compareDivider is typed as View, so any view class under that ID passes its check.
        View compareDivider = ViewInsetsHelper.findView(rootView, R.id.compareDivider);
        if (compareDivider == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.compareDivider)); return null; }
        // These four lookups cast to TextView. The first missing one in this order (feature,
        // description, free, VIP) supplies the name in the failure message, and the lookups after
        // it are skipped.
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.compareFeature) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.compareFeature)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.compareFeatureDesc) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.compareFeatureDesc)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.compareFreeText) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.compareFreeText)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.compareVipText) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.compareVipText)); return null; }
        // Only the divider and the root reach the constructor, and the root must be a LinearLayout
        // for the cast to succeed.
        return new ItemMemberCompareBinding((LinearLayout) rootView, compareDivider);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
