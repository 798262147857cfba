/*
 * Builds the simplified blood glucose entry screen. setupView gets the date, a scene label and a
 * time from the arguments or the clock, then loads the first stored value for that scene on that
 * day. It puts RepeatTouchListener on the minus and plus buttons and StepClickListener with an
 * integer code on the other controls. adjustValue steps glucoseValue by 0.1 within 1.0–25.0, and
 * each change goes through updateValueDisplay. setScene and updateSceneUi keep the scene, its
 * preset time and the six scene chips in step; onDestroyView cancels cancelJob and removes any
 * pending repeatTask.
 */
package com.gd.beapulse.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentGlucoseSimpleInputBinding;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.ui.base.BaseFragment;
import com.gd.beapulse.ui.viewmodel.GlucoseViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import unnamed.BindingHolder;
import unnamed.DateFormatUtils;
import unnamed.FontCallback;
import unnamed.ReportTextUtils;
import unnamed.RepeatRunnable;
import unnamed.StepClickListener;
import unnamed.RepeatTouchListener;
import unnamed.TagLabels;
import unnamed.TaskHandle;
import androidx.lifecycle.ViewModelProvider;

/**
 * 简化版血糖登录界面
 */
public class GlucoseInputSimpleFragment extends BaseFragment<FragmentGlucoseSimpleInputBinding> {

    /**
     * Chosen day: reset to now when arg_date is today, otherwise set from the parsed argument.
     */
    public Calendar calendar = Calendar.getInstance();
    public final SimpleDateFormat dateFormat = DateFormatUtils.createDateFormat();
    public final ExecutorService executor = AppDatabase.getDatabaseWriteExecutor();
    public GlucoseViewModel glucoseViewModel;

    /**
     * Defaults: "07:00" survives only for a past date without arg_time; scene is filled in by
     * setupView; 5.5 stays when no stored record matches.
     */
    public String time = "07:00";
    public String scene = "";
    public float glucoseValue = 5.5f;

    // UI 组件引用
    public TextView valueView;

    /**
     * When set, repeatTask is removed from mainHandler in onDestroyView so it does not run after
     * the view is gone.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public RepeatRunnable repeatTask;
    public TaskHandle cancelJob;

    /**
     * time and scene are stored only when non-empty; setupView treats a missing key as "derive
     * from the clock".
     */
    public static GlucoseInputSimpleFragment newInstance(String date, String time, String scene) {
        GlucoseInputSimpleFragment fragment = new GlucoseInputSimpleFragment();
        Bundle args = new Bundle();
        args.putString("arg_date", date);
        if (time != null && !time.isEmpty()) args.putString("arg_time", time);
        if (scene != null && !scene.isEmpty()) args.putString("arg_scene", scene);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final BindingHolder createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentGlucoseSimpleInputBinding.bind(
                inflater.inflate(R.layout.fragment_glucose_simple_input, container, false));
    }

