/*
 * Holds final, typed references to the views of the fragment_record layout, whose root is the
 * project's OutsideTouchLinearLayout. inflate builds the tree with no parent and hands it to bind,
 * and bind can also take a tree the caller already has. bind resolves all 34 required ids under
 * the root in a fixed order. It stores 25 of them and only checks that the other nine exist,
 * stopping with null at the first id it cannot find. Once built, the binding is just these final
 * fields plus getRoot.
 */
package com.gd.beapulse.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.view.OutsideTouchLinearLayout;

import unnamed.BindingErrors;
import unnamed.BindingHolder;
import unnamed.ViewInsetsHelper;

/**
 * View binding for the fragment_record layout.
 */
public final class FragmentRecordBinding implements BindingHolder {

    /**
     * Typed as OutsideTouchLinearLayout because bind casts the given root to that class. A root of
     * any other class fails at that cast, after all lookups have passed.
     */
    @NonNull
    public final OutsideTouchLinearLayout rootView;

    /**
     * Looked up as a TextView here, while the uric acid content binding reads the same
     * R.id.btn_add_record as a LinearLayout. The class depends on each layout, not on the id.
     */
    @NonNull
    public final TextView btnAddRecord;

    @NonNull
    public final TextView btnExport;

    /**
     * The header fields come from hdr_ ids, e.g. headerUricAcid from R.id.hdr_uric_acid, so
     * searching the layout for header_ ids will not find them. The id hdr_glucose_date is required
     * by bind but has no field.
     */
    @NonNull
    public final LinearLayout headerBloodPressure;
    @NonNull
    public final LinearLayout headerGlucoseFiltered;
    @NonNull
    public final LinearLayout headerGlucoseGroup;
    @NonNull
    public final LinearLayout headerUricAcid;

    /**
     * The three image fields drop the iv_ prefix of their ids, e.g. reportCardIcon from
     * R.id.iv_report_card_icon.
     */
    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final ImageView reportCardArrow;

    @NonNull
    public final ImageView reportCardIcon;

    /**
     * The layout fields keep their ids' names, e.g. layoutTypeFilter from R.id.layout_type_filter.
     * Only layoutEmptyHint is a FrameLayout, and the rest are LinearLayout. The id
     * layout_month_panel is required but not stored.
     */
    @NonNull
    public final LinearLayout layoutBloodPressure;
    @NonNull
    public final FrameLayout layoutEmptyHint;
    @NonNull
    public final LinearLayout layoutGlucoseFiltered;
    @NonNull
    public final LinearLayout layoutMonthPicker;
    @NonNull
    public final LinearLayout layoutReportCard;
    @NonNull
    public final LinearLayout layoutTypeFilter;
    @NonNull
    public final LinearLayout layoutUricAcid;

    /**
     * The recycler fields share a topic suffix with a layout_ field and a header field, e.g.
     * recyclerBloodPressure, layoutBloodPressure and headerBloodPressure. This binding only holds
     * them and sets no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView recyclerBloodPressure;
    @NonNull
    public final RecyclerView recyclerGlucoseFiltered;
    @NonNull
    public final RecyclerView recyclerUricAcid;

    /**
     * Bound from R.id.statusBarSpacer, the same id the mine binding uses. It is typed as a plain
     * View, so any view class is accepted.
     */
    @NonNull
    public final View statusBarSpacer;

    /**
     * The title fields drop the tv_ prefix, e.g. monthTitle from R.id.tv_month_title. The ids
     * tv_empty_tip, tv_empty_title and tv_picker_year are checked by bind but not stored.
     */
    @NonNull
    public final TextView monthTitle;

    @NonNull
    public final TextView recordTitle;

    @NonNull
    public final TextView reportCardSummary;

    @NonNull
    public final TextView reportCardTitle;

    @NonNull
    public final TextView typeTitle;

