/*
 * Lets the user enter one blood pressure reading for a chosen day and save it. setupView fills in
 * the date, time, period and starting values from the arguments and from that day's last record,
 * then wires steppers, pickers and period buttons that change the fields below. save checks those
 * fields and writes on the database executor. The steppers keep systolic and diastolic within
 * bounds, and every change refreshes the values and their status colour.
 */
package com.gd.beapulse.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentBloodPressureInputBinding;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.BloodPressureRecord;
import com.gd.beapulse.ui.activity.LoginActivity;
import com.gd.beapulse.ui.base.BaseFragment;
import com.gd.beapulse.ui.viewmodel.BloodPressureViewModel;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import androidx.lifecycle.ViewModelProvider;

import unnamed.AppConfig;
import unnamed.DateFormatUtils;
import unnamed.DateSelectionListener;
import unnamed.DialogClickListener;
import unnamed.DispatchRunnable2;
import unnamed.FontCallback;
import unnamed.RepeatingAdjustTask;
import unnamed.ReportTextUtils;
import unnamed.TimePickerConfirmListener;
import unnamed.TwoDigitFormatter;
import unnamed.TypefaceApplier;

/**
 * 血压录入页 Fragment
 * 功能：收缩压/舒张压步进、脉搏、时段、日期时间，经 BloodPressureViewModel 保存
 */
public class BloodPressureInputFragment extends BaseFragment<FragmentBloodPressureInputBinding> {

    public BloodPressureViewModel viewModel;
    public final SimpleDateFormat dateFormat = DateFormatUtils.createDateFormat();
    // 数据库写入线程池
    public final ExecutorService dbWriteExecutor = AppDatabase.getDatabaseWriteExecutor();
    /**
     * A main-thread handler, so long-press repeats run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // 长按重复步进任务，onPause 中移除
    public RepeatingAdjustTask repeatTask;

    /**
     * The selected day. It holds today's date and the current time unless a different date is
     * passed in.
     */
    public Calendar calendar = Calendar.getInstance();
    /**
     * Hour and minute split on ":" by the time picker; save appends ":00" for the seconds.
     */
    public String recordTime = "08:00";
    /**
     * One of the three period labels that updatePeriodSelection matches; any other text leaves all
     * three buttons unselected.
     */
    public String timePeriod = "早上";
    /**
     * When true, a passed or picked time is kept instead of the last record's time.
     */
    public boolean timeSelected = false;

    // 收缩压 60~250，舒张压 40~150 mmHg
    public int systolic = 120;
    /**
     * Both defaults lie inside the stepper bounds and give a "normal" status.
     */
    public int diastolic = 80;

    private static final String ARG_DATE = "arg_date";
    private static final String ARG_TIME = "arg_time";

    /**
     * The date is stored even when null, and setupView then fails to parse it and keeps today. The
     * time is stored only when non-empty; otherwise setupView derives the period and time itself.
     */
    public static BloodPressureInputFragment newInstance(String date, String time) {
        BloodPressureInputFragment fragment = new BloodPressureInputFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATE, date);
        if (time != null && !time.isEmpty()) {
            args.putString(ARG_TIME, time);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (repeatTask != null) {
            // Stops a hold that is still repeating, so stepping does not go on while the page is
            // paused.
            handler.removeCallbacks(repeatTask);
        }
    }

