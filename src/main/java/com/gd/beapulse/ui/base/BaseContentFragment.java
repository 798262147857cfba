/*
 * Drives a record page's range tabs and loading. setupView calls the subclass hooks in a fixed
 * order, a tab click changes rangeType and triggers refreshUi, and onResume calls onResumeLoad.
 * The static helpers turn rangeType into a yyyy-MM-dd date span and filter record lists by it.
 * rangeType is the one piece of state every hook reads.
 */
package com.gd.beapulse.ui.base;

import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import unnamed.BindingHolder;

/**
 * The chart-and-statistics page of one record type: range tabs (today, week, month), a view
 * model shared with the input page, and the load/bind/refresh hooks the pages fill in.
 * Range types: 1 today, 2 last 7 days, 4 last 30 days.
 */
public abstract class BaseContentFragment<B extends BindingHolder, VM> extends BaseFragment<B> {
    public VM viewModel;
    /**
     * Starts at 1, so a new page shows today until another tab is clicked.
     */
    public int rangeType = 1;

    public abstract View getHeaderView();

    public abstract View getFooterView();

    public abstract View getEmptyView();

    public abstract View getLoadingView();

    /** The range tabs, index for index with getTabIds. */
    public abstract TextView[] createTabViews();

    public abstract int[] getTabIds();

    /** Sets viewModel. */
    public abstract void initViews();

    /** Chart styling, before any data. */
    public abstract void onInitData();

    public abstract void setupListeners();

    /** Observes the view model. */
    public abstract void bindData();

    /** Called after the range changed. */
    public abstract void refreshUi();

    public abstract void onResumeLoad();

    public abstract void onDataLoaded();

    @Override
    public void setupView() {
        // initViews runs first because it sets viewModel, which the later hooks use.
        initViews();
        TextView[] tabs = createTabViews();
        int[] ids = getTabIds();
        for (int i = 0; i < tabs.length; i++) {
            int id = ids[i];
            // id is copied into a local on each pass so every lambda keeps its own tab's range.
            tabs[i].setOnClickListener(v -> selectRange(id));
        }
        onInitData();
        setupListeners();
        updateTabs();
        // Observation starts last, after the chart is styled and the tabs show the current range.
        bindData();
    }

    /** A tab click: a new range updates tabs, font scale and content, in that order. */
    public void selectRange(int type) {
        // Clicking the already selected tab does nothing.
        if (rangeType != type) {
            rangeType = type;
            updateTabs();
            applyFontScale();
            refreshUi();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeLoad();
    }

    /** Marks the tab of the current range as selected. */
    public void updateTabs() {
        if (binding == null) return;
        TextView[] tabs = createTabViews();
        int[] ids = getTabIds();
        for (int i = 0; i < tabs.length; i++) {
            // Exactly one tab is selected when rangeType matches one of the ids; an unknown
            // rangeType leaves all of them unselected.
            tabs[i].setSelected(ids[i] == rangeType);
        }
    }

    /** Reads the current range's records; a page that overrides only loadChartData gets it run off the main thread. */
    public void loadData() {
        new Thread(this::loadChartData).start();
    }

    /** Draws the chart; a page that overrides only loadData gets it run off the main thread. */
    public void loadChartData() {
        new Thread(this::loadData).start();
    }

    public void loadTableData() {
    }

    /**
     * Shows the data slots (header and empty-slot views) when there are records, otherwise the
     * footer slot; each page maps the slots to its own views (its "empty state" usually sits in
     * the footer slot). The loading slot is left as it is.
     */
    public void toggleViews(boolean hasData) {
        if (binding == null) return;
        setVisible(getHeaderView(), hasData);
        setVisible(getEmptyView(), hasData);
        setVisible(getFooterView(), !hasData);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * {start, end} for the current range, both ends included: the pages pass them to the DAOs,
     * which compare full record times, so the end runs to the last second of its day.
     */
    public String[] getDateRange() {
        // For the 7-day range, the start is the date six days before today with no time, and the
        // end is today plus " 23:59:59". A bare date sorts as text before every time on that day,
        // so the whole start day is included.
        String[] range = dateRange(rangeType);
        return new String[]{range[0], range[1] + " 23:59:59"};
    }

    public static String[] dateRange(int rangeType) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        String end = fmt.format(cal.getTime());
        // Going back 6 days gives 7 calendar days counting today, and 29 gives 30. Any other type,
        // 1 included, leaves the start equal to the end.
        if (rangeType == 2) {
            cal.add(Calendar.DAY_OF_MONTH, -6);
        } else if (rangeType == 4) {
            cal.add(Calendar.DAY_OF_MONTH, -29);
        }
        return new String[]{fmt.format(cal.getTime()), end};
    }

    /**
     * The records whose date (the first ten characters of dateOf's text, yyyy-MM-dd) falls in
     * the range; records without a date are left out.
     */
    public static <T> ArrayList<T> filterByRange(List<T> records, int rangeType, Function<T, ?> dateOf) {
        ArrayList<T> result = new ArrayList<>();
        // A null list yields an empty list, never null.
        if (records == null) return result;
        String[] range = dateRange(rangeType);
        for (T record : records) {
            Object date = dateOf.apply(record);
            if (date == null) continue;
            String text = date.toString();
            // Text shorter than ten characters is compared whole rather than cut.
            String day = text.length() >= 10 ? text.substring(0, 10) : text;
            // Plain string comparison works because zero-padded yyyy-MM-dd text sorts in the same
            // order as the dates.
            if (day.compareTo(range[0]) >= 0 && day.compareTo(range[1]) <= 0) {
                result.add(record);
            }
        }
        return result;
    }
}
