/*
 * Holds final, typed references to the views of the fragment_mine layout. Callers either call
 * inflate, which builds a new tree and hands it to bind, or pass an existing tree to bind
 * directly. bind looks up each required id under that root in a fixed order and stops with null at
 * the first id it cannot find; otherwise it passes every view it found to the constructor. The
 * binding holds no state beyond these view fields, and getRoot returns the root that the caller
 * attaches or returns as the fragment's view.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gd.beapulse.R;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

/**
 * View binding for the fragment_mine layout.
 */
public final class FragmentMineBinding implements BindingHolder {

    /**
     * Top of the bound tree. bind fills it by casting the view it was given, so the root element
     * of the layout has to be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Set from R.id.header_container. Like every field here, it is assigned once in the
     * constructor and never reassigned, so a binding stays tied to one inflated tree.
     */
    @NonNull
    public final LinearLayout headerContainer;

    /**
     * Bound from R.id.iv_avatar. The field name does not follow the id, so searching the layout
     * for avatarImage will not find it.
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * A FrameLayout bound from R.id.layout_header, while headerContainer above is a LinearLayout
     * under a different id, so they are two separate views.
     */
    @NonNull
    public final FrameLayout headerLayout;

    /**
     * Bound from R.id.member_entry_card. The entry's title and subtitle text views have their own
     * fields below, but the id iv_member_entry_icon is only checked by bind and is kept in no
     * field.
     */
    @NonNull
    public final LinearLayout memberEntryCard;
    @NonNull
    public final LinearLayout memberPerkOcr;
    /**
     * This field and the menu fields after it, down to menuThemeMode, are all LinearLayout rows.
     * Each comes from the snake-case id of the same name, e.g. menuGlucoseThreshold from
     * R.id.menu_glucose_threshold.
     */
    @NonNull
    public final LinearLayout menuAbout;
    @NonNull
    public final LinearLayout menuCloudSync;
    @NonNull
    public final LinearLayout menuCorrelation;
    @NonNull
    public final LinearLayout menuElderlyMode;
    @NonNull
    public final LinearLayout menuExport;
    @NonNull
    public final LinearLayout menuFeedback;
    @NonNull
    public final LinearLayout menuGlucoseThreshold;
    @NonNull
    public final LinearLayout menuHealthProfile;
    @NonNull
    public final LinearLayout menuHomeMetrics;
    @NonNull
    public final LinearLayout menuReport;
    @NonNull
    public final LinearLayout menuSupport;
    @NonNull
    public final LinearLayout menuThemeMode;

    /**
     * Typed as a plain View, so bind accepts any view class under R.id.statusBarSpacer. It is the
     * only camel-case id this layout binds.
     */
    @NonNull
    public final View statusBarSpacer;

    /**
     * The text fields keep their ids' tv_ prefix, e.g. tvHomeMetricsSummary from
     * R.id.tv_home_metrics_summary.
     */
    @NonNull
    public final TextView tvHealthProfileSummary;
    @NonNull
    public final TextView tvHomeMetricsSummary;
    @NonNull
    public final TextView tvMemberEntrySubtitle;

    @NonNull
    public final TextView tvMemberEntryTitle;

    @NonNull
    public final TextView tvUpdateStatus;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvUserStatus;

