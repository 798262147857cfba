/*
 * Drives a weight entry screen: it reads an optional date, time and weight from the fragment
 * arguments, then lets the user change the weight with press-and-hold plus and minus buttons or
 * typed input, and shows the resulting BMI and the change from a baseline. setupView must run
 * first, because it assigns weightText, repeater and the listeners that later calls depend on.
 * Each weight change goes through adjustWeight or applyManualInput, which update weightKg and then
 * call refreshWeightText and refreshBmi. onResume refreshes the height from the user profile, and
 * onDestroyView stops any pending repeat work.
 */
package com.gd.beapulse.ui.fragment;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentWeightInputBinding;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.UserProfileManager;
import com.gd.beapulse.ui.base.BaseFragment;
import com.gd.beapulse.ui.viewmodel.WeightViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import unnamed.BindingHolder;
import unnamed.DateFormatUtils;
import unnamed.WeightFormatter;
import unnamed.TaskHandle;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ClickListenerWithId;
import unnamed.ExecutorRunnable;
import unnamed.FontCallback;
import unnamed.FipsMode;
import unnamed.DelayedRunnable;
import unnamed.RepeatTouchListener;

/**
 * 体重录入页：长按加减、手动输入、BMI 实时联动。
 */
public class WeightInputFragment extends BaseFragment<FragmentWeightInputBinding> {

    /**
     * Starts as the current moment; setupView replaces it only when the date argument parses.
     */
    public Calendar selectedDate = Calendar.getInstance();
    public final SimpleDateFormat dateFormat = DateFormatUtils.createDateFormat();
    public final ExecutorService dbExecutor = AppDatabase.getDatabaseWriteExecutor();

    public String selectedTime = "07:00";
    public String timePeriod = "早上";
    public int heightCm = 170;
    public WeightViewModel viewModel;

    /**
     * Kept within 1 to 300 kg by every setter in this class; starts at 65.0 when no usable weight
     * argument is given.
     */
    public float weightKg = 65.0f;
    public boolean weightFromArgs = false;
    /**
     * Set to true by the weight argument, by adjustWeight and by applyManualInput.
     */
    public boolean weightEdited = false;
    public Float baselineWeight = null;
    public TextView weightText;
    public TaskHandle repeater;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final int[] STEP_VALUES = {1, 5, 10};
    public static final long[] HOLD_THRESHOLDS = {80, 60, 40};

    public static final long[] LONG_PRESS_DELAYS = {1500, 3000};
    public DelayedRunnable repeatRunnable;

