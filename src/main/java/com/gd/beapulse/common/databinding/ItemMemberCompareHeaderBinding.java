/*
 * Binds the header row of the membership comparison table after checking that its three column
 * labels (feature, free, VIP) exist. Only the LinearLayout root is held and returned by getRoot.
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

public final class ItemMemberCompareHeaderBinding implements BindingHolder {
    public final LinearLayout root;

    public ItemMemberCompareHeaderBinding(LinearLayout root) {
        this.root = root;
    }

    public static ItemMemberCompareHeaderBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_member_compare_header, null, false));
    }

    public static ItemMemberCompareHeaderBinding bind(View rootView) {
        // The order is headerFeature, headerFree, headerVip. When headerFree and headerVip are
        // both absent, the message names headerFree, and bind returns null if BindingErrors.fail
        // returns.
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.headerFeature) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerFeature)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.headerFree) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerFree)); return null; }
        if ((TextView) ViewInsetsHelper.findView(rootView, R.id.headerVip) == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerVip)); return null; }
        return new ItemMemberCompareHeaderBinding((LinearLayout) rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