    /**
     * Takes the 26 resolved views in field order and checks none of them. Many parameters share
     * the LinearLayout, TextView or RecyclerView type, so two swapped arguments compile and
     * silently bind the wrong views.
     */
    public FragmentRecordBinding(
            @NonNull OutsideTouchLinearLayout rootView,
            @NonNull TextView btnAddRecord,
            @NonNull TextView btnExport,
            @NonNull LinearLayout headerBloodPressure,
            @NonNull LinearLayout headerGlucoseFiltered,
            @NonNull LinearLayout headerGlucoseGroup,
            @NonNull LinearLayout headerUricAcid,
            @NonNull ImageView emptyIcon,
            @NonNull ImageView reportCardArrow,
            @NonNull ImageView reportCardIcon,
            @NonNull LinearLayout layoutBloodPressure,
            @NonNull FrameLayout layoutEmptyHint,
            @NonNull LinearLayout layoutGlucoseFiltered,
            @NonNull LinearLayout layoutMonthPicker,
            @NonNull LinearLayout layoutReportCard,
            @NonNull LinearLayout layoutTypeFilter,
            @NonNull LinearLayout layoutUricAcid,
            @NonNull RecyclerView recyclerBloodPressure,
            @NonNull RecyclerView recyclerGlucoseFiltered,
            @NonNull RecyclerView recyclerUricAcid,
            @NonNull View statusBarSpacer,
            @NonNull TextView monthTitle,
            @NonNull TextView recordTitle,
            @NonNull TextView reportCardSummary,
            @NonNull TextView reportCardTitle,
            @NonNull TextView typeTitle
    ) {
        // Straight copies with no lookups. After the constructor returns, the fields cannot
        // change.
        this.rootView = rootView;
        this.btnAddRecord = btnAddRecord;
        this.btnExport = btnExport;
        this.headerBloodPressure = headerBloodPressure;
        this.headerGlucoseFiltered = headerGlucoseFiltered;
        this.headerGlucoseGroup = headerGlucoseGroup;
        this.headerUricAcid = headerUricAcid;
        this.emptyIcon = emptyIcon;
        this.reportCardArrow = reportCardArrow;
        this.reportCardIcon = reportCardIcon;
        this.layoutBloodPressure = layoutBloodPressure;
        this.layoutEmptyHint = layoutEmptyHint;
        this.layoutGlucoseFiltered = layoutGlucoseFiltered;
        this.layoutMonthPicker = layoutMonthPicker;
        this.layoutReportCard = layoutReportCard;
        this.layoutTypeFilter = layoutTypeFilter;
        this.layoutUricAcid = layoutUricAcid;
        this.recyclerBloodPressure = recyclerBloodPressure;
        this.recyclerGlucoseFiltered = recyclerGlucoseFiltered;
        this.recyclerUricAcid = recyclerUricAcid;
        this.statusBarSpacer = statusBarSpacer;
        this.monthTitle = monthTitle;
        this.recordTitle = recordTitle;
        this.reportCardSummary = reportCardSummary;
        this.reportCardTitle = reportCardTitle;
        this.typeTitle = typeTitle;
    }