    @Override
    public final void setupView() {
        // Activity-scoped, so fragments of the same activity share this GlucoseViewModel.
        glucoseViewModel = new ViewModelProvider(requireActivity()).get(GlucoseViewModel.class);

        Bundle args = getArguments();
        if (args != null && args.containsKey("arg_date")) {
            try {
                String dateStr = args.getString("arg_date");
                String today = dateFormat.format(Calendar.getInstance().getTime());
                // Today resets calendar to now; any other string is parsed, and a parse failure
                // leaves calendar unchanged.
                if (today.equals(dateStr)) {
                    calendar = Calendar.getInstance();
                } else {
                    Date date = dateFormat.parse(dateStr);
                    calendar.setTime(date);
                }
            } catch (Exception e) {
                try { Log.w("GlucoseInputSimpleFragment", "历史日期格式异常，保留当前选中日期", e); } catch (Throwable ignored) {}
            }
        }

        cancelJob = new TaskHandle(this);

        // 从参数读取默认场景（处理空值情况）
        String existScene = args != null ? args.getString("arg_scene") : null;
        // Hour-to-scene table: 5–7 before breakfast, 8–9 after breakfast, 10–12 before lunch,
        // 13–15 after lunch, 16–18 before dinner, 19–23 and 0–4 after dinner; e.g. 14:20 gives
        // hour 14 and 午餐后血糖.
        if (existScene != null && !existScene.isEmpty()) {
            scene = existScene;
        } else {
            // 根据当前时间推断场景
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (hour >= 5 && hour < 8) {
                scene = "早餐前血糖";
            } else if (hour >= 8 && hour < 10) {
                scene = "早餐后血糖";
            } else if (hour >= 10 && hour < 13) {
                scene = "午餐前血糖";
            } else if (hour >= 13 && hour < 16) {
                scene = "午餐后血糖";
            } else if (hour >= 16 && hour < 19) {
                scene = "晚餐前血糖";
            } else if (hour >= 19 || hour < 5) {
                scene = "晚餐后血糖";
            } else {
                scene = "早餐前血糖"; // 默认
            }
        }

        // 优先使用从参数传入的 time，其次使用当前时间，最后才用默认值
        String existTime = args != null ? args.getString("arg_time") : null;
        // Example: with no arg_time and today's date, 8:07 becomes "08:07".
        if (existTime != null && !existTime.isEmpty()) {
            time = existTime;
        } else {
            // 检查是否是今天，如果是今天使用当前时间
            String today = dateFormat.format(Calendar.getInstance().getTime());
            String targetDate = dateFormat.format(calendar.getTime());
            if (today.equals(targetDate)) {
                Calendar now = Calendar.getInstance();
                time = String.format(Locale.getDefault(), "%02d:%02d",
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
            }
            // 历史日期保持默认值 07:00
        }

        updateSceneUi();
        binding.tvSelectedTimeText.setText(time);
        binding.tvDateText.setText(dateFormat.format(calendar.getTime()));

        // 查询当前场景已有的血糖记录
        if (glucoseViewModel != null && scene != null && !scene.isEmpty()) {
            // The day's bounds are the formatted date plus " 00:00:00" and " 23:59:59". The list
            // comes back in this call, and the first record in returned order whose tag equals
            // scene and whose value is non-null sets glucoseValue.
            String dateStr = dateFormat.format(calendar.getTime());
            String startTime = ReportTextUtils.concat(dateStr, " 00:00:00");
            String endTime = ReportTextUtils.concat(dateStr, " 23:59:59");
            List<GlucoseRecord> records = glucoseViewModel.getRecordsByTimeRange(startTime, endTime);
            for (GlucoseRecord record : records) {
                if (scene.equals(record.getTag())) {
                    Float value = record.getNumericValue();
                    if (value != null) {
                        glucoseValue = value;
                        break;
                    }
                }
            }
        }

        // valueView must be assigned before updateValueDisplay, which writes to it.
        valueView = binding.tvGlucoseValue;
        updateValueDisplay();

        // The boolean picks decrement (false) or increment (true).
        binding.btnMinus.setOnTouchListener(new RepeatTouchListener(this, false, 0));
        binding.btnPlus.setOnTouchListener(new RepeatTouchListener(this, true, 0));

        binding.tvDate.setOnClickListener(new StepClickListener(this, 0));

        binding.btnSceneFasting.setOnClickListener(new StepClickListener(this, 3));
        binding.btnSceneBreakfastPost.setOnClickListener(new StepClickListener(this, 4));
        binding.btnSceneLunchPre.setOnClickListener(new StepClickListener(this, 5));
        binding.btnSceneLunchPost.setOnClickListener(new StepClickListener(this, 6));
        binding.btnSceneDinnerPre.setOnClickListener(new StepClickListener(this, 7));
        binding.btnSceneDinnerPost.setOnClickListener(new StepClickListener(this, 8));

        binding.tvSelectedTime.setOnClickListener(new StepClickListener(this, 9));
        binding.btnCancel.setOnClickListener(new StepClickListener(this, 10));
        binding.btnSave.setOnClickListener(new StepClickListener(this, 1));
        binding.ivMic.setOnClickListener(new StepClickListener(this, 2));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (cancelJob != null) cancelJob.cancel();
        if (repeatTask != null) mainHandler.removeCallbacks(repeatTask);
    }

    /**
     * Clamped steps: 24.95 plus 0.1 gives 25.0, and at 25.0 an increase does nothing; 1.05 minus
     * 0.1 gives 1.0. A value at or past a bound is left unchanged, and the display is not
     * refreshed.
     */
    public final void adjustValue(boolean increase) {
        if (increase && glucoseValue < 25f) {
            glucoseValue = Math.min(25f, glucoseValue + 0.1f);
            updateValueDisplay();
        } else if (!increase && glucoseValue > 1f) {
            glucoseValue = Math.max(1f, glucoseValue - 0.1f);
            updateValueDisplay();
        }
    }

    /**
     * Picking a scene overwrites time with its preset, e.g. 午餐后血糖 gives "13:30"; unknown labels
     * take FontCallback.defaultTime(). s must be non-null, since a switch on a null String throws
     * NullPointerException.
     */
    public final void setScene(String s) {
        this.scene = s;
        switch (s) {
            case "早餐前血糖": time = "07:00"; break;
            case "早餐后血糖": time = "09:30"; break;
            case "午餐前血糖": time = "11:30"; break;
            case "午餐后血糖": time = "13:30"; break;
            case "晚餐前血糖": time = "17:30"; break;
            case "晚餐后血糖": time = "19:30"; break;
            default: time = FontCallback.defaultTime(); break;
        }
        updateSceneUi();
        binding.tvSelectedTimeText.setText(time);
    }

    /**
     * Selected means label equals scene exactly; applyFontScale runs once per chip, so
     * updateSceneUi triggers it six times.
     */
    public final void styleChip(TextView btn, String label, int colorWhite, int colorGray) {
        boolean selected = label.equals(scene);
        btn.setBackgroundResource(selected ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        btn.setTextColor(selected ? colorWhite : colorGray);
        btn.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        applyFontScale();
    }

    public final void updateSceneUi() {
        // The label shown comes from TagLabels.localize, while scene stays the raw label used for
        // matching. The icon is chosen by substring, so any scene without 早餐 or 午餐, including an
        // empty one, gets the third icon.
        binding.btnSceneText.setText(TagLabels.localize(requireContext(), scene));
        // 根据场景设置图标
        if (scene.contains("早餐")) {
            binding.tvSceneIcon.setText("🌅");
        } else if (scene.contains("午餐")) {
            binding.tvSceneIcon.setText("☀️");
        } else {
            binding.tvSceneIcon.setText("🌙");
        }
        int w = getResources().getColor(R.color.palette_text_white, null);
        int g = getResources().getColor(R.color.palette_text_secondary, null);
        styleChip(binding.btnSceneFasting, "早餐前血糖", w, g);
        styleChip(binding.btnSceneBreakfastPost, "早餐后血糖", w, g);
        styleChip(binding.btnSceneLunchPre, "午餐前血糖", w, g);
        styleChip(binding.btnSceneLunchPost, "午餐后血糖", w, g);
        styleChip(binding.btnSceneDinnerPre, "晚餐前血糖", w, g);
        styleChip(binding.btnSceneDinnerPost, "晚餐后血糖", w, g);
    }

    /**
     * Locale.US keeps a period as the decimal separator. Below 3.9 gets one fixed color, above 6.1
     * another, and 3.9 to 6.1 inclusive gets palette_primary; e.g. 3.9 is primary and 6.2 takes
     * the second color.
     */
    public final void updateValueDisplay() {
        valueView.setText(String.format(Locale.US, "%.1f", glucoseValue));
        if (glucoseValue < 3.9f) {
            valueView.setTextColor(0xFF64B5F6);
        } else {
            if (glucoseValue > 6.1f) {
                valueView.setTextColor(0xFFE57373);
            } else {
                valueView.setTextColor(getResources().getColor(R.color.palette_primary, null));
            }
        }
    }


}
