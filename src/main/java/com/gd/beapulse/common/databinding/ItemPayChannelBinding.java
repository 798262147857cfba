/*
 * Binds a payment-channel row and keeps both of its text views, the check mark and the channel
 * name, together with the LinearLayout root. bind finds channelCheck before channelName, and the
 * constructor receives them in that same order.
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

public final class ItemPayChannelBinding implements BindingHolder {
    public final TextView channelCheck;

    public final TextView channelName;

    public final LinearLayout root;

    public ItemPayChannelBinding(LinearLayout root, TextView channelCheck,
            TextView channelName) {
        this.root = root;
        this.channelCheck = channelCheck;
        this.channelName = channelName;
    }

    public static ItemPayChannelBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_pay_channel, null, false));
    }

    public static ItemPayChannelBinding bind(View rootView) {
        // If channelCheck is missing, bind stops before channelName is looked up. Only the first
        // absent ID is ever reported.
        TextView channelCheck = (TextView) ViewInsetsHelper.findView(rootView, R.id.channelCheck);
        if (channelCheck == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.channelCheck)); return null; }
        TextView channelName = (TextView) ViewInsetsHelper.findView(rootView, R.id.channelName);
        if (channelName == null) { BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.channelName)); return null; }
        // Both TextView arguments share a type, so their order here has to follow the
        // constructor's (channelCheck, then channelName).
        return new ItemPayChannelBinding((LinearLayout) rootView, channelCheck, channelName);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
