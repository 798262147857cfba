/*
 * Shows a month calendar of medication records and a dialog for starting a new entry. loadRecords
 * reads every record on a background thread and keeps those whose value starts with either of two
 * type prefixes in the records field. It then posts back to the UI, which groups them by day with
 * groupRecordsByDay and redraws with renderCalendar. The year, month and selectedDate fields are
 * shared by the month chooser, the day cells and the dialog, so changing them and calling
 * loadRecords is how the view moves to another month. The add button opens showInputDialog, whose
 * rows open MedicationInputFragment.
 */
package com.gd.beapulse.ui.fragment;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentMedicationContentBinding;
import com.gd.beapulse.data.entity.MedicationRecord;
import com.gd.beapulse.ui.base.BaseFragment;
import com.gd.beapulse.ui.viewmodel.MedicationViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import unnamed.DateFormatUtils;
import unnamed.MedicationDayClickListener;
import unnamed.RecordClickListener;
import unnamed.SyncPrefs;

/**
 * The binding is built by createBinding and is filled by setupView, which must run before
 * loadRecords because the background read uses viewModel.
 */
public class MedicationContentFragment extends BaseFragment<FragmentMedicationContentBinding> {

    /**
     * The view model is scoped to the activity, so other fragments of the same activity get the
     * same instance and DAO.
     */
    public MedicationViewModel viewModel;
    /**
     * Medication records from the last load, filtered by type prefix but not by date; it stays
     * null until the first background read finishes.
     */
    public List<MedicationRecord> records;

