/*
 * Binds the splash screen layout and keeps direct references to its privacy consent views: the
 * agree button, the privacy panel, the disagree text and the notice text. inflate builds the tree
 * from splash_activity without a parent. bind then looks up the four children and passes them,
 * together with the LinearLayout root, to the constructor, and getRoot returns that root.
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

public final class SplashActivityBinding implements BindingHolder {
    public final LinearLayout rootLayout;

    public SplashActivityBinding(LinearLayout rootLayout, TextView agreeButton, LinearLayout privacyPanel, TextView disagreeText, TextView privacyNoticeText) {
        this.rootLayout = rootLayout;
        this.agreeButton = agreeButton;
        this.privacyPanel = privacyPanel;
        this.disagreeText = disagreeText;
        this.privacyNoticeText = privacyNoticeText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * The four child fields are final and set only in the constructor, which bind calls after
     * every lookup has succeeded, so a binding returned by bind never holds a null child.
     */
    public final TextView agreeButton;

    public final LinearLayout privacyPanel;

    public final TextView disagreeText;

    public final TextView privacyNoticeText;

    /**
     * Lookup order is btn_agree, privacy_panel, tv_disagree, tv_privacy_notice. The first missing
     * ID goes to BindingErrors.fail with its full resource name, and bind returns null without
     * building a binding.
     */
    public static SplashActivityBinding bind(View rootView) {
        TextView agreeButton = (TextView) ViewInsetsHelper.findChild(rootView, R.id.btn_agree);
        if (agreeButton == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btn_agree))); return null; }
        LinearLayout privacyPanel = (LinearLayout) ViewInsetsHelper.findChild(rootView, R.id.privacy_panel);
        if (privacyPanel == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.privacy_panel))); return null; }
        TextView disagreeText = (TextView) ViewInsetsHelper.findChild(rootView, R.id.tv_disagree);
        if (disagreeText == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_disagree))); return null; }
        TextView privacyNoticeText = (TextView) ViewInsetsHelper.findChild(rootView, R.id.tv_privacy_notice);
        if (privacyNoticeText == null) { BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_privacy_notice))); return null; }
        return new SplashActivityBinding((LinearLayout) rootView, agreeButton, privacyPanel, disagreeText, privacyNoticeText);
    }

    public static SplashActivityBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.splash_activity, null, false));
    }
}
