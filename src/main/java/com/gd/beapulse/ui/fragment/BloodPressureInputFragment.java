package com.gd.beapulse.ui.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentBloodPressureInputBinding;
import com.gd.beapulse.data.entity.BloodPressureRecord;
import com.gd.beapulse.ui.base.BaseFragment;
import com.gd.beapulse.ui.viewmodel.BloodPressureViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.DateFormatUtils;
import unnamed.DispatchRunnable2;
import unnamed.FontCallback;
import unnamed.ResultConsumer;

/**
 * 血压录入页 Fragment
 * 功能：输入收缩压/舒张压/心率，选择日期时间与时段；打开已有时间的记录时预填并覆盖保存
 */
public class BloodPressureInputFragment extends BaseFragment<FragmentBloodPressureInputBinding> {

    public BloodPressureViewModel viewModel;
    public final SimpleDateFormat dateFormat = DateFormatUtils.createDateFormat();

    public Calendar calendar = Calendar.getInstance();
    public String timeText = "08:00";
    public String periodName = "早上";
    public int systolicValue = 120;
    public int diastolicValue = 80;

    private static final String ARG_DATE = "arg_date";
    private static final String ARG_TIME = "arg_time";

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
    public final FragmentBloodPressureInputBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentBloodPressureInputBinding.inflate(inflater);
    }

    @Override
    public final void setupView() {
        viewModel = new ViewModelProvider(requireActivity()).get(BloodPressureViewModel.class);

        Bundle args = getArguments();
        String dateStr = args != null ? args.getString(ARG_DATE) : null;
        if (dateStr != null) {
            try {
                calendar.setTime(dateFormat.parse(dateStr));
            } catch (Exception e) {
                try {
                    Log.w("BloodPressureInput", "日期格式异常，使用今天", e);
                } catch (Throwable ignored) {}
            }
        }
        String timeStr = args != null ? args.getString(ARG_TIME) : null;
        if (timeStr != null && !timeStr.isEmpty()) {
            timeText = DateFormatUtils.formatTime(timeStr).isEmpty() ? timeStr : DateFormatUtils.formatTime(timeStr);
            periodName = periodOf(timeText);
        } else {
            periodName = FontCallback.currentPeriod();
            timeText = FontCallback.defaultTimeFor(periodName);
        }

        // 编辑已有时间的记录：预填其数值
        String day = dateFormat.format(calendar.getTime());
        List<BloodPressureRecord> dayRecords = viewModel.getRecordsByTimeRange(day + " 00:00:00", day + " 23:59:59");
        if (timeStr != null && dayRecords != null) {
            for (BloodPressureRecord record : dayRecords) {
                if (timeText.equals(DateFormatUtils.formatTime(record.getTime()))) {
                    try {
                        systolicValue = Integer.parseInt(record.getSystolic());
                        diastolicValue = Integer.parseInt(record.getDiastolic());
                    } catch (NumberFormatException ignored) {}
                    String pulse = record.getPulse();
                    if (pulse != null && !"0".equals(pulse)) {
                        binding.etPulse.setText(pulse);
                    }
                }
            }
        }

        binding.tvDateText.setText(day);
        binding.tvSelectedTimeText.setText(timeText);
        updatePeriodSelection();
        updateValueDisplay();

        binding.btnSystolicMinus.setOnClickListener(v -> adjust(-1, 0));
        binding.btnSystolicPlus.setOnClickListener(v -> adjust(1, 0));
        binding.btnDiastolicMinus.setOnClickListener(v -> adjust(0, -1));
        binding.btnDiastolicPlus.setOnClickListener(v -> adjust(0, 1));
        binding.btnPeriodMorning.setOnClickListener(v -> selectPeriod("早上"));
        binding.btnPeriodNoon.setOnClickListener(v -> selectPeriod("中午"));
        binding.btnPeriodEvening.setOnClickListener(v -> selectPeriod("晚上"));
        binding.tvDate.setOnClickListener(v -> new DatePickerDialog(requireContext(), (picker, y, m, d) -> {
            calendar.set(y, m, d);
            binding.tvDateText.setText(dateFormat.format(calendar.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show());
        binding.tvSelectedTime.setOnClickListener(v -> {
            String[] parts = timeText.split(":");
            new TimePickerDialog(requireContext(), (picker, h, min) -> {
                timeText = String.format(Locale.US, "%02d:%02d", h, min);
                binding.tvSelectedTimeText.setText(timeText);
                periodName = periodOf(timeText);
                updatePeriodSelection();
            }, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), true).show();
        });
        binding.btnBack.setOnClickListener(v -> requireActivity().getSupportFragmentManager().popBackStack());
        binding.btnSave.setOnClickListener(v -> save());
    }

    /** 06–12 is morning, 12–18 noon, anything else evening. */
    public static String periodOf(String time) {
        try {
            int hour = Integer.parseInt(time.split(":")[0]);
            if (hour >= 6 && hour < 12) return "早上";
            if (hour >= 12 && hour < 18) return "中午";
        } catch (Exception ignored) {}
        return "晚上";
    }

    public final void selectPeriod(String period) {
        periodName = period;
        timeText = FontCallback.defaultTimeFor(period);
        binding.tvSelectedTimeText.setText(timeText);
        updatePeriodSelection();
    }

    /** Steps of 1 mmHg; systolic stays within 60–250, diastolic within 40–150. */
    public final void adjust(int systolicStep, int diastolicStep) {
        systolicValue = Math.max(60, Math.min(250, systolicValue + systolicStep));
        diastolicValue = Math.max(40, Math.min(150, diastolicValue + diastolicStep));
        updateValueDisplay();
    }

    public final void updatePeriodSelection() {
        boolean isMorning = "早上".equals(periodName);
        boolean isNoon = "中午".equals(periodName);
        boolean isEvening = "晚上".equals(periodName);
        binding.btnPeriodMorning.setBackgroundResource(isMorning ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.btnPeriodMorning.setTextColor(getResources().getColor(isMorning ? R.color.palette_text_white : R.color.palette_text_secondary, null));
        binding.btnPeriodNoon.setBackgroundResource(isNoon ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.btnPeriodNoon.setTextColor(getResources().getColor(isNoon ? R.color.palette_text_white : R.color.palette_text_secondary, null));
        binding.btnPeriodEvening.setBackgroundResource(isEvening ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.btnPeriodEvening.setTextColor(getResources().getColor(isEvening ? R.color.palette_text_white : R.color.palette_text_secondary, null));
        binding.tvPeriodText.setText(periodName);
    }

    public final void updateValueDisplay() {
        binding.tvSystolicValue.setText(String.valueOf(systolicValue));
        binding.tvDiastolicValue.setText(String.valueOf(diastolicValue));
        int color = getResources().getColor(statusColor(statusOf(systolicValue, diastolicValue)), null);
        binding.tvSystolicValue.setTextColor(color);
        binding.tvDiastolicValue.setTextColor(color);
    }

    /** High when either reading is above its upper threshold, low when either is below its lower one. */
    public final String statusOf(int systolic, int diastolic) {
        ResultConsumer ref = ResultConsumer.getInstance(requireContext());
        if (systolic > ref.getSystolicMax() || diastolic > ref.getDiastolicMax()) {
            return getString(R.string.status_high);
        }
        if (systolic < ref.getSystolicMin() || diastolic < ref.getDiastolicMin()) {
            return getString(R.string.status_low);
        }
        return getString(R.string.status_normal);
    }

    private int statusColor(String status) {
        if (getString(R.string.status_high).equals(status)) return R.color.palette_high;
        if (getString(R.string.status_low).equals(status)) return R.color.palette_low;
        return R.color.palette_primary;
    }

    /**
     * Saves on a worker thread: a record already stored at the same minute is replaced, then
     * DispatchRunnable2 kind 9 inserts and reports back (success closes the screen).
     */
    public final void save() {
        String pulse = binding.etPulse.getText() != null ? binding.etPulse.getText().toString().trim() : "";
        String time = dateFormat.format(calendar.getTime()) + " " + timeText + ":00";
        BloodPressureRecord record = new BloodPressureRecord(time, String.valueOf(systolicValue), String.valueOf(diastolicValue),
                pulse.isEmpty() ? "0" : pulse, statusOf(systolicValue, diastolicValue), periodName);
        new Thread(() -> {
            viewModel.deleteByExactTimeSync(time);
            new DispatchRunnable2(this, 9, record).run();
        }).start();
    }
}