    /**
     * arg_date is always stored, even when null, while time and weight are stored only when
     * non-empty, so setupView sees an absent key rather than an empty string for those two.
     */
    public static WeightInputFragment newInstance(String dateStr, String timeStr, String initialWeight) {
        WeightInputFragment fragment = new WeightInputFragment();
        Bundle args = new Bundle();
        args.putString("arg_date", dateStr);
        if (timeStr != null && !timeStr.isEmpty()) args.putString("arg_time", timeStr);
        if (initialWeight != null && !initialWeight.isEmpty()) args.putString("arg_weight", initialWeight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onDestroyView() {
        // Cancels the repeater and removes any queued repeatRunnable, so a pending repeat cannot
        // reach the binding after the view is gone.
        super.onDestroyView();
        if (repeater != null) repeater.cancel();
        if (repeatRunnable != null) mainHandler.removeCallbacks(repeatRunnable);
    }

    @Override
    public final void onResume() {
        // Height is re-read on each resume, so a profile edit made elsewhere updates the BMI when
        // the user returns.
        super.onResume();
        refreshHeight();
        refreshBmi();
    }

    @Override
    public final BindingHolder createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWeightInputBinding.bind(inflater.inflate(R.layout.fragment_weight_input, container, false));
    }

    @Override
    public final void setupView() {
        // Scoped to the activity, so the same WeightViewModel instance is shared with anything
        // else that asks that activity for it.
        viewModel = (WeightViewModel) new ViewModelProvider(requireActivity()).get(WeightViewModel.class);

        BaseBundle b = getArguments();
        if (b != null && b.containsKey("arg_date")) {
            try {
                String ds = b.getString("arg_date");
                String todayStr = dateFormat.format(Calendar.getInstance().getTime());
                // When the argument matches today, a fresh Calendar keeps the current time of day
                // instead of the parsed value; a null or unparseable argument throws, is logged,
                // and leaves selectedDate at now.
                if (todayStr.equals(ds)) {
                    selectedDate = Calendar.getInstance();
                } else {
                    selectedDate.setTime(dateFormat.parse(ds));
                }
            } catch (Exception e) {
                try { Log.w("WeightInputFragment", "历史日期格式异常，保留当前选中日期", e); } catch (Throwable t) {}
            }
        }

        String timeStr = b != null ? b.getString("arg_time") : null;
        if (timeStr != null && !timeStr.isEmpty()) {
            selectedTime = timeStr;
            try {
                // The hour is the text before the colon: 6 to 11 gives morning, 12 to 17 noon, and
                // any other value evening, for example "13:30" gives 13 and noon. If parsing
                // fails, selectedTime keeps the raw text while timePeriod keeps its default.
                String[] parts = timeStr.split(":");
                int h = Integer.parseInt(parts[0]);
                if (h >= 6 && h < 12) timePeriod = "早上";
                else if (h >= 12 && h < 18) timePeriod = "中午";
                else timePeriod = "晚上";
            } catch (Exception e) {
                try { Log.w("WeightInputFragment", "时段推导失败，使用默认时段", e); } catch (Throwable t) {}
            }
        } else {
            // Without a time argument, the period comes from FontCallback.currentPeriod and the
            // time from FontCallback.defaultTimeFor for that period.
            String todayStr = dateFormat.format(Calendar.getInstance().getTime());
            String selectedStr = dateFormat.format(selectedDate.getTime());
            if (todayStr.equals(selectedStr)) {
                timePeriod = FontCallback.currentPeriod();
                selectedTime = FontCallback.defaultTimeFor(timePeriod);
            } else {
                timePeriod = FontCallback.currentPeriod();
                selectedTime = FontCallback.defaultTimeFor(timePeriod);
            }
        }
        binding.dateText.setText(dateFormat.format(selectedDate.getTime()));
        binding.selectedTimeText.setText(selectedTime);
        refreshPeriodButtons();

        String wParam = b != null ? b.getString("arg_weight") : null;
        if (wParam != null && !wParam.isEmpty()) {
            try {
                // Rounds first and then clamps, so "350" becomes 300.0 and "0.2" becomes 1.0;
                // non-numeric text leaves weightKg at its default and both flags false.
                weightKg = Math.max(1.0f, Math.min(300.0f, WeightFormatter.round(Float.parseFloat(wParam))));
                weightFromArgs = true;
                weightEdited = true;
            } catch (NumberFormatException e) {
                try { Log.w("WeightInputFragment", "传入的体重参数非数字", e); } catch (Throwable t) {}
            }
        }

        binding.cancelButton.setOnClickListener(new ClickListenerWithId(this, 3));
        binding.dateLayout.setOnClickListener(new ClickListenerWithId(this, 0));
        binding.selectedTimeLayout.setOnClickListener(new ClickListenerWithId(this, 2));
        binding.micContainer.setOnClickListener(new ClickListenerWithId(this, 8));
        binding.morningPeriodButton.setOnClickListener(new ClickListenerWithId(this, 5));
        binding.noonPeriodButton.setOnClickListener(new ClickListenerWithId(this, 6));
        binding.eveningPeriodButton.setOnClickListener(new ClickListenerWithId(this, 7));

        // Must be assigned before refreshWeightText, which writes to it.
        weightText = binding.weightValueText;
        refreshWeightText();

        // Both buttons share RepeatTouchListener, and only the direction flag differs between
        // them.
        binding.minusButton.setOnTouchListener(new RepeatTouchListener(this, false, 2));
        binding.plusButton.setOnTouchListener(new RepeatTouchListener(this, true, 2));

        binding.weightValueLayout.setOnClickListener(new ClickListenerWithId(this, 1));

        repeater = new TaskHandle(this);

        binding.heightInfoLayout.setOnClickListener(new ClickListenerWithId(this, 9));

        // Height is loaded before the BMI is computed at the end of this method.
        refreshHeight();
        dbExecutor.execute(new ExecutorRunnable(this, 1));

        binding.saveButton.setOnClickListener(new ClickListenerWithId(this, 4));
        refreshBmi();
    }

    /**
     * Works in whole hundredths of a kilogram, so repeated small steps do not drift. The guard
     * tests only the current value, and an overshoot is clamped afterwards: 299.95 kg plus 10
     * gives 30005, so 300.05, clamped to 300.0. Returns false with no change at either limit.
     */
    public final boolean adjustWeight(int stepHundredths, boolean increase) {
        // 用百分之一公斤的整数计算逃避浮点精度误差
        int currentH = Math.round(weightKg * 100);
        int maxH = Math.round(300.0f * 100);
        int minH = Math.round(1.0f * 100);
        if (increase) {
            if (currentH < maxH) {
                int newH = currentH + stepHundredths;
                weightKg = Math.min(300.0f, newH / 100.0f);
                weightEdited = true;
                refreshWeightText();
                refreshBmi();
                return true;
            }
        } else {
            if (currentH > minH) {
                int newH = currentH - stepHundredths;
                weightKg = Math.max(1.0f, newH / 100.0f);
                weightEdited = true;
                refreshWeightText();
                refreshBmi();
                return true;
            }
        }
        return false;
    }

    public final void applyManualInput(Dialog dialog, EditText editText) {
        // Empty input reaches parseFloat and throws, which shows the same toast as an out-of-range
        // value. The dialog is dismissed only on success, so the user can correct the entry.
        String input = editText.getText() == null ? "" : FipsMode.getTrimmedText(editText);
        try {
            float val = Float.parseFloat(input);
            if (val < 1.0f || val > 300.0f) {
                Toast.makeText(requireContext(), R.string.weight_input_invalid, Toast.LENGTH_SHORT).show();
                return;
            }
            // The value is rounded with WeightFormatter.round before it is stored, the same way
            // the weight argument is handled in setupView.
            weightKg = WeightFormatter.round(Math.max(1.0f, Math.min(300.0f, val)));
            weightEdited = true;
            refreshWeightText();
            refreshBmi();
            dialog.dismiss();
        } catch (NumberFormatException e) {
            Toast.makeText(requireContext(), R.string.weight_input_invalid, Toast.LENGTH_SHORT).show();
        }
    }

    public final void refreshHeight() {
        // Only a positive profile height replaces heightCm, so it keeps its last value, 170 at
        // first, and refreshBmi never divides by zero.
        int userHeight = UserProfileManager.getInstance().getHeight();
        if (userHeight > 0) heightCm = userHeight;
        binding.heightValueText.setText(heightCm + " cm");
    }

    public final void refreshBmi() {
        // Shows a hint-coloured placeholder instead of a BMI when the weight is below 1 kg.
        if (weightKg < 1.0f) {
            binding.bmiPreviewText.setText("BMI — · —");
            binding.bmiPreviewText.setTextColor(getResources().getColor(R.color.palette_text_hint, null));
            return;
        }
        float hm = heightCm / 100.0f;
        // Weight divided by the square of the height in metres, for example 65 kg at 170 cm gives
        // 65 / 1.7 / 1.7 ≈ 22.5, which falls in the normal band and is shown in green.
        float bmi = weightKg / hm / hm;
        String weightLevel;
        int levelColor;
        // Bands: under 18.5 thin, under 24 normal, under 28 overweight, and anything higher obese.
        if (bmi < 18.5f) {
            weightLevel = getString(R.string.bmi_level_thin);
            levelColor = R.color.palette_scheme_blue;
        } else if (bmi < 24.0f) {
            weightLevel = getString(R.string.bmi_level_normal);
            levelColor = R.color.palette_scheme_green;
        } else if (bmi < 28.0f) {
            weightLevel = getString(R.string.bmi_level_overweight);
            levelColor = R.color.palette_scheme_orange;
        } else {
            weightLevel = getString(R.string.bmi_level_obese);
            levelColor = R.color.palette_scheme_orange_dark;
        }
        binding.bmiPreviewText.setText(String.format(Locale.getDefault(), getString(R.string.bmi_display_format), bmi, weightLevel));
        binding.bmiPreviewText.setTextColor(getResources().getColor(levelColor, null));
    }

    public final void refreshPeriodButtons() {
        // At most one button is highlighted, and none is when timePeriod matches no label.
        boolean morn = "早上".equals(timePeriod);
        boolean noon = "中午".equals(timePeriod);
        boolean night = "晚上".equals(timePeriod);
        binding.morningPeriodButton.setBackgroundResource(morn ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.morningPeriodButton.setTextColor(getResources().getColor(morn ? R.color.palette_text_white : R.color.palette_text_secondary, null));
        binding.noonPeriodButton.setBackgroundResource(noon ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.noonPeriodButton.setTextColor(getResources().getColor(noon ? R.color.palette_text_white : R.color.palette_text_secondary, null));
        binding.eveningPeriodButton.setBackgroundResource(night ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.eveningPeriodButton.setTextColor(getResources().getColor(night ? R.color.palette_text_white : R.color.palette_text_secondary, null));
        binding.periodText.setText(getString(R.string.period_weight_format, timePeriod));
        // The icon background has morning and evening variants, and any other period, including
        // noon, uses the plain drawable.
        binding.periodIconContainer.setBackgroundResource(morn ? R.drawable.bg_period_icon_circle_weight_morning : night ? R.drawable.bg_period_icon_circle_weight_evening : R.drawable.bg_period_icon_circle_weight);
    }

    public final void refreshWeightText() {
        // Every change to the displayed weight also recomputes the change line below it.
        weightText.setText(WeightFormatter.format(weightKg));
        refreshWeightChange();
    }

    public final void refreshWeightChange() {
        // With no baseline the change line is hidden entirely.
        if (baselineWeight == null) {
            binding.weightChangeText.setVisibility(View.GONE);
            return;
        }
        // The difference is rounded, and anything under 0.005 in size counts as no change. For
        // example, 65.3 against a baseline of 65.0 gives +0.3, shown in orange, and a loss is
        // shown as its absolute value in green.
        float diff = WeightFormatter.round(weightKg - (float) baselineWeight);
        String text;
        int colorRes;
        if (Math.abs(diff) < 0.005f) {
            text = getString(R.string.weight_change_flat);
            colorRes = R.color.palette_text_secondary;
        } else if (diff > 0) {
            text = String.format(Locale.getDefault(), getString(R.string.weight_change_up_format), WeightFormatter.format(diff));
            colorRes = R.color.palette_scheme_orange;
        } else {
            text = String.format(Locale.getDefault(), getString(R.string.weight_change_down_format), WeightFormatter.format(Math.abs(diff)));
            colorRes = R.color.palette_scheme_green;
        }
        binding.weightChangeText.setText(text);
        binding.weightChangeText.setTextColor(getResources().getColor(colorRes, null));
        binding.weightChangeText.setVisibility(View.VISIBLE);
    }
}
