/*
 * Builds the exercise entry screen. setupView takes the date and optional time from the arguments
 * that newInstance stores, then fills the date, period, time and duration views. It attaches a
 * ClickListener with an integer code to each button and adds up to four sport chips. Calorie work
 * runs off the main thread: setupView and onResume hand ExerciseInputTask objects to the database
 * write executor, and text edits go through scheduleRecalc, which waits on mainHandler before
 * recalculate queues a CalcTask on CalorieCalculator's executor. recalculate reads duration, met
 * and inputReady and resets calories; onDestroyView removes any pending debounce task and cancels
 * calcTaskHandle.
 */
package com.gd.beapulse.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentExerciseInputBinding;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.ui.base.BaseFragment;
import com.gd.beapulse.ui.viewmodel.ExerciseViewModel;
import com.gd.beapulse.ui.viewmodel.WeightViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import unnamed.BindingHolder;
import unnamed.CalcTask;
import unnamed.CalorieCalculator;
import unnamed.ClickListener;
import unnamed.DateFormatUtils;
import unnamed.ExerciseInputTask;
import unnamed.FipsMode;
import unnamed.FontCallback;
import unnamed.InputTextWatcher;
import unnamed.ResultCallback;
import unnamed.SportChipClickListener;
import unnamed.TaskHandle;
import androidx.lifecycle.ViewModelProvider;

/**
 * 运动输入页面 Fragment
 */
public class ExerciseInputFragment extends BaseFragment<FragmentExerciseInputBinding> {

    // ===== 核心引用 =====

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // ===== 业务字段 =====

    public Calendar calendar = Calendar.getInstance();
    /**
     * Used both to format and to parse dates; setupView tells whether a day is today by comparing
     * two strings formatted with it.
     */
    public final SimpleDateFormat dateFormat = DateFormatUtils.createDateFormat();
    /**
     * Shared executor from AppDatabase; the initial preview task and the onResume task both run on
     * it rather than on the main thread.
     */
    public final ExecutorService executor = AppDatabase.getDatabaseWriteExecutor();

    /**
     * Set from FontCallback.currentPeriod in setupView and matched exactly against the three
     * period strings in updatePeriodStyles.
     */
    public String period;
    /**
     * HH:mm text; keeps "10:00" only when arg_time is absent and the chosen date is not today.
     */
    public String time = "10:00";
    /**
     * Minutes, shown through minute_display_format; recalculate queues a background calculation
     * only while this is above zero.
     */
    public int duration = 30;
    /**
     * recalculate sets this to 0 when the sport name is empty.
     */
    public int calories = 0;
    /**
     * Starts at -1; recalculate passes it unchanged as the fallback MET for both the local
     * estimate and CalcTask.
     */
    public float met = -1;

    /**
     * While false, recalculate returns at once, so a debounced run neither touches the preview nor
     * changes calories.
     */
    public boolean inputReady = false;
    /**
     * Created in setupView and cancelled in onDestroyView.
     */
    public TaskHandle calcTaskHandle;
    /**
     * The runnable currently posted on mainHandler, kept so the next scheduleRecalc or
     * onDestroyView can remove it.
     */
    public ExerciseInputTask recalcTask;

    public ExerciseViewModel exerciseViewModel;
    public WeightViewModel weightViewModel;