    /**
     * Takes views that are already resolved and checks none of them. A caller other than bind must
     * supply non-null views in exactly this parameter order. Most neighbours share the
     * LinearLayout or TextView type, so swapping two of them still compiles and binds the wrong
     * view.
     */
    public FragmentMineBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout headerContainer,
            @NonNull ImageView avatarImage,
            @NonNull FrameLayout headerLayout,
            @NonNull LinearLayout memberEntryCard,
            @NonNull LinearLayout memberPerkOcr,
            @NonNull LinearLayout menuAbout,
            @NonNull LinearLayout menuCloudSync,
            @NonNull LinearLayout menuCorrelation,
            @NonNull LinearLayout menuElderlyMode,
            @NonNull LinearLayout menuExport,
            @NonNull LinearLayout menuFeedback,
            @NonNull LinearLayout menuGlucoseThreshold,
            @NonNull LinearLayout menuHealthProfile,
            @NonNull LinearLayout menuHomeMetrics,
            @NonNull LinearLayout menuReport,
            @NonNull LinearLayout menuSupport,
            @NonNull LinearLayout menuThemeMode,
            @NonNull View statusBarSpacer,
            @NonNull TextView tvHealthProfileSummary,
            @NonNull TextView tvHomeMetricsSummary,
            @NonNull TextView tvMemberEntrySubtitle,
            @NonNull TextView tvMemberEntryTitle,
            @NonNull TextView tvUpdateStatus,
            @NonNull TextView tvUserName,
            @NonNull TextView tvUserStatus
    ) {
        // These are plain field copies with no lookups or checks. Their order has no effect.
        this.rootView = rootView;
        this.headerContainer = headerContainer;
        this.avatarImage = avatarImage;
        this.headerLayout = headerLayout;
        this.memberEntryCard = memberEntryCard;
        this.memberPerkOcr = memberPerkOcr;
        this.menuAbout = menuAbout;
        this.menuCloudSync = menuCloudSync;
        this.menuCorrelation = menuCorrelation;
        this.menuElderlyMode = menuElderlyMode;
        this.menuExport = menuExport;
        this.menuFeedback = menuFeedback;
        this.menuGlucoseThreshold = menuGlucoseThreshold;
        this.menuHealthProfile = menuHealthProfile;
        this.menuHomeMetrics = menuHomeMetrics;
        this.menuReport = menuReport;
        this.menuSupport = menuSupport;
        this.menuThemeMode = menuThemeMode;
        this.statusBarSpacer = statusBarSpacer;
        this.tvHealthProfileSummary = tvHealthProfileSummary;
        this.tvHomeMetricsSummary = tvHomeMetricsSummary;
        this.tvMemberEntrySubtitle = tvMemberEntrySubtitle;
        this.tvMemberEntryTitle = tvMemberEntryTitle;
        this.tvUpdateStatus = tvUpdateStatus;
        this.tvUserName = tvUserName;
        this.tvUserStatus = tvUserStatus;
    }

    /**
     * Satisfies BindingHolder by returning the LinearLayout root widened to View. It returns the
     * same object on every call.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_mine with no parent and attachToRoot false, so the root's layout
     * parameters are not resolved against a container and the caller must attach getRoot itself.
     * The new tree goes straight to bind, so inflate yields null under the same conditions bind
     * does.
     */
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_mine, null, false));
    }

    /**
     * Resolves every required id under rootView and builds the binding only after all are found.
     * The local id is reset before each lookup, so the failure message names the id that was
     * actually missing: a layout without menu_export reports that resource name. On the first miss
     * it calls BindingErrors.missingView and, if that call returns, yields null without looking at
     * later ids. No partly filled binding is ever created.
     */
    public static FragmentMineBinding bind(@NonNull View rootView) {
        int id = R.id.header_container;
        // The result is assigned straight to a typed local. If a view of another class sits under
        // this id, the assignment throws ClassCastException instead of taking the missing-view
        // branch.
        LinearLayout headerContainer = ViewInsetsHelper.findView(rootView, R.id.header_container);
        if (headerContainer == null) {
            // getResourceName turns the int id into its full resource name for the message. It
            // runs only on the failure path, so a successful bind builds no strings.
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.iv_avatar;
        ImageView avatarImage = ViewInsetsHelper.findView(rootView, R.id.iv_avatar);
        if (avatarImage == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // This id must be present even though no field keeps its view. If it is removed from the
        // layout, bind returns null, so this check has to go along with any such layout change.
        id = R.id.iv_member_entry_icon;
        if (ViewInsetsHelper.findView(rootView, R.id.iv_member_entry_icon) == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.layout_header;
        FrameLayout headerLayout = ViewInsetsHelper.findView(rootView, R.id.layout_header);
        if (headerLayout == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.member_entry_card;
        LinearLayout memberEntryCard = ViewInsetsHelper.findView(rootView, R.id.member_entry_card);
        if (memberEntryCard == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.member_perk_ocr;
        LinearLayout memberPerkOcr = ViewInsetsHelper.findView(rootView, R.id.member_perk_ocr);
        if (memberPerkOcr == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.menu_about;
        LinearLayout menuAbout = ViewInsetsHelper.findView(rootView, R.id.menu_about);
        if (menuAbout == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.menu_cloud_sync;
        LinearLayout menuCloudSync = ViewInsetsHelper.findView(rootView, R.id.menu_cloud_sync);
        if (menuCloudSync == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.menu_correlation;
        LinearLayout menuCorrelation = ViewInsetsHelper.findView(rootView, R.id.menu_correlation);
        if (menuCorrelation == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.menu_elderly_mode;
        LinearLayout menuElderlyMode = ViewInsetsHelper.findView(rootView, R.id.menu_elderly_mode);
        if (menuElderlyMode == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.menu_export;
        LinearLayout menuExport = ViewInsetsHelper.findView(rootView, R.id.menu_export);
        if (menuExport == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.menu_feedback;
        LinearLayout menuFeedback = ViewInsetsHelper.findView(rootView, R.id.menu_feedback);
        if (menuFeedback == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.menu_glucose_threshold;
        LinearLayout menuGlucoseThreshold = ViewInsetsHelper.findView(rootView, R.id.menu_glucose_threshold);
        if (menuGlucoseThreshold == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.menu_health_profile;
        LinearLayout menuHealthProfile = ViewInsetsHelper.findView(rootView, R.id.menu_health_profile);
        if (menuHealthProfile == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.menu_home_metrics;
        LinearLayout menuHomeMetrics = ViewInsetsHelper.findView(rootView, R.id.menu_home_metrics);
        if (menuHomeMetrics == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.menu_report;
        LinearLayout menuReport = ViewInsetsHelper.findView(rootView, R.id.menu_report);
        if (menuReport == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.menu_support;
        LinearLayout menuSupport = ViewInsetsHelper.findView(rootView, R.id.menu_support);
        if (menuSupport == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.menu_theme_mode;
        LinearLayout menuThemeMode = ViewInsetsHelper.findView(rootView, R.id.menu_theme_mode);
        if (menuThemeMode == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // The record layout's binding looks up this same id. Each lookup here is given this
        // binding's own root, so the view found depends on which tree was passed in.
        id = R.id.statusBarSpacer;
        View statusBarSpacer = ViewInsetsHelper.findView(rootView, R.id.statusBarSpacer);
        if (statusBarSpacer == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_health_profile_summary;
        TextView tvHealthProfileSummary = ViewInsetsHelper.findView(rootView, R.id.tv_health_profile_summary);
        if (tvHealthProfileSummary == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_home_metrics_summary;
        TextView tvHomeMetricsSummary = ViewInsetsHelper.findView(rootView, R.id.tv_home_metrics_summary);
        if (tvHomeMetricsSummary == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_member_entry_subtitle;
        TextView tvMemberEntrySubtitle = ViewInsetsHelper.findView(rootView, R.id.tv_member_entry_subtitle);
        if (tvMemberEntrySubtitle == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_member_entry_title;
        TextView tvMemberEntryTitle = ViewInsetsHelper.findView(rootView, R.id.tv_member_entry_title);
        if (tvMemberEntryTitle == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_update_status;
        TextView tvUpdateStatus = ViewInsetsHelper.findView(rootView, R.id.tv_update_status);
        if (tvUpdateStatus == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_user_name;
        TextView tvUserName = ViewInsetsHelper.findView(rootView, R.id.tv_user_name);
        if (tvUserName == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_user_status;
        TextView tvUserStatus = ViewInsetsHelper.findView(rootView, R.id.tv_user_status);
        if (tvUserStatus == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // The cast assumes the root is a LinearLayout, which bind never checks. A root of another
        // type throws ClassCastException here, after every lookup has already passed. The
        // arguments must line up one for one with the constructor's parameters.
        return new FragmentMineBinding(
                (LinearLayout) rootView,
                headerContainer,
                avatarImage,
                headerLayout,
                memberEntryCard,
                memberPerkOcr,
                menuAbout,
                menuCloudSync,
                menuCorrelation,
                menuElderlyMode,
                menuExport,
                menuFeedback,
                menuGlucoseThreshold,
                menuHealthProfile,
                menuHomeMetrics,
                menuReport,
                menuSupport,
                menuThemeMode,
                statusBarSpacer,
                tvHealthProfileSummary,
                tvHomeMetricsSummary,
                tvMemberEntrySubtitle,
                tvMemberEntryTitle,
                tvUpdateStatus,
                tvUserName,
                tvUserStatus
        );
    }
}