    @Override
    public final FragmentBloodPressureInputBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBloodPressureInputBinding.inflate(inflater);
    }

    @Override
    public final void setupView() {
        viewModel = new ViewModelProvider(requireActivity()).get(BloodPressureViewModel.class);

        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_DATE)) {
            try {
                String dateStr = args.getString(ARG_DATE);
                // Today's date leaves the calendar at the current moment. Any other date replaces
                // it with the parsed date, and a parse failure, including a null date, keeps
                // today.
                if (!dateFormat.format(Calendar.getInstance().getTime()).equals(dateStr)) {
                    calendar.setTime(dateFormat.parse(dateStr));
                }
            } catch (Exception e) {
                // 历史日期格式异常，保留当前选中日期
            }
        }

        String timeStr = args != null ? args.getString(ARG_TIME) : null;
        if (timeStr != null && !timeStr.isEmpty()) {
            recordTime = timeStr;
            timeSelected = true;
            try {
                // For example, "13:30" gives hour 13 and the noon label; text that does not parse
                // keeps the default "早上".
                timePeriod = periodFor(Integer.parseInt(timeStr.split(":")[0]));
            } catch (Exception e) {
                // 时段推导失败，使用默认时段
            }
        } else {
            timePeriod = FontCallback.currentPeriod();
            recordTime = FontCallback.defaultTimeFor(timePeriod);
            // For today, the default time of the current period is kept. For another day,
            // timeSelected stays false, so the last record's time below replaces it.
            timeSelected = dateFormat.format(Calendar.getInstance().getTime()).equals(dateFormat.format(calendar.getTime()));
        }

        binding.tvDateText.setText(dateFormat.format(calendar.getTime()));
        binding.tvSelectedTimeText.setText(recordTime);
        updatePeriodSelection();

        // 所选日期最后一条血压记录作为初始值
        String day = dateFormat.format(calendar.getTime());
        List<BloodPressureRecord> records = viewModel.getRecordsByTimeRange(
                ReportTextUtils.concat(day, " 00:00:00"), ReportTextUtils.concat(day, " 23:59:59"));
        if (records != null && !records.isEmpty()) {
            BloodPressureRecord last = records.get(records.size() - 1);
            try {
                // If systolic parses but diastolic does not, the new systolic is kept with the
                // default diastolic.
                systolic = Integer.parseInt(last.getSystolic());
                diastolic = Integer.parseInt(last.getDiastolic());
            } catch (NumberFormatException e) {
                // 记录值格式异常，保留默认值
            }
            if (last.getPulse() != null) {
                binding.etPulse.setText(last.getPulse());
            }
            if (!timeSelected) {
                String formatted = DateFormatUtils.formatTime(last.getTime());
                // An empty result from formatTime keeps the current time text.
                if (!formatted.isEmpty()) {
                    recordTime = formatted;
                    binding.tvSelectedTimeText.setText(recordTime);
                }
            }
        }
        // Runs whether or not a record was found, so the status colour always matches the values.
        updateValueDisplay();

        // The arguments are the field (true means systolic) and the direction (true means up).
        bindRepeat(binding.btnSystolicPlus, true, true);
        bindRepeat(binding.btnSystolicMinus, true, false);
        bindRepeat(binding.btnDiastolicPlus, false, true);
        bindRepeat(binding.btnDiastolicMinus, false, false);

        binding.tvDate.setOnClickListener(v -> showDatePicker());
        binding.tvSelectedTime.setOnClickListener(v -> showTimePicker());
        binding.btnBack.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        binding.btnSave.setOnClickListener(v -> save());
        binding.btnPeriodMorning.setOnClickListener(v -> selectPeriod("早上"));
        binding.btnPeriodNoon.setOnClickListener(v -> selectPeriod("中午"));
        binding.btnPeriodEvening.setOnClickListener(v -> selectPeriod("晚上"));
    }

    /**
     * A tap steps once; holding repeats through RepeatingAdjustTask until the finger lifts.
     * RepeatingAdjustTask's flag picks the field (systolic or diastolic); fastMode is the direction.
     */
    private void bindRepeat(View button, boolean systolicField, boolean increase) {
        button.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (systolicField) adjustSystolic(increase); else adjustDiastolic(increase);
                    repeatTask = new RepeatingAdjustTask(this, systolicField, increase);
                    // The first step happens at once on ACTION_DOWN; repeating starts only after a
                    // 400 ms hold.
                    handler.postDelayed(repeatTask, 400L);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (repeatTask != null) handler.removeCallbacks(repeatTask);
                    repeatTask = null;
                    // Returning true consumes the touch, so performClick is called here to keep
                    // click handling and accessibility events.
                    v.performClick();
                    return true;
                default:
                    return false;
            }
        });
    }

    public final void adjustSystolic(boolean increase) {
        // The bounds are inclusive, so systolic stays within 60..250; a step past either end is
        // ignored and nothing is redrawn.
        if (increase && systolic < 250) {
            systolic++;
            updateValueDisplay();
        } else if (!increase && systolic > 60) {
            systolic--;
            updateValueDisplay();
        }
    }

    public final void adjustDiastolic(boolean increase) {
        // Diastolic stays within 40..150 in the same way.
        if (increase && diastolic < 150) {
            diastolic++;
            updateValueDisplay();
        } else if (!increase && diastolic > 40) {
            diastolic--;
            updateValueDisplay();
        }
    }

    public final void selectPeriod(String period) {
        timePeriod = period;
        // Picking a period replaces the time with that period's default and counts as an explicit
        // choice.
        recordTime = FontCallback.defaultTimeFor(period);
        timeSelected = true;
        binding.tvSelectedTimeText.setText(recordTime);
        updatePeriodSelection();
    }

    /** Called by TimePickerConfirmListener after recordTime and timePeriod were set. */
    public final void onTimeSelected() {
        updatePeriodSelection();
    }

    public final void showDatePicker() {
        MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
        // The picker opens on the currently selected day.
        builder.setSelection(calendar.getTimeInMillis());
        MaterialDatePicker<Long> picker = builder.build();
        picker.addOnPositiveButtonClickListener(new DateSelectionListener(this, 0));
        picker.show(requireActivity().getSupportFragmentManager(), "date_picker");
    }

    public final void showTimePicker() {
        String[] parts = recordTime.split(":");
        int hour = 8;
        int minute = 0;
        try {
            // Malformed text falls back to 08:00; if only the minute fails to parse, the parsed
            // hour is kept.
            hour = Integer.parseInt(parts[0]);
            minute = Integer.parseInt(parts[1]);
        } catch (Exception e) {
            // 当前时间格式异常，回退默认时间
        }
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_time_picker);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 85% of the screen width, e.g. 918 px on a 1080 px screen.
        dialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85),
                WindowManager.LayoutParams.WRAP_CONTENT);
        NumberPicker hourPicker = dialog.findViewById(R.id.np_hour);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(hour);
        hourPicker.setFormatter(new TwoDigitFormatter(6));
        NumberPicker minutePicker = dialog.findViewById(R.id.np_minute);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(minute);
        minutePicker.setFormatter(new TwoDigitFormatter(7));
        dialog.findViewById(R.id.btn_picker_cancel).setOnClickListener(new DialogClickListener(dialog, 3));
        dialog.findViewById(R.id.btn_picker_confirm).setOnClickListener(
                new TimePickerConfirmListener(this, hourPicker, minutePicker, dialog, 0));
        dialog.show();
    }

    /**
     * Saving needs a login, a diastolic below the systolic and a network; the record is written
     * by DispatchRunnable2 kind 9 on the database write executor.
     */
    public final void save() {
        if (!AppConfig.getInstance().isLoggedIn()) {
            Toast.makeText(requireContext(), R.string.please_login_first, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(requireContext(), LoginActivity.class).putExtra("show_onekey", true));
            return;
        }
        // Equal values fail as well, e.g. 90/90.
        if (diastolic >= systolic) {
            Toast.makeText(requireContext(), R.string.bp_range_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        // Pulse is optional; an empty field is saved as an empty string.
        String pulse = binding.etPulse.getText() == null ? "" : binding.etPulse.getText().toString().trim();
        String date = dateFormat.format(calendar.getTime());
        BloodPressureRecord record = new BloodPressureRecord(
                date + " " + recordTime + ":00", String.valueOf(systolic), String.valueOf(diastolic), pulse,
                statusFor(systolic, diastolic), timePeriod);
        record.setUserId(AppConfig.getCurrentUserId());
        // The network check comes after the record is built; when offline, the record is dropped
        // and nothing is written.
        if (!TypefaceApplier.isNetworkAvailable(requireContext())) {
            Toast.makeText(requireContext(), R.string.network_unavailable_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        dbWriteExecutor.execute(new DispatchRunnable2(this, 9, record));
    }

    /** 140/90 and above is high, below 90/60 low (mmHg). */
    public static String statusFor(int systolic, int diastolic) {
        // High is checked first, so 150/55 is "high" even though the diastolic is low; 120/80 is
        // "normal" and 85/70 is "low".
        if (systolic >= 140 || diastolic >= 90) return "high";
        if (systolic < 90 || diastolic < 60) return "low";
        return "normal";
    }

    static String periodFor(int hour) {
        // Hours 6–11 are morning and 12–17 noon; every other hour, 0–5 included, is evening, so
        // hour 5 gives "晚上".
        if (hour >= 6 && hour < 12) return "早上";
        if (hour >= 12 && hour < 18) return "中午";
        return "晚上";
    }

    public final void updatePeriodSelection() {
        boolean isMorning = "早上".equals(timePeriod);
        boolean isNoon = "中午".equals(timePeriod);
        boolean isEvening = "晚上".equals(timePeriod);
        int white = getResources().getColor(R.color.palette_text_white, null);
        int gray = getResources().getColor(R.color.palette_text_secondary, null);
        binding.btnPeriodMorning.setBackgroundResource(isMorning ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.btnPeriodMorning.setTextColor(isMorning ? white : gray);
        binding.btnPeriodNoon.setBackgroundResource(isNoon ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.btnPeriodNoon.setTextColor(isNoon ? white : gray);
        binding.btnPeriodEvening.setBackgroundResource(isEvening ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.btnPeriodEvening.setTextColor(isEvening ? white : gray);
        // The label is the period text followed by the blood pressure string.
        binding.tvPeriodText.setText(timePeriod + getString(R.string.blood_pressure));
    }

    public final void updateValueDisplay() {
        binding.tvSystolicValue.setText(String.valueOf(systolic));
        binding.tvDiastolicValue.setText(String.valueOf(diastolic));
        String status = statusFor(systolic, diastolic);
        // High readings show in the high colour, low ones in purple, and normal ones in the
        // primary colour; both numbers always share one colour.
        int color = "high".equals(status) ? R.color.palette_high
                : "low".equals(status) ? R.color.palette_indicator_purple : R.color.palette_primary;
        binding.tvSystolicValue.setTextColor(getResources().getColor(color, null));
        binding.tvDiastolicValue.setTextColor(getResources().getColor(color, null));
    }
}
