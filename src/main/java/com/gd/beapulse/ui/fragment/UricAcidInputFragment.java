/*
 * Entry screen for one uric acid reading, with a date, a time, a morning, noon or evening period,
 * and an integer value changed by plus and minus buttons. newInstance passes a date and an
 * optional time as arguments. setupView resolves calendar, timeText and periodName from them, then
 * pre-fills the value from the last record on that date, and the time too if no time was set
 * explicitly. The state fields are public, and the touch, click and date-picker helpers are built
 * with a reference to this fragment. onPause cancels the date-picker handle and removes the
 * pending repeat runnable from mainHandler.
 */
package com.gd.beapulse.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentUricAcidInputBinding;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.UricAcidRecord;
import com.gd.beapulse.ui.base.BaseFragment;
import com.gd.beapulse.ui.viewmodel.UricAcidViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;

import unnamed.DateFormatUtils;
import unnamed.FontCallback;
import unnamed.InputClickListener;
import unnamed.RepeatRunnable;
import unnamed.RepeatTouchListener;
import unnamed.ReportTextUtils;
import unnamed.TaskHandle;

/**
 * 尿酸录入页 Fragment
 * 功能：输入尿酸值、选择日期时间与时段
 */
public class UricAcidInputFragment extends BaseFragment<FragmentUricAcidInputBinding> {

    /**
     * Assigned in setupView from the activity scope, so it is null before the view is set up.
     */
    public UricAcidViewModel viewModel;
    /**
     * Used both to format and to parse dates. Today is detected by comparing formatted strings
     * rather than Calendar instances.
     */
    public final SimpleDateFormat dateFormat = DateFormatUtils.createDateFormat();
    // 数据库写入线程池
    public final ExecutorService dbWriteExecutor = AppDatabase.getDatabaseWriteExecutor();

    // 待执行的 Runnable，onPause 中移除
    public TaskHandle datePickerHelper;
    /**
     * Removed from mainHandler in onPause so a pending repeat step does not run after the page
     * pauses.
     */
    public RepeatRunnable pendingRunnable;

    /**
     * Starts at the current moment; a valid date argument replaces it in setupView.
     */
    public Calendar calendar = Calendar.getInstance();
    public String timeText = "08:00";
    public String periodName = "早上";
    /**
     * When true, the last record's time must not overwrite timeText during pre-fill.
     */
    public boolean isTimeSetExplicitly = false; // 标记用户是否显式设置了时间

    /**
     * Default shown when the selected date has no usable record.
     */
    public int uricAcidValue = 380;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final String ARG_DATE = "arg_date";
    private static final String ARG_TIME = "arg_time";

    /**
     * The date key is always stored, even when null; the time key only when non-empty. With a null
     * date, setupView fails to parse it, logs a warning and keeps the current date.
     */
    public static UricAcidInputFragment newInstance(String date, String time) {
        UricAcidInputFragment fragment = new UricAcidInputFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATE, date);
        // 注意：只有当 time 不为空时才设置时间，否则使用默认值
        if (time != null && !time.isEmpty()) {
            args.putString(ARG_TIME, time);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (datePickerHelper != null) {
            // Cancels the date-picker handle first, then drops any pending runnable, so no
            // callbacks reach a paused fragment.
            datePickerHelper.cancel();
        }
        if (pendingRunnable != null) {
            mainHandler.removeCallbacks(pendingRunnable);
        }
    }