    /**
     * Returns the OutsideTouchLinearLayout root widened to View, the same object on every call, as
     * BindingHolder requires.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates fragment_record with no parent and attachToRoot false, so the caller must attach
     * getRoot itself. Whatever bind returns, including null on a missing id, is passed straight
     * back.
     */
    public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_record, null, false));
    }

    /**
     * Looks up each required id under rootView, resetting the local id before each lookup so the
     * failure message names the id that failed. For example, a layout without tv_picker_year gets
     * past the earlier ids, then reports that resource name. If BindingErrors.missingView returns,
     * bind yields null and skips every later lookup, so the constructor runs only when all 34 ids
     * were found.
     */
    public static FragmentRecordBinding bind(@NonNull View rootView) {
        int id = R.id.btn_add_record;
        // Each found view is assigned to a typed local. A view of another class under the id
        // throws ClassCastException here rather than reaching the null check.
        TextView btnAddRecord = ViewInsetsHelper.findView(rootView, R.id.btn_add_record);
        if (btnAddRecord == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.btn_export;
        TextView btnExport = ViewInsetsHelper.findView(rootView, R.id.btn_export);
        if (btnExport == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // The ids btn_month_next, btn_month_prev and grid_month are only checked for presence.
        // Code that needs these views must find them again from getRoot.
        id = R.id.btn_month_next;
        if (ViewInsetsHelper.findView(rootView, R.id.btn_month_next) == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.btn_month_prev;
        if (ViewInsetsHelper.findView(rootView, R.id.btn_month_prev) == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.grid_month;
        if (ViewInsetsHelper.findView(rootView, R.id.grid_month) == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // From here on, each local takes its field's name, not the id's. This keeps the final
        // constructor call in field order while the lookups stay in id order.
        id = R.id.hdr_blood_pressure;
        LinearLayout headerBloodPressure = ViewInsetsHelper.findView(rootView, R.id.hdr_blood_pressure);
        if (headerBloodPressure == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // Required but not stored. Removing hdr_glucose_date from the layout would make bind
        // return null.
        id = R.id.hdr_glucose_date;
        if (ViewInsetsHelper.findView(rootView, R.id.hdr_glucose_date) == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.hdr_glucose_filtered;
        LinearLayout headerGlucoseFiltered = ViewInsetsHelper.findView(rootView, R.id.hdr_glucose_filtered);
        if (headerGlucoseFiltered == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.hdr_glucose_group;
        LinearLayout headerGlucoseGroup = ViewInsetsHelper.findView(rootView, R.id.hdr_glucose_group);
        if (headerGlucoseGroup == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.hdr_uric_acid;
        LinearLayout headerUricAcid = ViewInsetsHelper.findView(rootView, R.id.hdr_uric_acid);
        if (headerUricAcid == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // This camel-case headerContainer id is required but not kept. It is a different id from
        // header_container, which the mine binding stores.
        id = R.id.headerContainer;
        if (ViewInsetsHelper.findView(rootView, R.id.headerContainer) == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // The local emptyIcon gets the shorter field name while the lookup uses
        // R.id.iv_empty_icon.
        id = R.id.iv_empty_icon;
        ImageView emptyIcon = ViewInsetsHelper.findView(rootView, R.id.iv_empty_icon);
        if (emptyIcon == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.iv_report_card_arrow;
        ImageView reportCardArrow = ViewInsetsHelper.findView(rootView, R.id.iv_report_card_arrow);
        if (reportCardArrow == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.iv_report_card_icon;
        ImageView reportCardIcon = ViewInsetsHelper.findView(rootView, R.id.iv_report_card_icon);
        if (reportCardIcon == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.layout_blood_pressure;
        LinearLayout layoutBloodPressure = ViewInsetsHelper.findView(rootView, R.id.layout_blood_pressure);
        if (layoutBloodPressure == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.layout_empty_hint;
        FrameLayout layoutEmptyHint = ViewInsetsHelper.findView(rootView, R.id.layout_empty_hint);
        if (layoutEmptyHint == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.layout_glucose_filtered;
        LinearLayout layoutGlucoseFiltered = ViewInsetsHelper.findView(rootView, R.id.layout_glucose_filtered);
        if (layoutGlucoseFiltered == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // The id layout_month_panel must exist, but its view is not kept. layoutMonthPicker, bound
        // next, is the month view this binding exposes.
        id = R.id.layout_month_panel;
        if (ViewInsetsHelper.findView(rootView, R.id.layout_month_panel) == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.layout_month_picker;
        LinearLayout layoutMonthPicker = ViewInsetsHelper.findView(rootView, R.id.layout_month_picker);
        if (layoutMonthPicker == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.layout_report_card;
        LinearLayout layoutReportCard = ViewInsetsHelper.findView(rootView, R.id.layout_report_card);
        if (layoutReportCard == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.layout_type_filter;
        LinearLayout layoutTypeFilter = ViewInsetsHelper.findView(rootView, R.id.layout_type_filter);
        if (layoutTypeFilter == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.layout_uric_acid;
        LinearLayout layoutUricAcid = ViewInsetsHelper.findView(rootView, R.id.layout_uric_acid);
        if (layoutUricAcid == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // Typed as androidx RecyclerView. A view of another class under this id fails at this
        // assignment, not at the null check.
        id = R.id.recycler_blood_pressure;
        RecyclerView recyclerBloodPressure = ViewInsetsHelper.findView(rootView, R.id.recycler_blood_pressure);
        if (recyclerBloodPressure == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.recycler_glucose_filtered;
        RecyclerView recyclerGlucoseFiltered = ViewInsetsHelper.findView(rootView, R.id.recycler_glucose_filtered);
        if (recyclerGlucoseFiltered == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.recycler_uric_acid;
        RecyclerView recyclerUricAcid = ViewInsetsHelper.findView(rootView, R.id.recycler_uric_acid);
        if (recyclerUricAcid == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // This id is shared with the mine binding. The lookup is given this binding's own root, so
        // the view found depends on which tree was passed in.
        id = R.id.statusBarSpacer;
        View statusBarSpacer = ViewInsetsHelper.findView(rootView, R.id.statusBarSpacer);
        if (statusBarSpacer == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // The empty-state text ids tv_empty_tip and tv_empty_title are required but not stored.
        // emptyIcon and layoutEmptyHint are the empty-state views this binding exposes.
        id = R.id.tv_empty_tip;
        if (ViewInsetsHelper.findView(rootView, R.id.tv_empty_tip) == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_empty_title;
        if (ViewInsetsHelper.findView(rootView, R.id.tv_empty_title) == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_month_title;
        TextView monthTitle = ViewInsetsHelper.findView(rootView, R.id.tv_month_title);
        if (monthTitle == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // Only checked for presence. No field holds the picker's year text.
        id = R.id.tv_picker_year;
        if (ViewInsetsHelper.findView(rootView, R.id.tv_picker_year) == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_record_title;
        TextView recordTitle = ViewInsetsHelper.findView(rootView, R.id.tv_record_title);
        if (recordTitle == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_report_card_summary;
        TextView reportCardSummary = ViewInsetsHelper.findView(rootView, R.id.tv_report_card_summary);
        if (reportCardSummary == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_report_card_title;
        TextView reportCardTitle = ViewInsetsHelper.findView(rootView, R.id.tv_report_card_title);
        if (reportCardTitle == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // This is the last required id. Once it is found, all 34 checks have passed and
        // construction follows.
        id = R.id.tv_type_title;
        TextView typeTitle = ViewInsetsHelper.findView(rootView, R.id.tv_type_title);
        if (typeTitle == null) {
            BindingErrors.missingView("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // The cast to OutsideTouchLinearLayout is not checked first, so a root of another class
        // throws ClassCastException. The arguments must match the constructor's parameter order
        // one for one.
        return new FragmentRecordBinding(
                (OutsideTouchLinearLayout) rootView,
                btnAddRecord,
                btnExport,
                headerBloodPressure,
                headerGlucoseFiltered,
                headerGlucoseGroup,
                headerUricAcid,
                emptyIcon,
                reportCardArrow,
                reportCardIcon,
                layoutBloodPressure,
                layoutEmptyHint,
                layoutGlucoseFiltered,
                layoutMonthPicker,
                layoutReportCard,
                layoutTypeFilter,
                layoutUricAcid,
                recyclerBloodPressure,
                recyclerGlucoseFiltered,
                recyclerUricAcid,
                statusBarSpacer,
                monthTitle,
                recordTitle,
                reportCardSummary,
                reportCardTitle,
                typeTitle
        );
    }
}