    /**
     * arg_date is always stored, even when null; arg_time only when non-empty, so setupView can
     * treat a missing key as "no time given".
     */
    public static ExerciseInputFragment newInstance(String date, String existTime) {
        ExerciseInputFragment fragment = new ExerciseInputFragment();
        Bundle args = new Bundle();
        args.putString("arg_date", date);
        if (existTime != null && !existTime.isEmpty()) args.putString("arg_time", existTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final BindingHolder createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the inflated view is not added to container here.
        return FragmentExerciseInputBinding.bind(inflater.inflate(R.layout.fragment_exercise_input, container, false));
    }

    @Override
    public final void setupView() {
        // Both ViewModels are scoped to the activity, so other fragments of the same activity get
        // the same instances.
        exerciseViewModel = new ViewModelProvider(requireActivity()).get(ExerciseViewModel.class);
        weightViewModel = new ViewModelProvider(requireActivity()).get(WeightViewModel.class);

        Bundle args = getArguments();
        if (args != null && args.containsKey("arg_date")) {
            try {
                String dateStr = args.getString("arg_date");
                // If the argument equals today's formatted date, calendar is reset to the current
                // instant and keeps the real time of day; any other string is parsed and replaces
                // the calendar's time.
                String today = dateFormat.format(Calendar.getInstance().getTime());
                if (today.equals(dateStr)) {
                    calendar = Calendar.getInstance();
                } else {
                    Date date = dateFormat.parse(dateStr);
                    calendar.setTime(date);
                }
            } catch (Exception e) {
                // A bad date is only logged and calendar keeps its current value; the Log call has
                // its own try so a Throwable from logging is swallowed too.
                try { Log.w("ExerciseInputFragment", "历史日期格式异常，保留当前选中日期", e); } catch (Throwable ignored) {}
            }
        }

        // 默认时段
        period = FontCallback.currentPeriod();


        // Time priority: a non-empty arg_time wins; otherwise, if calendar is today, the clock is
        // used, e.g. 9:05 becomes "09:05"; a past date keeps the default "10:00".
        String existTime = args != null ? args.getString("arg_time") : null;
        if (existTime != null && !existTime.isEmpty()) {
            time = existTime;
        } else {
            String today = dateFormat.format(Calendar.getInstance().getTime());
            String targetDate = dateFormat.format(calendar.getTime());
            if (today.equals(targetDate)) {
                Calendar now = Calendar.getInstance();
                time = String.format(Locale.getDefault(), "%02d:%02d",
                        now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
            }
        }

        // 初始化日期显示
        binding.dateText.setText(dateFormat.format(calendar.getTime()));

        // 更新类型标题 + 图标
        updatePeriodStyles();

        // 初始化时间
        binding.selectedTimeText.setText(time);

        // 按钮监听器
        binding.periodMorningButton.setOnClickListener(new ClickListener(this, 0));
        // Each ClickListener's integer code picks its action: 0, 3 and 4 for the periods, 5 date,
        // 6 time, 7 voice, 8 and 9 the minute buttons, 1 cancel, 2 save.
        binding.periodNoonButton.setOnClickListener(new ClickListener(this, 3));
        binding.periodEveningButton.setOnClickListener(new ClickListener(this, 4));
        binding.dateLayout.setOnClickListener(new ClickListener(this, 5));
        binding.selectedTimeLayout.setOnClickListener(new ClickListener(this, 6));

        // 语音按钮
        calcTaskHandle = new TaskHandle(this);
        binding.voiceHoldLayout.setOnClickListener(new ClickListener(this, 7));

        // 初始化运动 Chips（最多4个运动类型）
        buildSportChips();

        // 后台初始化热量预览
        if (weightViewModel != null) {
            // The preview shows the placeholder text first; ExerciseInputTask with code 2 then
            // runs on the write executor.
            if (binding != null) {
                binding.caloriePreviewText.setVisibility(View.VISIBLE);
                binding.caloriePreviewText.setText("计算中…");
                ExerciseInputTask task = new ExerciseInputTask(this, 2);
                executor.execute(task);
            }
        }

        // 自定义运动输入监听
        binding.customSportEdit.addTextChangedListener(new InputTextWatcher(1, this));

        // 运动时长初始化
        binding.sportMinuteText.setText(getString(R.string.minute_display_format, duration));

        // 时长增减按钮
        binding.minuteMinusButton.setOnClickListener(new ClickListener(this, 8));
        binding.minutePlusButton.setOnClickListener(new ClickListener(this, 9));

        // 取消保存按钮
        binding.cancelButton.setOnClickListener(new ClickListener(this, 1));
        binding.saveButton.setOnClickListener(new ClickListener(this, 2));

    }

    // ===== 运动 Chips =====

    private void buildSportChips() {
        // Skips the "其他" entry and stops at four chips; the first kept type gets the selected
        // style. Example: types [A, 其他, B, C, D, E] give chips A, B, C, D with A selected.
        String[] types = getResources().getStringArray(R.array.sport_types);
        // Unselected chip text uses palette_text_primary.
        int colorSecondary = getResources().getColor(R.color.palette_text_primary, null);
        String firstSport = null;
        int count = 0;
        for (String type : types) {
            if ("其他".equals(type)) continue;
            if (count >= 4) break;
            if (firstSport == null) firstSport = type;
            TextView chip = new TextView(requireContext());
            chip.setText(type);
            chip.setTextSize(13);
            chip.setGravity(Gravity.CENTER);
            // setPadding takes raw pixels, while setTextSize(13) is in sp.
            chip.setPadding(24, 18, 24, 18);
            chip.setClickable(true);
            chip.setOnClickListener(new SportChipClickListener(this, 2, type));
            // 第一个选中样式
            if (count == 0) {
                chip.setTextColor(getResources().getColor(R.color.palette_text_white, null));
                chip.setBackgroundResource(R.drawable.bg_common_corner_8dp);
            } else {
                chip.setTextColor(colorSecondary);
                chip.setBackgroundResource(R.drawable.bg_sport_item_unselected);
            }
            // Width 0 with weight 1 splits the row evenly; chips at positions 0–2 get a 10 px end
            // margin and a fourth chip gets none.
            LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            chipParams.setMarginEnd(count < 3 ? 10 : 0);
            binding.commonSportChipsLayout.addView(chip, chipParams);
            count++;
        }
        // 填入默认运动类型
        if (firstSport != null) binding.customSportEdit.setText(firstSport);
    }


    // ===== 智能识别 =====

    // 定时任务：用户停止输入后触发
    private static final long RECALC_DELAY_MS = 400;

    /** 防抖重算：重置计时器，用户停止输入后才触发 */
    public final void scheduleRecalc() {
        // Every call drops the previously posted task and posts a new one 400 ms out; edits at 0,
        // 150 and 300 ms lead to a single run at 700 ms.
        if (mainHandler == null) return;
        if (recalcTask != null) mainHandler.removeCallbacks(recalcTask);
        recalcTask = new ExerciseInputTask(this, 1);
        mainHandler.postDelayed(recalcTask, RECALC_DELAY_MS);
    }

    /** 根据运动名称重算热量；名称为空时隐藏预览并清空热量 */
    public final void recalculate() {
        if (!inputReady) return;
        String text = FipsMode.getTrimmedText(binding.customSportEdit);
        if (text.isEmpty()) {
            binding.caloriePreviewText.setVisibility(View.GONE);
            calories = 0;
            return;
        }
        binding.caloriePreviewText.setVisibility(View.VISIBLE);
        binding.caloriePreviewText.setText("计算中…");
        // duration and met are copied before queuing, so the task works with the values current at
        // this call.
        int minutes = duration;
        float fallbackMet = met;
        ResultCallback callback = new ResultCallback(this);
        // A background calculation starts only for a non-empty name with more than zero minutes;
        // otherwise the callback is told 0 directly.
        if (!text.trim().isEmpty() && minutes > 0) {
            // 先本地估算，再在后台计算，请求序号用于丢弃过期结果
            long requestId = ++CalorieCalculator.latestRequestId;
            String sportName = text.trim();
            // The local estimate is computed here, then passed to CalcTask with the inputs, the
            // request id, a main-looper Handler and this fragment's ResultCallback.
            int localEstimate = CalorieCalculator.estimateLocally(sportName, minutes, fallbackMet);
            Handler handler = new Handler(Looper.getMainLooper());
            CalorieCalculator.executor.execute(new CalcTask(sportName, minutes, fallbackMet, requestId, localEstimate, handler, callback));
            return;
        }
        callback.updateCalories(0);
    }

    /** 在 chips 中高亮选中的运动类型，其余复位 */
    public final void highlightSport(String selectedSport) {
        // Chips are matched by their shown text, so a name not among the chips leaves all chips
        // unselected. selectedSport must be non-null because equals is called on it. Non-TextView
        // children are skipped.
        int gray = getResources().getColor(R.color.palette_text_primary, null);
        int white = getResources().getColor(R.color.palette_text_white, null);
        for (int i = 0; i < binding.commonSportChipsLayout.getChildCount(); i++) {
            View child = binding.commonSportChipsLayout.getChildAt(i);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                if (selectedSport.equals(tv.getText().toString())) {
                    tv.setTextColor(white);
                    tv.setBackgroundResource(R.drawable.bg_common_corner_8dp);
                } else {
                    tv.setTextColor(gray);
                    tv.setBackgroundResource(R.drawable.bg_sport_item_unselected);
                }
            }
        }
        applyFontScale();
    }

    // ===== 类型选择器 UI =====

    public final void updatePeriodStyles() {
        // Only exact matches select a button; any other value leaves all three unselected and
        // shows the evening icon from the else branch.
        boolean isMorning = "早上".equals(period);
        boolean isNoon = "中午".equals(period);
        boolean isEvening = "晚上".equals(period);

        // 标题
        binding.periodText.setText(getString(R.string.period_exercise_format, period));

        // 图标：根据类型切换
        if (isMorning) {
            binding.periodIconText.setText("🌅");
        } else if (isNoon) {
            binding.periodIconText.setText("☀️");
        } else {
            binding.periodIconText.setText("🌙");
        }

        // Selected button: bg_common_corner_8dp with white text; the other two get the
        // white-corner background and secondary text color.
        binding.periodMorningButton.setBackgroundResource(isMorning ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.periodMorningButton.setTextColor(getResources().getColor(isMorning ? R.color.palette_text_white : R.color.palette_text_secondary, null));
        binding.periodNoonButton.setBackgroundResource(isNoon ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.periodNoonButton.setTextColor(getResources().getColor(isNoon ? R.color.palette_text_white : R.color.palette_text_secondary, null));
        binding.periodEveningButton.setBackgroundResource(isEvening ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.periodEveningButton.setTextColor(getResources().getColor(isEvening ? R.color.palette_text_white : R.color.palette_text_secondary, null));
    }


    // ===== 生命周期 =====

    @Override
    public final void onResume() {
        super.onResume();
        // Skipped when weightViewModel is null; otherwise ExerciseInputTask code 0 runs on the
        // write executor at every resume.
        if (weightViewModel == null) return;
        executor.execute(new ExerciseInputTask(this, 0));
    }

    @Override
    public final void onDestroyView() {
        // Only the pending debounce runnable is removed from mainHandler; a CalcTask already
        // queued on CalorieCalculator.executor is not touched here.
        super.onDestroyView();
        if (mainHandler != null) {
            if (recalcTask != null) mainHandler.removeCallbacks(recalcTask);
        }
        if (calcTaskHandle != null) calcTaskHandle.cancel();
    }
}