    @Override
    public final FragmentUricAcidInputBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentUricAcidInputBinding.inflate(inflater);
    }

    @Override
    public final void setupView() {
        viewModel = new ViewModelProvider(requireActivity()).get(UricAcidViewModel.class);
        datePickerHelper = new TaskHandle(this);

        // 处理传入的日期参数
        Bundle args = getArguments();
        // When the argument equals today's formatted date, a fresh Calendar keeps the current time
        // of day. Any other date is parsed into calendar. On a parse failure calendar keeps its
        // initial value.
        if (args != null && args.containsKey(ARG_DATE)) {
            try {
                String dateStr = args.getString(ARG_DATE);
                String todayStr = dateFormat.format(Calendar.getInstance().getTime());
                // 比较日期字符串（避免时区问题）
                if (todayStr.equals(dateStr)) {
                    // 如果是今天，使用今天的实际日期时间
                    calendar = Calendar.getInstance();
                } else {
                    // 如果是历史日期，使用传入的日期
                    calendar.setTime(dateFormat.parse(dateStr));
                }
            } catch (Exception e) {
                try {
                    Log.w("UricAcidInputFragment", "历史日期格式异常，保留当前选中日期", e);
                } catch (Throwable ignored) {}
            }
        }

        // 处理传入的时间参数
        String timeStr = args != null ? args.getString(ARG_TIME) : null;
        // 只有传入了 arg_time 且不为空时才使用传入的时间
        // 否则使用默认的时间和时段
        if (timeStr != null && !timeStr.isEmpty()) {
            timeText = timeStr;
            // 标记用户已显式设置时间，优先使用
            isTimeSetExplicitly = true;
            // 根据时间推导时段
            try {
                // Only the hour before the first colon is read. For example, "13:30" gives 13,
                // which is noon. "05:10" gives 5, which falls below 6 and becomes evening, like
                // "19:00". An unparsable hour leaves the period at its default while timeText and
                // the explicit flag are already set.
                String[] parts = timeStr.split(":");
                int hour = Integer.parseInt(parts[0]);
                if (hour >= 6 && hour < 12) {
                    periodName = "早上";
                } else if (hour >= 12 && hour < 18) {
                    periodName = "中午";
                } else {
                    periodName = "晚上";
                }
            } catch (Exception e) {
                try {
                    Log.w("UricAcidInputFragment", "时段推导失败，使用默认时段", e);
                } catch (Throwable ignored) {}
            }
        } else {
            // Without a time argument, the period comes from FontCallback and the time from its
            // default for that period. Only a today selection marks the time explicit, so for past
            // dates the last record's time can still replace it.
            String todayStr = dateFormat.format(Calendar.getInstance().getTime()); // 今天的日期字符串
            String currentDateStr = dateFormat.format(calendar.getTime());  // 当前选择的日期字符串

            // 比较日期字符串（避免毫秒或时区问题）
            if (todayStr.equals(currentDateStr)) {
                // 如果是今天，使用当前时段的默认时间
                periodName = FontCallback.currentPeriod();
                timeText = FontCallback.defaultTimeFor(periodName);
                isTimeSetExplicitly = true; // 标记为已显式设置
            } else {
                // 如果是历史日期，使用默认时段时间（不标记为显式设置）
                periodName = FontCallback.currentPeriod();
                timeText = FontCallback.defaultTimeFor(periodName);
            }
        }

        // 初始化日期/时间显示
        binding.dateText.setText(dateFormat.format(calendar.getTime()));
        binding.selectedTimeText.setText(timeText);

        // 初始化时段选择
        updatePeriodSelection();

        // 初始化值显示（默认值380）
        updateValueDisplay();

        // 减号按钮触摸监听
        binding.minusButton.setOnTouchListener(new RepeatTouchListener(this, false, 1));

        // 加号按钮触摸监听
        binding.plusButton.setOnTouchListener(new RepeatTouchListener(this, true, 1));

        // 从数据库查询所选日期最后一条尿酸记录，填充录入框数值
        String todayDate = dateFormat.format(calendar.getTime());
        // Covers the whole selected day, from 00:00:00 to 23:59:59, even when that day is in the
        // past.
        String startTime = ReportTextUtils.concat(todayDate, " 00:00:00");
        String endTime = ReportTextUtils.concat(todayDate, " 23:59:59");
        List<UricAcidRecord> todayRecords = viewModel.getRecordsByTimeRange(startTime, endTime);
        if (todayRecords != null && !todayRecords.isEmpty()) {
            // Takes the last element of the returned list as the record to copy from.
            UricAcidRecord lastRecord = todayRecords.get(todayRecords.size() - 1);
            // 提取尿酸数值：记录值可能包含单位后缀，仅提取纯数字
            String valueStr = lastRecord.getValue();
            if (valueStr != null) {
                // Every non-digit character is stripped, so "420μmol/L" becomes 420. A digit
                // string too long for an int fails to parse and falls back to 380.
                String numericPart = valueStr.replaceAll("[^0-9]", "");
                if (!numericPart.isEmpty()) {
                    try {
                        // The parsed value is not clamped here; the 50–1200 bounds in adjustValue
                        // apply only when stepping.
                        uricAcidValue = Integer.parseInt(numericPart);
                    } catch (NumberFormatException e) {
                        try {
                            Log.w("UricAcidInputFragment", "尿酸记录值格式异常，回退默认 380", e);
                        } catch (Throwable ignored) {}
                        uricAcidValue = 380;
                    }
                }
            }
            // 如果用户没有显式设置时间，使用记录的测量时间填充
            if (!isTimeSetExplicitly) {
                String recordTime = lastRecord.getTime();
                String formattedTime = DateFormatUtils.formatTime(recordTime);
                // An empty formatted time leaves both timeText and the shown time unchanged.
                if (!formattedTime.isEmpty()) {
                    timeText = formattedTime;
                    binding.selectedTimeText.setText(timeText);
                }
            }
            // Repaints the value and its color, which may have changed from the default.
            updateValueDisplay();
        }

        // 日期选择
        binding.dateLayout.setOnClickListener(new InputClickListener(this, 0));

        // 时间选择
        binding.selectedTimeLayout.setOnClickListener(new InputClickListener(this, 1));

        // 返回按钮
        binding.backButton.setOnClickListener(new InputClickListener(this, 2));

        // 保存按钮
        binding.saveButton.setOnClickListener(new InputClickListener(this, 3));

        // 语音输入
        binding.micContainer.setOnClickListener(new InputClickListener(this, 4));

        // 时段按钮点击事件
        binding.morningPeriodButton.setOnClickListener(new InputClickListener(this, 5));
        binding.noonPeriodButton.setOnClickListener(new InputClickListener(this, 6));
        binding.eveningPeriodButton.setOnClickListener(new InputClickListener(this, 7));
    }

    /**
     * Example: at 1195 an increase gives 1205, clamped to 1200; at 1200 nothing happens. At 55 a
     * decrease gives 45, clamped to 50. The display updates only when the value moves.
     */
    public final void adjustValue(boolean increase) {
        // 每次步进 10，取值范围 50~1200
        if (increase && uricAcidValue < 1200) {
            uricAcidValue += 10;
            uricAcidValue = Math.min(1200, uricAcidValue);
            updateValueDisplay();
        } else if (!increase && uricAcidValue > 50) {
            uricAcidValue -= 10;
            uricAcidValue = Math.max(50, uricAcidValue);
            updateValueDisplay();
        }
    }

    /**
     * Periods match by exact string. Any other value leaves all three buttons unselected and uses
     * the generic icon background, which noon shares.
     */
    public final void updatePeriodSelection() {
        boolean isMorning = "早上".equals(periodName);
        boolean isNoon = "中午".equals(periodName);
        boolean isEvening = "晚上".equals(periodName);

        // 更新选中状态
        binding.morningPeriodButton.setBackgroundResource(isMorning ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.morningPeriodButton.setTextColor(getResources().getColor(isMorning ? R.color.palette_text_white : R.color.palette_text_secondary, null));

        binding.noonPeriodButton.setBackgroundResource(isNoon ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.noonPeriodButton.setTextColor(getResources().getColor(isNoon ? R.color.palette_text_white : R.color.palette_text_secondary, null));

        binding.eveningPeriodButton.setBackgroundResource(isEvening ? R.drawable.bg_common_corner_8dp : R.drawable.bg_common_white_corner_8dp);
        binding.eveningPeriodButton.setTextColor(getResources().getColor(isEvening ? R.color.palette_text_white : R.color.palette_text_secondary, null));

        // 更新顶部图标标签
        binding.periodText.setText(getString(R.string.period_uric_format, periodName));

        // 时段图标背景
        if (isMorning) {
            binding.periodIconContainer.setBackgroundResource(R.drawable.bg_period_icon_circle_uric_morning);
        } else if (isEvening) {
            binding.periodIconContainer.setBackgroundResource(R.drawable.bg_period_icon_circle_uric_evening);
        } else {
            binding.periodIconContainer.setBackgroundResource(R.drawable.bg_period_icon_circle_uric);
        }
    }

    /**
     * 150 through 420 inclusive shows the primary color, above 420 the high color, and below 150
     * purple. For example, 420 is primary and 430 is high.
     */
    public final void updateValueDisplay() {
        binding.uricAcidValueText.setText(String.valueOf(uricAcidValue));
        // 按数值区间改变颜色
        if (uricAcidValue >= 150 && uricAcidValue <= 420) {
            binding.uricAcidValueText.setTextColor(getResources().getColor(R.color.palette_primary, null)); // 正常
        } else if (uricAcidValue > 420) {
            binding.uricAcidValueText.setTextColor(getResources().getColor(R.color.palette_high, null)); // 偏高
        } else {
            binding.uricAcidValueText.setTextColor(getResources().getColor(R.color.palette_indicator_purple, null)); // 偏低
        }
    }

}