    /**
     * The month is 0-based, as in Calendar. A year of 0 means no month has been chosen yet, and
     * setupView then uses the current month.
     */
    public int year, month;
    /**
     * A "yyyy-MM-dd" string compared with each day cell's key to mark the selected day;
     * showInputDialog raises it to today when it is null or earlier.
     */
    public String selectedDate;

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume, so records saved in the input fragment show up once this screen
        // returns.
        loadRecords();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing do not trigger onResume, so a reload is needed here when the fragment
        // becomes visible again.
        if (!hidden) {
            loadRecords();
        }
    }

    @Override
    public final FragmentMedicationContentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMedicationContentBinding.bind(inflater.inflate(R.layout.fragment_medication_content, container, false));
    }

    @Override
    public final int dpToPx(int dp) {
        // The product is truncated, not rounded: at a density of 2.75, 6 dp gives 16.5, which
        // becomes 16 px.
        return (int) (dp * requireContext().getResources().getDisplayMetrics().density);
    }

    @Override
    public final void setupView() {
        viewModel = new ViewModelProvider(requireActivity()).get(MedicationViewModel.class);
        // The fields live on the instance, so a month already picked survives the view being
        // rebuilt and is not reset to today.
        if (year == 0) {
            java.util.Calendar now = java.util.Calendar.getInstance();
            year = now.get(java.util.Calendar.YEAR);
            month = now.get(java.util.Calendar.MONTH);
        }

        binding.addRecordButton.setOnClickListener(v -> showInputDialog());

        // Any sync message triggers a full reload; the message itself is ignored.
        SyncPrefs.INSTANCE.observe(getViewLifecycleOwner(), msg -> loadRecords());

        loadRecords();
    }

    public final void loadRecords() {
        // Each call starts a new thread so the DAO query stays off the main thread; the drawing
        // happens later through the posted block in refreshCalendar.
        new Thread(this::refreshCalendar).start();
    }

    public final int color(int colorRes) {
        return ContextCompat.getColor(requireContext(), colorRes);
    }

    /**
     * Runs on a background thread. It only reads from the DAO and replaces the records field, and
     * it leaves all view work to the block it posts to the UI thread.
     */
    private void refreshCalendar() {
        List<MedicationRecord> allRecords = viewModel.getMedicationRecordDao().getAllRecords();
        List<MedicationRecord> medicationOnly = new ArrayList<>();
        for (MedicationRecord r : allRecords) {
            String value = r.getValue();
            // Records with a null value, or one that starts with neither prefix, are dropped and
            // never appear in the calendar or the dialog.
            if (value != null && (value.startsWith("打针") || value.startsWith("吃药"))) {
                medicationOnly.add(r);
            }
        }
        records = medicationOnly;

        {
            // The shown month is this fragment's own year and month (the month row's chooser
            // changes them); captured as locals so the posted block draws the month that was loaded.
            int cy = year;
            int cm = month;
            runOnUiThreadIfAlive(() -> {
                // The posted block may run after the view is gone, so it stops when there is no
                // context or binding.
                if (getContext() == null || binding == null) return;
                year = cy;
                month = cm;
                // The map is rebuilt from the records field on the UI thread, so the grouping uses
                // the list this load just stored.
                renderCalendar(groupRecordsByDay(year, month), year, month);
            });
        }
    }

    public final java.util.LinkedHashMap<String, List<MedicationRecord>> groupRecordsByDay(int year, int month) {
        // The month is 0-based, so month index 2 gives a prefix that ends in "-03". The zero
        // padding lets a plain prefix match work on the record time strings.
        String monthPrefix = String.format(Locale.getDefault(), "%04d-%02d", year, month + 1);
        java.util.LinkedHashMap<String, List<MedicationRecord>> recordsByDate = new java.util.LinkedHashMap<>();
        if (records != null) {
            for (MedicationRecord r : records) {
                // Records whose time is null or falls outside the month are skipped. The first 10
                // characters of a matching time are used as the day key.
                if (r.getTime() == null || !r.getTime().startsWith(monthPrefix)) continue;
                String dell = r.getTime().substring(0, 10);
                // The LinkedHashMap keeps days in the order their first record appears in records,
                // not in calendar order. A day holding several records gets one list with all of
                // them.
                recordsByDate.computeIfAbsent(dell, k -> new ArrayList<>()).add(r);
            }
        }
        return recordsByDate;
    }

    /**
     * Rebuilds the whole calendar in code. It adds a header row with the month chooser and legend,
     * a weekday row, and then one row of seven equal-width cells per week.
     */
    public final void renderCalendar(java.util.LinkedHashMap<String, List<MedicationRecord>> recordsByDate, int year, int month) {
        // Clearing first keeps repeated reloads from stacking second copies of the calendar.
        binding.calendarContainer.removeAllViews();

        final int colorPrimary = color(R.color.palette_primary);
        final int colorTextPrimary = color(R.color.palette_text_primary);
        final int colorTextSecondary = color(R.color.palette_text_secondary);
        final int colorTextHint = color(R.color.palette_text_hint);
        final int colorWhite = color(android.R.color.white);

        Calendar cal = Calendar.getInstance();
        final int todayDay = cal.get(Calendar.DAY_OF_MONTH);
        final int todayYear = cal.get(Calendar.YEAR);
        final int todayMonth = cal.get(Calendar.MONTH);
        // Today's ring and the dimmed future days apply only when the shown month is the current
        // one; past and future months draw all days the same.
        final boolean isCurrentMonth = (year == todayYear && month == todayMonth);

        // 月份选择器
        LinearLayout monthRow = new LinearLayout(requireContext());
        monthRow.setOrientation(LinearLayout.HORIZONTAL);
        monthRow.setGravity(Gravity.CENTER_VERTICAL);
        monthRow.setPadding(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(12));

        LinearLayout monthLayout = new LinearLayout(requireContext());
        monthLayout.setOrientation(LinearLayout.HORIZONTAL);
        monthLayout.setGravity(Gravity.CENTER_VERTICAL);
        monthLayout.setClickable(true);
        monthLayout.setFocusable(true);

        TextView monthText = new TextView(requireContext());
        monthText.setText(String.format(Locale.getDefault(),
                getString(R.string.month_title_format), year, month + 1));
        monthText.setTextSize(14);
        monthText.setTextColor(colorTextPrimary);
        monthText.setTypeface(null, Typeface.BOLD);
        monthLayout.addView(monthText);

        TextView arrowText = new TextView(requireContext());
        arrowText.setText("  \u25BC");
        arrowText.setTextSize(10);
        arrowText.setTextColor(colorTextHint);
        monthLayout.addView(arrowText);

        // Picking a month updates the fields and reloads from the database, which redraws the
        // calendar for the new month.
        monthLayout.setOnClickListener(v -> RecordClickListener.pickMonth(this, (y, m) -> {
            this.year = y;
            this.month = m;
            loadRecords();
        }));
        monthRow.addView(monthLayout);

        View spacer = new View(requireContext());
        // The zero-width view with weight 1 takes up the free space, pushing the legend to the far
        // end of the row.
        monthRow.addView(spacer, new LinearLayout.LayoutParams(0, 1, 1f));

        // 图例
        LinearLayout legendRow = new LinearLayout(requireContext());
        legendRow.setOrientation(LinearLayout.HORIZONTAL);
        legendRow.setGravity(Gravity.CENTER_VERTICAL);

        View dot1 = new View(requireContext());
        GradientDrawable dotShape1 = new GradientDrawable();
        dotShape1.setShape(GradientDrawable.OVAL);
        dotShape1.setColor(colorPrimary);
        dot1.setBackground(dotShape1);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dpToPx(6), dpToPx(6));
        dotParams.setMarginEnd(dpToPx(4));
        legendRow.addView(dot1, dotParams);

        TextView legendText1 = new TextView(requireContext());
        legendText1.setText(getString(R.string.med_legend_taken));
        legendText1.setTextSize(10);
        legendText1.setTextColor(colorTextHint);
        legendRow.addView(legendText1);

        LinearLayout.LayoutParams legendItemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        legendItemParams.setMarginStart(dpToPx(10));
        LinearLayout legendItem2 = new LinearLayout(requireContext());
        legendItem2.setOrientation(LinearLayout.HORIZONTAL);
        legendItem2.setGravity(Gravity.CENTER_VERTICAL);
        legendItem2.setLayoutParams(legendItemParams);
        View dot2 = new View(requireContext());
        GradientDrawable dotShape2 = new GradientDrawable();
        dotShape2.setShape(GradientDrawable.OVAL);
        dotShape2.setColor(colorTextHint);
        dot2.setBackground(dotShape2);
        LinearLayout.LayoutParams dotParams2 = new LinearLayout.LayoutParams(dpToPx(6), dpToPx(6));
        dotParams2.setMarginEnd(dpToPx(4));
        legendItem2.addView(dot2, dotParams2);
        TextView legendText2 = new TextView(requireContext());
        legendText2.setText(getString(R.string.med_legend_missing));
        legendText2.setTextSize(10);
        legendText2.setTextColor(colorTextHint);
        legendItem2.addView(legendText2);
        legendRow.addView(legendItem2);

        monthRow.addView(legendRow);
        binding.calendarContainer.addView(monthRow);

        // 星期标题
        LinearLayout weekRow = new LinearLayout(requireContext());
        weekRow.setOrientation(LinearLayout.HORIZONTAL);
        weekRow.setGravity(Gravity.CENTER);
        weekRow.setPadding(0, dpToPx(4), 0, dpToPx(8));
        // Each label gets weight 1 with zero width, so the labels line up with the seven grid
        // columns below. This assumes the array holds seven entries, in an order that starts on
        // Sunday to match the grid.
        String[] days = getResources().getStringArray(R.array.weekday_short);
        for (String day : days) {
            TextView tv = new TextView(requireContext());
            tv.setText(day);
            tv.setTextSize(12);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(colorTextSecondary);
            tv.setTypeface(null, Typeface.NORMAL);
            weekRow.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        binding.calendarContainer.addView(weekRow);

        // 日期格子
        cal.set(year, month, 1);
        // DAY_OF_WEEK is 1 for Sunday, so startIndex is the number of empty cells before day 1 in
        // a grid that starts on Sunday.
        int firstDay = cal.get(Calendar.DAY_OF_WEEK);
        int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        final int CELL_SIZE_DP = 40;
        final int cellSize = dpToPx(CELL_SIZE_DP);
        final int rowPadding = dpToPx(2);

        int startIndex = firstDay - 1;
        // Leading blanks plus days, divided into weeks and rounded up. A month of 31 days that
        // starts on a Wednesday (DAY_OF_WEEK 4) has 3 blanks, and 34 divided by 7 gives 5 rows.
        int rows = (int) Math.ceil((startIndex + daysInMonth) / 7.0);

        // This string is filled only for the current month, and the loop below does not read it.
        String today = "";
        if (isCurrentMonth) {
            today = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, todayDay);
        }

        for (int row = 0; row < rows; row++) {
            LinearLayout rowLayout = new LinearLayout(requireContext());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER);

            for (int col = 0; col < 7; col++) {
                int index = row * 7 + col;
                // Maps a grid slot to its day number. With 3 leading blanks, slot 10 (row 1,
                // column 3) is day 8, and slots 0 to 2 give days 0 or less, which stay as empty
                // cells.
                int day = index - startIndex + 1;

                FrameLayout cell = new FrameLayout(requireContext());
                // Out-of-range slots still get an empty FrameLayout, so every row keeps seven
                // equal columns.
                if (day >= 1 && day <= daysInMonth) {
                    String dateStr = String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, day);
                    // The key has the same format as the one groupRecordsByDay builds, so a day is
                    // marked only when at least one record falls on it.
                    boolean hasData = recordsByDate.containsKey(dateStr);
                    boolean isToday = isCurrentMonth && day == todayDay;
                    boolean isSelected = dateStr.equals(selectedDate);
                    boolean isFuture = isCurrentMonth && day > todayDay;

                    int bgColor;
                    int textColor;
                    int circleSize = dpToPx(CELL_SIZE_DP);

                    FrameLayout dateCircle = new FrameLayout(requireContext());
                    FrameLayout.LayoutParams circleParams = new FrameLayout.LayoutParams(circleSize, circleSize);
                    circleParams.gravity = Gravity.CENTER;

                    GradientDrawable bgDrawable = new GradientDrawable();
                    bgDrawable.setShape(GradientDrawable.OVAL);

                    // Order sets priority: selected beats today, and today beats future. A
                    // selected today is drawn filled, not ringed.
                    if (isSelected) {
                        bgColor = colorPrimary;
                        textColor = colorWhite;
                        bgDrawable.setColor(bgColor);
                    } else if (isToday) {
                        bgColor = colorWhite;
                        textColor = colorPrimary;
                        bgDrawable.setColor(bgColor);
                        bgDrawable.setStroke(dpToPx(1), colorPrimary);
                    } else if (isFuture) {
                        bgColor = Color.TRANSPARENT;
                        textColor = colorTextHint;
                    } else {
                        bgColor = Color.TRANSPARENT;
                        textColor = colorTextPrimary;
                    }

                    TextView dayText = new TextView(requireContext());
                    dayText.setText(String.valueOf(day));
                    dayText.setTextSize(15);
                    dayText.setTextColor(textColor);
                    dayText.setTypeface(null, (isSelected || isToday) ? Typeface.BOLD : Typeface.NORMAL);
                    dayText.setGravity(Gravity.CENTER);
                    dayText.setIncludeFontPadding(false);
                    dayText.setLayoutParams(new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    dateCircle.addView(dayText);

                    int rippleColor = Color.parseColor("#33000000");
                    android.content.res.ColorStateList rippleState = new android.content.res.ColorStateList(
                            new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                            new int[]{rippleColor, Color.TRANSPARENT}
                    );
                    GradientDrawable rippleContent = new GradientDrawable();
                    rippleContent.setShape(GradientDrawable.OVAL);
                    dateCircle.setBackground(new RippleDrawable(rippleState, null, rippleContent));
                    dateCircle.setBackground(bgDrawable);

                    dateCircle.setClickable(true);
                    dateCircle.setFocusable(true);
                    // Selecting a day opens its slot detail and redraws with the captured map; it
                    // does not reload from the database.
                    dateCircle.setOnClickListener(new MedicationDayClickListener(this, dateStr, recordsByDate, year, month, daysInMonth));

                    cell.addView(dateCircle, circleParams);

                    // The small dot under the circle marks days with records; days without records
                    // get no dot.
                    if (hasData) {
                        View indicator = new View(requireContext());
                        GradientDrawable indicatorShape = new GradientDrawable();
                        indicatorShape.setShape(GradientDrawable.OVAL);
                        indicatorShape.setColor(colorPrimary);
                        indicator.setBackground(indicatorShape);
                        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(dpToPx(4), dpToPx(4));
                        indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        indicatorParams.bottomMargin = dpToPx(2);
                        cell.addView(indicator, indicatorParams);
                    }
                }

                cell.setForegroundGravity(Gravity.CENTER);
                rowLayout.addView(cell, new LinearLayout.LayoutParams(0, cellSize, 1f));
            }

            // The vertical padding is added to each row around its cells, which are cellSize tall.
            rowLayout.setPadding(0, rowPadding, 0, rowPadding);
            binding.calendarContainer.addView(rowLayout);
        }
    }

    /**
     * Opens the input screen over the parent fragment. A non-empty value opens it prefilled with
     * today's date, the formatted time and the value; an empty or null value opens a blank one.
     */
    public final void openInputFragment(String value, String dosage, String time) {
        Fragment fragment;
        if (value != null && !value.isEmpty()) {
            fragment = MedicationInputFragment.newInstance(DateFormatUtils.today(), DateFormatUtils.formatTime(time), value);
        } else {
            fragment = new MedicationInputFragment();
        }
        Fragment parent = getParentFragment();
        // Nothing is shown when this fragment has no parent, since the parent is the one that gets
        // hidden. The transaction joins the back stack so Back returns to the calendar.
        if (parent != null) {
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .hide(parent)
                    .add(R.id.fl_content, fragment, "MedicationInputFragment")
                    .addToBackStack(null)
                    .commit();
        }
    }

    /**
     * Shows a dialog with one row per medication type (injection / pill).
     */
    private void showInputDialog() {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_card_action);
        dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The width is a fixed 280 dp turned into pixels; the height wraps the rows.
        dialog.getWindow().setLayout((int) (280 * getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        int colorTextPrimary = color(R.color.palette_text_primary);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        // The title uses the month shown in the calendar, which may not be the current month.
        tvTitle.setText(String.format(Locale.getDefault(), getString(R.string.med_input_title_format), month + 1));

        LinearLayout optionsContainer = dialog.findViewById(R.id.options_container);

        // Each row is given today's first record of its own type, or null if there is none.
        String todayStr = String.format(Locale.getDefault(), "%04d-%02d-%02d",
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH) + 1,
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        // The zero-padded strings sort as text in date order, so compareTo finds dates before
        // today; a null or past selection is moved to today.
        if (selectedDate == null || selectedDate.compareTo(todayStr) < 0) {
            selectedDate = todayStr;
        }

        // Each type gets one row. Its preview uses today's first record of that type from the last
        // load, not records of the selected date.
        addRecordRow(optionsContainer, color(R.color.palette_med_inj_border),
                "\u6253\u9488", findTodayMedicationRecord("\u6253\u9488"), selectedDate, "", dialog);
        addRecordRow(optionsContainer, color(R.color.palette_med_pill_border),
                "\u5403\u836f", findTodayMedicationRecord("\u5403\u836f"), selectedDate, "", dialog);

        View cancel = dialog.findViewById(R.id.btn_cancel);
        if (cancel != null) {
            cancel.setOnClickListener(v -> dialog.dismiss());
        }

        dialog.show();
    }

    /**
     * Returns null when nothing is loaded yet. The today string matches the first 10 characters of
     * a record time.
     */
    private MedicationRecord findTodayMedicationRecord(String type) {
        if (records == null || records.isEmpty()) return null;
        String todayStr = String.format(Locale.getDefault(), "%04d-%02d-%02d",
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH) + 1,
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // The first match of the type in list order wins. Other records from today are ignored.
        for (MedicationRecord r : records) {
            // A record needs a non-null time that starts with today and a value that starts with
            // the given type.
            if (r.getTime() != null && r.getTime().startsWith(todayStr) && r.getValue().startsWith(type)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Inflates one row for a medication type, fills it from todayRecord when there is one, and
     * adds it to the container. Tapping the row opens the input screen for that type and closes
     * the dialog.
     */
    public final void addRecordRow(LinearLayout optionsContainer, int accentColor, String medTypeName,
                              MedicationRecord todayRecord, String displayDate,
                              String lastValue, Dialog dialog) {
        // Only this type name picks the injection colors; any other name gets the pill colors.
        final boolean isInjection = "\u6253\u9488".equals(medTypeName);
        final int typeTextColor = color(isInjection ? R.color.palette_med_inj_text : R.color.palette_med_pill_text);
        final int typeBadgeBg = color(isInjection ? R.color.palette_med_inj_bg : R.color.palette_med_pill_bg);

        View row = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_med_type_row, optionsContainer, false);

        // The cast assumes the layout gives this view a GradientDrawable background, and
        // recoloring it changes that drawable in place.
        GradientDrawable barBg = (GradientDrawable) row.findViewById(R.id.bar_slot).getBackground();
        barBg.setColor(accentColor);

        TextView tvBadge = row.findViewById(R.id.tv_badge);
        tvBadge.setText(medTypeName);
        tvBadge.setTextColor(typeTextColor);
        GradientDrawable badgeBg = (GradientDrawable) tvBadge.getBackground();
        badgeBg.setColor(typeBadgeBg);

        TextView tvDrug = row.findViewById(R.id.tv_drug);
        TextView tvDose = row.findViewById(R.id.tv_dose);
        TextView tvTime = row.findViewById(R.id.tv_time);

        if (todayRecord != null) {
            String raw = todayRecord.getValue() != null ? todayRecord.getValue() : "";
            // The two-character type prefix is removed, so the rest of the value is parsed as the
            // drug name and an optional dose.
            if (raw.startsWith("打针") || raw.startsWith("吃药")) {
                raw = raw.substring(2).trim();
            }
            String drugName = raw;
            // The stored dosage is the default dose. It is replaced when the value holds a space
            // after its first character.
            String dose = todayRecord.getDosage() != null ? todayRecord.getDosage() : "";
            // A trailing space-separated token is treated as the dose
            int lastSp = drugName.lastIndexOf(" ");
            // The text after the last space becomes the dose. Given "X 5mg", lastSp is 1, the drug
            // is "X" and the dose is "5mg". A space at index 0 or no space leaves the whole text
            // as the drug name.
            if (lastSp > 0) {
                drugName = drugName.substring(0, lastSp);
                dose = raw.substring(lastSp + 1).trim();
            }
            // An empty name, such as a value holding only the prefix, shows "--".
            tvDrug.setText(drugName.isEmpty() ? "--" : drugName);
            if (!dose.isEmpty()) {
                tvDose.setVisibility(View.VISIBLE);
                tvDose.setText(dose);
                tvDose.setTextColor(accentColor);
                GradientDrawable badgeBg2 = (GradientDrawable) tvDose.getBackground();
                // Keeps the accent's RGB and sets alpha to 0x3D (61 of 255, about 24 percent),
                // giving a pale tint of the dose text color.
                badgeBg2.setColor((0x3D << 24) | (accentColor & 0x00FFFFFF));
            }
            // Characters 11 to 15 come right after the 10-character date and a separator. Shorter
            // or null times show "--:--".
            tvTime.setText(todayRecord.getTime() != null && todayRecord.getTime().length() >= 16
                    ? todayRecord.getTime().substring(11, 16) : "--:--");
        } else {
            // When there is no record today, the row shows a smaller gray placeholder and hides
            // the time view.
            tvDrug.setText(R.string.med_not_recorded);
            tvDrug.setTextSize(12);
            tvDrug.setTextColor(color(R.color.palette_fixed_text_gray));
            tvTime.setVisibility(View.GONE);
        }

        // The row passes only the type name and today's record time on. The dialog is dismissed
        // after the fragment transaction has been started.
        row.setOnClickListener(v -> {
            openInputFragment(medTypeName,
                todayRecord != null && todayRecord.getDosage() != null ? todayRecord.getDosage() : "",
                todayRecord != null && todayRecord.getTime() != null ? todayRecord.getTime() : "");
            dialog.dismiss();
        });

        optionsContainer.addView(row);
    }
}
