/*
 * Builds a monthly table of health records for one selected type: glucose, blood pressure, uric
 * acid, weight, medication, exercise or diet. setupView wires the activity-scoped ViewModels,
 * three list adapters, header rows and click handlers. It then selects tab 0 and calls loadData,
 * which hands the day-bounded date range to a new thread. The build methods query each ViewModel
 * for that range and fold the raw records into one row per day, split into morning, noon and
 * evening slots. Shared state (currentTab, year/month with startDate/endDate, isLoading,
 * pendingRefresh) ties tab switching, debounced refreshes, the empty-state hint and the member
 * report card together; setupView must run before any method that touches binding or the adapters.
 */
package com.gd.beapulse.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentRecordBinding;
import com.gd.beapulse.data.entity.BloodPressureDailyRecord;
import com.gd.beapulse.data.entity.BloodPressureRecord;
import com.gd.beapulse.data.entity.DietRecord;
import com.gd.beapulse.data.entity.ExerciseRecord;
import com.gd.beapulse.data.entity.GlucoseDailyRecord;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.data.entity.MedicationRecord;
import com.gd.beapulse.data.entity.UricAcidDailyRecord;
import com.gd.beapulse.data.entity.UricAcidRecord;
import com.gd.beapulse.data.entity.UserProfileManager;
import com.gd.beapulse.data.entity.WeightRecord;
import com.gd.beapulse.ui.base.BaseFragment;
import com.gd.beapulse.ui.viewmodel.BloodPressureViewModel;
import com.gd.beapulse.ui.viewmodel.DietViewModel;
import com.gd.beapulse.ui.viewmodel.ExerciseViewModel;
import com.gd.beapulse.ui.viewmodel.GlucoseViewModel;
import com.gd.beapulse.ui.viewmodel.MedicationViewModel;
import com.gd.beapulse.ui.viewmodel.UricAcidViewModel;
import com.gd.beapulse.ui.viewmodel.WeightViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BindingHolder;
import unnamed.DateFormatUtils;
import unnamed.DateKeyComparator;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import unnamed.MemberManager;
import unnamed.MemberStatusListener;
import unnamed.MetricsAdapter;
import unnamed.RecordClickListener;
import unnamed.RecordListAdapter;
import unnamed.RecordObserver;
import unnamed.RecordSelection;
import unnamed.RecordTask;
import unnamed.SyncPrefs;
import unnamed.UiTaskRunnable;
import androidx.lifecycle.ViewModelProvider;

/**
 * 检测记录页：按类型展示每日记录表格
 */
public class RecordFragment extends BaseFragment<FragmentRecordBinding> {

    /**
     * Array position is the tab index used throughout: 0 glucose, 1 blood pressure, 2 uric acid, 3
     * weight, 4 medication, 5 exercise, 6 diet. selectTab, updateEmptyState and getCurrentTabName
     * all switch on these same indices, so reordering this array means changing those switches
     * too.
     */
    public static final int[] tabTitles = {
        R.string.glucose, R.string.blood_pressure, R.string.uric_acid,
        R.string.weight, R.string.medication_label, R.string.exercise, R.string.diet
    };

    /**
     * Holds the raw position passed to selectTab, which is not clamped. Only the title lookups
     * clamp it, so any other reader must cope with an index outside 0..6.
     */
    public int currentTab = 0;

    public GlucoseViewModel glucoseViewModel;
    public BloodPressureViewModel bloodPressureViewModel;
    public UricAcidViewModel uricAcidViewModel;
    public DietViewModel dietViewModel;
    public ExerciseViewModel exerciseViewModel;
    public WeightViewModel weightViewModel;
    public MedicationViewModel medicationViewModel;

    /**
     * One adapter serves tab 0 and tabs 3 to 6. updateEmptyState reads its item count for every
     * tab except 1 and 2.
     */
    public RecordListAdapter glucoseAdapter;   // 除血压/尿酸外各类型共用
    public MetricsAdapter bloodPressureAdapter;
    public MetricsAdapter uricAcidAdapter;

    /**
     * Calendar-style month, zero-based (January is 0). The display and the range computation in
     * updateDateRange depend on that.
     */
    public int year;
    public int month;
    /**
     * Day strings written by updateDateRange. loadData appends a start-of-day or end-of-day time
     * to them, so they must be set before the first load.
     */
    public String startDate;
    public String endDate;

    public PopupWindow popupWindow;
    private ObjectAnimator emptyIconAnimator;
    /**
     * Latest delayed task from scheduleRefresh. It is kept so a newer request or onDestroyView can
     * remove it from mainHandler before it runs.
     */
    public RecordTask pendingRefresh;
    /**
     * Load gate: loadData proceeds only when it flips this from false to true. onDestroyView
     * resets it.
     */
    public final AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Bound to the main looper, so every task posted here runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Single worker, so report-summary tasks submitted by updateMemberCard run one at a time, in
     * submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Kept as a field so the exact instance added to MemberManager's listener list in setupView
     * can be removed again in onDestroyView.
     */
    public final MemberStatusListener dataChangeListener = new MemberStatusListener(this, 1);

    @Override
    public final void onDestroyView() {
        // Unregistered first, so the shared MemberManager list stops referencing this fragment
        // once its view goes away.
        MemberManager.getInstance().statusListeners.remove(dataChangeListener);
        super.onDestroyView();
        // The popup and the floating animation both refer to views of the destroyed layout, so
        // both are dropped here. The popup field ends up null either way.
        dismissPopup();
        if (emptyIconAnimator != null) {
            emptyIconAnimator.cancel();
            emptyIconAnimator = null;
        }
        // A still-queued delayed refresh would otherwise run after the view is gone.
        if (pendingRefresh != null) {
            mainHandler.removeCallbacks(pendingRefresh);
            pendingRefresh = null;
        }
        // Clears the gate so the loadData call in the next setupView is not skipped because an
        // earlier load was still marked as running.
        isLoading.set(false);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Runs when the fragment is shown again, for example after replaceFragment hid it.
        // selectTab already schedules a refresh; the second scheduleRefresh cancels that one and
        // restarts the 200 ms delay, so only one refresh stays pending.
        if (!hidden) {
            selectTab(currentTab);
            scheduleRefresh();
            setupStatusBar();
            updateMemberCard();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the visible case is handled here; a hidden fragment is refreshed through
        // onHiddenChanged instead. RecordTask code 2 is posted on the root view with a 300 ms
        // delay.
        if (!isHidden()) {
            setupStatusBar();
            updateMemberCard();
            binding.getRoot().postDelayed(new RecordTask(this, 2), 300);
        }
    }

    @Override
    public final BindingHolder createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching to the container and wraps the result in the generated
        // binding.
        return FragmentRecordBinding.bind(inflater.inflate(R.layout.fragment_record, container, false));
    }

    @Override
    public final void setupView() {
        // Each ViewModel is taken from the activity's provider, so every fragment of the same
        // activity shares the same instances.
        glucoseViewModel = new ViewModelProvider(requireActivity()).get(GlucoseViewModel.class);
        bloodPressureViewModel = new ViewModelProvider(requireActivity()).get(BloodPressureViewModel.class);
        uricAcidViewModel = new ViewModelProvider(requireActivity()).get(UricAcidViewModel.class);
        dietViewModel = new ViewModelProvider(requireActivity()).get(DietViewModel.class);
        exerciseViewModel = new ViewModelProvider(requireActivity()).get(ExerciseViewModel.class);
        weightViewModel = new ViewModelProvider(requireActivity()).get(WeightViewModel.class);
        medicationViewModel = new ViewModelProvider(requireActivity()).get(MedicationViewModel.class);

        // 除血压/尿酸外各类型共用的每日记录列表
        glucoseAdapter = new RecordListAdapter(1);
        // Starts with an empty list so updateEmptyState can read its size before any data arrives.
        glucoseAdapter.items = new ArrayList<>();
        glucoseAdapter.extra = "血糖";
        // Both callbacks are RecordSelection instances that hold this fragment.
        glucoseAdapter.selection = new RecordSelection(this);
        glucoseAdapter.visibility = new RecordSelection(this);
        binding.recyclerGlucoseFiltered.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerGlucoseFiltered.setAdapter(glucoseAdapter);

        // MetricsAdapter takes the argument 0 here and 2 for uric acid; what the argument selects
        // is decided inside the adapter.
        bloodPressureAdapter = new MetricsAdapter(0);
        bloodPressureAdapter.items = new ArrayList<>();
        bloodPressureAdapter.onSelectionChanged = new RecordSelection(this);
        bloodPressureAdapter.onVisibilityChanged = new RecordSelection(this);
        binding.recyclerBloodPressure.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerBloodPressure.setAdapter(bloodPressureAdapter);

        uricAcidAdapter = new MetricsAdapter(2);
        uricAcidAdapter.items = new ArrayList<>();
        uricAcidAdapter.onSelectionChanged = new RecordSelection(this);
        uricAcidAdapter.onVisibilityChanged = new RecordSelection(this);
        binding.recyclerUricAcid.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerUricAcid.setAdapter(uricAcidAdapter);

        // ==================== 动态创建血压/尿酸表头 ====================
        // 表头4列：日期 + 早 + 中 + 晚
        if (binding.headerBloodPressure.getChildCount() <= 0) {
            int headerColor = ContextCompat.getColor(requireContext(), R.color.palette_text_primary);
            // Screen density turns the 4 dp cell padding in addHeaderCell into pixels.
            float dp = getResources().getDisplayMetrics().density;
            // The date column gets a fixed pixel width from a dimension resource. The three period
            // columns pass 0, so addHeaderCell gives each an equal weighted share of the remaining
            // width.
            addHeaderCell(binding.headerBloodPressure, getString(R.string.table_col_date),
                    getResources().getDimensionPixelSize(R.dimen.record_date_col_width),
                    headerColor, dp);
            addHeaderCell(binding.headerBloodPressure, getString(R.string.table_col_morning), 0,
                    headerColor, dp);
            addHeaderCell(binding.headerBloodPressure, getString(R.string.slot_noon), 0,
                    headerColor, dp);
            addHeaderCell(binding.headerBloodPressure, getString(R.string.table_col_evening), 0,
                    headerColor, dp);
        }
        if (binding.headerUricAcid.getChildCount() <= 0) {
            int headerColor = ContextCompat.getColor(requireContext(), R.color.palette_text_primary);
            float dp = getResources().getDisplayMetrics().density;
            addHeaderCell(binding.headerUricAcid, getString(R.string.table_col_date),
                    getResources().getDimensionPixelSize(R.dimen.record_date_col_width),
                    headerColor, dp);
            addHeaderCell(binding.headerUricAcid, getString(R.string.table_col_morning), 0,
                    headerColor, dp);
            addHeaderCell(binding.headerUricAcid, getString(R.string.slot_noon), 0,
                    headerColor, dp);
            addHeaderCell(binding.headerUricAcid, getString(R.string.table_col_evening), 0,
                    headerColor, dp);
        }

        // 类型筛选入口
        binding.layoutTypeFilter.setOnClickListener(new RecordClickListener(this, 4));

        // 同步类型标题
        int safeTab = Math.max(0, Math.min(currentTab, tabTitles.length - 1));
        // Uses the clamped index computed just above; for example, a currentTab of 9 would show
        // the title at position 6.
        binding.typeTitle.setText(tabTitles[safeTab]);

        binding.btnExport.setOnClickListener(new RecordClickListener(this, 1));

        // The page starts on the current month. updateDateRange must run before loadData because
        // loadData reads startDate and endDate.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        updateDateRange();

        binding.layoutMonthPicker.setOnClickListener(new RecordClickListener(this, 0));

        binding.btnAddRecord.setOnClickListener(new RecordClickListener(this, 2));

        // 报告入口卡片
        binding.layoutReportCard.setOnClickListener(new RecordClickListener(this, 3));

        // ==================== 监听会员状态变化 ====================
        // 注册会员状态监听，在 onDestroyView 中移除
        CopyOnWriteArrayList listeners = MemberManager.getInstance().statusListeners;
        // Adding only when absent keeps a repeated setupView from registering the same listener
        // twice in the copy-on-write list.
        if (dataChangeListener != null && !listeners.contains(dataChangeListener)) {
            listeners.add(dataChangeListener);
        }

        // selectTab(0) always resets the page to the glucose tab, whatever currentTab held before.
        // It also sets visibility and schedules a delayed refresh; loadData then starts an
        // immediate load.
        updateMemberCard();
        selectTab(0);

        loadData();

        // 观察同步状态
        SyncPrefs.INSTANCE.observe(getViewLifecycleOwner(), new RecordObserver(8, this));
    }

    /**
     * A positive widthPx gives a fixed-width cell. Zero gives width 0 with weight 1, so the cell
     * splits the leftover space equally with its weighted siblings. With one fixed date cell and
     * three weighted cells, each weighted cell takes a third of what remains.
     */
    public final void addHeaderCell(LinearLayout parent, String text, int widthPx, int headerColor, float dp) {
        TextView tv = new TextView(requireContext());
        tv.setLayoutParams(widthPx > 0
                ? new LinearLayout.LayoutParams(widthPx, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        tv.setBackgroundResource(R.drawable.bg_common_white_line_1dp);
        tv.setGravity(android.view.Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(headerColor);
        tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.text_tiny));
        tv.setTypeface(null, Typeface.BOLD);
        tv.setMaxLines(1);
        // Padding is 4 dp truncated to whole pixels; at density 2.75 that is 11 px.
        int pad = (int) (4 * dp);
        tv.setPadding(pad, pad, pad, pad);
        parent.addView(tv);
    }

    // 血压数据按日期构建（早/中/晚）
    public final ArrayList<BloodPressureDailyRecord> buildBloodPressureDailyRecords(String sd, String ed) {
        // Each record is keyed by the first ten characters of its time string. Times shorter than
        // ten characters are skipped, and one BloodPressureDailyRecord is created per distinct
        // key.
        List<BloodPressureRecord> records = bloodPressureViewModel.getRecordsByTimeRange(sd, ed);
        HashMap<String, BloodPressureDailyRecord> map = new HashMap<>();

        if (records != null) {
            for (BloodPressureRecord r : records) {
                String time = r.getTime();
                if (time == null || time.length() < 10) continue;
                String date = time.substring(0, 10);
                BloodPressureDailyRecord day = map.get(date);
                if (day == null) {
                    day = new BloodPressureDailyRecord(DateFormatUtils.formatShortDate(date));
                    day.setFullDate(date);
                    map.put(date, day);
                }
                // Characters 11 to 15 are taken as the clock part; a time whose characters there
                // read "08:30" yields "08:30". Times shorter than 16 characters get an empty clock
                // string.
                String t = time.length() >= 16 ? time.substring(11, 16) : "";
                int slot = DateFormatUtils.getPeriodIndex(time);
                // Period index 0 fills morning and 1 fills noon; any other value falls to evening.
                // When two records share a day and slot, the later one in list order overwrites
                // the earlier.
                switch (slot) {
                    case 0: // 早
                        day.setMorningTime(t);
                        day.setMorningSystolic(r.getSystolic());
                        day.setMorningDiastolic(r.getDiastolic());
                        day.setMorningPulse(r.getPulse());
                        day.setMorningStatus(r.getStatus());
                        break;
                    case 1: // 中
                        day.setNoonTime(t);
                        day.setNoonSystolic(r.getSystolic());
                        day.setNoonDiastolic(r.getDiastolic());
                        day.setNoonPulse(r.getPulse());
                        day.setNoonStatus(r.getStatus());
                        break;
                    default: // 晚
                        day.setEveningTime(t);
                        day.setEveningSystolic(r.getSystolic());
                        day.setEveningDiastolic(r.getDiastolic());
                        day.setEveningPulse(r.getPulse());
                        day.setEveningStatus(r.getStatus());
                        break;
                }
            }
        }

        // HashMap values have no order, so the list is sorted with DateKeyComparator before it is
        // returned.
        ArrayList<BloodPressureDailyRecord> result = new ArrayList<>(map.values());
        result.sort(new DateKeyComparator(5));
        return result;
    }

    /**
     * 按类型动态渲染双行表头（分组行 headerGlucoseGroup + 子列行 headerGlucoseFiltered）
     */
    public final void renderTable(String currentTab) {
        // Both header rows are emptied first, so repeated calls replace the cells instead of
        // stacking them. The parameter is a tab label such as those returned by getCurrentTabName,
        // not the index field of the same name.
        LinearLayout group = binding.headerGlucoseGroup;
        group.removeAllViews();
        LinearLayout filtered = binding.headerGlucoseFiltered;
        filtered.removeAllViews();

        int headerColor = ContextCompat.getColor(requireContext(), R.color.palette_text_primary);
        float dp = getResources().getDisplayMetrics().density;

        String[] subHeaders;
        int showFilter;
        int[] groupWeights;

        // Glucose and diet get three group cells of weight 2 over six sub-columns, so each group
        // spans two sub-columns. Exercise, weight and medication get three weight-1 groups and no
        // sub-row. An unmatched label hides the group row but leaves an empty sub-row visible.
        switch (currentTab) {
            case "血糖":
                // 6列：早餐前血糖 / 早餐后血糖 / 午餐前血糖 / 午餐后血糖 / 晚餐前血糖 / 晚餐后血糖
                subHeaders = new String[]{
                    getString(R.string.table_col_bf_pre), getString(R.string.table_col_bf_post),
                    getString(R.string.table_col_lu_pre), getString(R.string.table_col_lu_post),
                    getString(R.string.table_col_di_pre), getString(R.string.table_col_di_post)};
                showFilter = 1;
                groupWeights = new int[]{2, 2, 2};
                break;
            case "饮食":
                // 6列：早餐 / 加餐 / 午餐 / 加餐 / 晚餐 / 加餐
                subHeaders = new String[]{
                    getString(R.string.table_col_breakfast), getString(R.string.meal_snack),
                    getString(R.string.table_col_lunch), getString(R.string.meal_snack),
                    getString(R.string.table_col_dinner), getString(R.string.meal_snack)};
                showFilter = 1;
                groupWeights = new int[]{2, 2, 2};
                break;
            case "运动":
                subHeaders = new String[0];
                showFilter = 0;
                groupWeights = new int[]{1, 1, 1};
                break;
            case "体重":
                getString(R.string.table_col_weight);
                subHeaders = new String[0];
                showFilter = 0;
                groupWeights = new int[]{1, 1, 1};
                break;
            case "用药":
                subHeaders = new String[0];
                showFilter = 0;
                groupWeights = new int[]{1, 1, 1};
                break;
            default:
                subHeaders = new String[0];
                showFilter = 1;
                groupWeights = new int[0];
                break;
        }

        // ---- 第一行：分组标签 ----
        if (groupWeights.length == 0) {
            // 无分组时隐藏分组行
            group.setVisibility(View.GONE);
        } else {
            // The group labels are always morning, noon and evening; only their weights differ per
            // type.
            group.setVisibility(View.VISIBLE);
            String[] groupLabels = new String[]{
                getString(R.string.table_col_morning),
                getString(R.string.slot_noon),
                getString(R.string.table_col_evening)};
            // The loop is bounded by both arrays, so at most three group cells are added.
            for (int i = 0; i < groupWeights.length && i < groupLabels.length; i++) {
                TextView tv = new TextView(requireContext());
                // A group weight of 2 sitting over sub-cells of weight 1 lines each group up with
                // two sub-columns, as long as both rows have the same width.
                tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, groupWeights[i]));
                tv.setBackgroundResource(R.drawable.bg_common_white_line_1dp);
                tv.setGravity(android.view.Gravity.CENTER);
                tv.setText(groupLabels[i]);
                tv.setTextColor(headerColor);
                tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.text_tiny));
                tv.setTypeface(null, Typeface.BOLD);
                tv.setMaxLines(1);
                int pad = (int) (4 * dp);
                tv.setPadding(pad, pad, pad, pad);
                group.addView(tv);
            }
        }

        // ---- 第二行：子列标题 ----
        if (showFilter == 0) {
            // Returning here skips building any sub-columns for types that have none.
            filtered.setVisibility(View.GONE);
            return;
        }
        filtered.setVisibility(View.VISIBLE);
        // Each sub-header gets equal weight 1, so six labels each take a sixth of the row.
        for (String text : subHeaders) {
            TextView tv = new TextView(requireContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            tv.setBackgroundResource(R.drawable.bg_common_white_line_1dp);
            tv.setGravity(android.view.Gravity.CENTER);
            tv.setText(text);
            tv.setTextColor(headerColor);
            tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.text_tiny));
            tv.setTypeface(null, Typeface.BOLD);
            tv.setMaxLines(1);
            int pad = (int) (4 * dp);
            tv.setPadding(pad, pad, pad, pad);
            filtered.addView(tv);
        }
    }

    /**
     * Folds five sources (glucose, diet, exercise, weight, medication) into one GlucoseDailyRecord
     * per day. The shared adapter can then show any of tabs 0 and 3 to 6 from the same rows.
     */
    public final ArrayList<GlucoseDailyRecord> buildGlucoseDailyRecords(String sd, String ed) {
        HashMap<String, GlucoseDailyRecord> map = new HashMap<>();

        // 血糖测量记录
        List<GlucoseRecord> glucoseRecords = glucoseViewModel.getRecordsByTimeRange(sd, ed);
        if (glucoseRecords != null) {
            for (GlucoseRecord r : glucoseRecords) {
                String time = r.getTime();
                if (time == null || time.length() < 10) continue;
                String date = time.substring(0, 10);
                // Readings are stored with their unit text removed by stripUnits, so only the
                // number remains.
                String t = DateFormatUtils.formatTime(time);
                String value = stripUnits(r.getValue());
                String tag = r.getTag();
                // The day is created before the tag check, so a record with a null or unmatched
                // tag still adds a day row, just with nothing filled in.
                GlucoseDailyRecord day = getOrCreateGlucoseDay(map, date);
                if (tag == null) continue;
                switch (tag) {
                    case "早餐前血糖":
                        day.setFastingTime(t);
                        day.setFasting(value);
                        break;
                    case "早餐后血糖":
                        day.setBreakfastPostTime(t);
                        day.setBreakfastPost(value);
                        break;
                    case "午餐前血糖":
                        day.setLunchPreTime(t);
                        day.setLunchPre(value);
                        break;
                    case "午餐后血糖":
                        day.setLunchPostTime(t);
                        day.setLunchPost(value);
                        break;
                    case "晚餐前血糖":
                        day.setDinnerPreTime(t);
                        day.setDinnerPre(value);
                        break;
                    case "晚餐后血糖":
                        day.setDinnerPostTime(t);
                        day.setDinnerPost(value);
                        break;
                }
            }
        }

        // 饮食记录
        List<DietRecord> dietRecords = dietViewModel.getRecordsByTimeRange(sd, ed);
        if (dietRecords != null) {
            for (DietRecord r : dietRecords) {
                String time = r.getTime();
                if (time == null || time.length() < 10) continue;
                String date = time.substring(0, 10);
                String t = DateFormatUtils.formatTime(time);
                String foodName = r.getValue() != null ? r.getValue() : "";
                String tag = r.getTag();
                // A positive calorie count such as 250 becomes "250" followed by the card_unit
                // string. Zero or negative gives null, which leaves that calorie field unset.
                String calories = r.getCalories() > 0 ? r.getCalories() + getString(R.string.card_unit) : null;
                GlucoseDailyRecord day = getOrCreateGlucoseDay(map, date);
                if (tag == null) continue;
                switch (tag) {
                    case "早餐":
                        day.setBreakfastTime(t);
                        day.setBreakfast(foodName);
                        if (calories != null) day.setBreakfastCal(calories);
                        break;
                    case "上午加餐":
                        day.setSnack1Time(t);
                        day.setSnack1(foodName);
                        if (calories != null) day.setSnack1Cal(calories);
                        break;
                    case "午餐":
                        day.setLunchTime(t);
                        day.setLunch(foodName);
                        if (calories != null) day.setLunchCal(calories);
                        break;
                    case "下午加餐":
                        day.setSnack2Time(t);
                        day.setSnack2(foodName);
                        if (calories != null) day.setSnack2Cal(calories);
                        break;
                    case "晚餐":
                        day.setDinnerTime(t);
                        day.setDinner(foodName);
                        if (calories != null) day.setDinnerCal(calories);
                        break;
                    case "晚上加餐":
                        day.setSnack3Time(t);
                        day.setSnack3(foodName);
                        if (calories != null) day.setSnack3Cal(calories);
                        break;
                }
            }
        }

        // 运动记录
        List<ExerciseRecord> exerciseRecords = exerciseViewModel.getRecordsByTimeRange(sd, ed);
        if (exerciseRecords != null) {
            for (ExerciseRecord r : exerciseRecords) {
                String time = r.getTime();
                if (time == null || time.length() < 10) continue;
                String date = time.substring(0, 10);
                String t = DateFormatUtils.formatTime(time);
                String name = r.getValue() != null ? r.getValue() : "";
                String tag = r.getTag();
                String calories = r.getCalories() > 0 ? r.getCalories() + getString(R.string.card_unit) : null;
                GlucoseDailyRecord day = getOrCreateGlucoseDay(map, date);
                if (tag == null) continue;
                switch (tag) {
                    case "早上运动":
                        day.setSportMorningTime(t);
                        day.setSportMorning(name);
                        if (calories != null) day.setSportMorningCal(calories);
                        break;
                    case "中午运动":
                        day.setSportNoonTime(t);
                        day.setSportNoon(name);
                        if (calories != null) day.setSportNoonCal(calories);
                        break;
                    case "晚上运动":
                        day.setSportEveningTime(t);
                        day.setSportEvening(name);
                        if (calories != null) day.setSportEveningCal(calories);
                        break;
                }
            }
        }

        // 注入体重记录
        List<WeightRecord> weightRecords = weightViewModel.getRecordsByTimeRange(sd, ed);
        if (weightRecords != null) {
            for (WeightRecord r : weightRecords) {
                String time = r.getTime();
                if (time == null || time.length() < 10) continue;
                String date = time.substring(0, 10);
                String t = DateFormatUtils.formatTime(time);
                float v = r.getValue();
                // A weight of zero or below is stored as an empty string, which later blocks the
                // BMI calculation for that day.
                String weightStr = v > 0 ? String.valueOf(v) : "";
                GlucoseDailyRecord day = getOrCreateGlucoseDay(map, date);
                // Only a morning weight also fills the generic weight fields. The BMI step falls
                // back to those fields when no morning value exists.
                switch (DateFormatUtils.getPeriodIndex(time)) {
                    case 0:
                        day.setWeight(weightStr);
                        day.setWeightTime(t);
                        day.setWeightMorning(weightStr);
                        day.setWeightMorningTime(t);
                        break;
                    case 1:
                        day.setWeightNoon(weightStr);
                        day.setWeightNoonTime(t);
                        break;
                    default:
                        day.setWeightEvening(weightStr);
                        day.setWeightEveningTime(t);
                        break;
                }
            }
        }

        // 注入用药记录
        List<MedicationRecord> medRecords = medicationViewModel.getRecordsByTimeRange(sd, ed);
        if (medRecords != null) {
            for (MedicationRecord r : medRecords) {
                String time = r.getTime();
                if (time == null || time.length() < 10) continue;
                String date = time.substring(0, 10);
                String t = DateFormatUtils.formatTime(time);
                String name = r.getValue() != null ? r.getValue() : "";
                String tag = r.getTag();
                GlucoseDailyRecord day = getOrCreateGlucoseDay(map, date);
                if (tag == null) continue;
                switch (tag) {
                    case "早上用药":
                        day.setMedMorningTime(t);
                        day.setMedMorning(name);
                        break;
                    case "中午用药":
                        day.setMedNoonTime(t);
                        day.setMedNoon(name);
                        break;
                    case "晚上用药":
                        day.setMedEveningTime(t);
                        day.setMedEvening(name);
                        break;
                }
            }
        }

        // 填充 BMI + 身高
        int heightCm = UserProfileManager.getInstance().getHeight();
        String heightStr = heightCm > 0 ? String.valueOf(heightCm) : "";
        for (GlucoseDailyRecord day : map.values()) {
            day.setHeight(heightStr);
            // A non-null but empty morning weight is picked over the generic weight and yields no
            // BMI. A weight that cannot be parsed also leaves BMI empty, because the exception is
            // swallowed.
            String w = day.getWeightMorning() != null ? day.getWeightMorning() : day.getWeight();
            String bmi = "";
            if (w != null && !w.isEmpty() && heightCm > 0) {
                try {
                    // BMI is weight divided by height in metres squared; for example, 70 and 175
                    // cm give 70 / 3.0625 = 22.857, which formats to "22.9" using the default
                    // locale.
                    double bmiVal = Double.parseDouble(w) / ((heightCm / 100.0) * (heightCm / 100.0));
                    bmi = String.format("%.1f", bmiVal);
                } catch (NumberFormatException ignored) {
                }
            }
            day.setBmi(bmi);
        }

        // Sorted with a different DateKeyComparator variant from the other builders before
        // returning.
        ArrayList<GlucoseDailyRecord> result = new ArrayList<>(map.values());
        result.sort(new DateKeyComparator(4));
        return result;
    }

    /**
     * Same grouping as the blood pressure builder: the first ten characters are the day key,
     * characters 11 to 15 are the clock, and the period index picks the slot. Values pass through
     * stripUnits first.
     */
    public final ArrayList<UricAcidDailyRecord> buildUricAcidDailyRecords(String sd, String ed) {
        List<UricAcidRecord> records = uricAcidViewModel.getRecordsByTimeRange(sd, ed);
        HashMap<String, UricAcidDailyRecord> map = new HashMap<>();

        if (records != null) {
            for (UricAcidRecord r : records) {
                String time = r.getTime();
                if (time == null || time.length() < 10) continue;
                String date = time.substring(0, 10);
                UricAcidDailyRecord day = map.get(date);
                if (day == null) {
                    day = new UricAcidDailyRecord(DateFormatUtils.formatShortDate(date));
                    day.setFullDate(date);
                    map.put(date, day);
                }
                String t = time.length() >= 16 ? time.substring(11, 16) : "";
                String value = stripUnits(r.getValue());
                String status = r.getStatus();
                switch (DateFormatUtils.getPeriodIndex(time)) {
                    case 0:
                        day.setMorningTime(t);
                        day.setMorningValue(value);
                        day.setMorningStatus(status);
                        break;
                    case 1:
                        day.setNoonTime(t);
                        day.setNoonValue(value);
                        day.setNoonStatus(status);
                        break;
                    default:
                        day.setEveningTime(t);
                        day.setEveningValue(value);
                        day.setEveningStatus(status);
                        break;
                }
            }
        }

        ArrayList<UricAcidDailyRecord> result = new ArrayList<>(map.values());
        result.sort(new DateKeyComparator(6));
        return result;
    }

    /**
     * Safe to call repeatedly: it dismisses only a showing popup and always clears the field.
     */
    public final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }

    /**
     * Null gives an empty string. Each unit substring is removed wherever it occurs and the result
     * is trimmed, so "6.2 mmol/L" becomes "6.2" and "420μmol/L" becomes "420".
     */
    public static String stripUnits(String value) {
        if (value == null) return "";
        return value.replace("mmol/L", "").replace("μmol/L", "")
                    .replace("mmol/l", "").replace("μmol/l", "")
                    .replace("kg", "").trim();
    }

    /**
     * The display label is built from characters 5-6 and 8-9 joined by a slash. Callers pass only
     * keys of at least ten characters, which keeps these substrings in range. The label is
     * computed even when the day already exists.
     */
    public static GlucoseDailyRecord getOrCreateGlucoseDay(
            HashMap<String, GlucoseDailyRecord> map, String date) {
        String displayDate = date.substring(5, 7) + "/" + date.substring(8, 10);
        GlucoseDailyRecord day = map.get(date);
        if (day == null) {
            day = new GlucoseDailyRecord(displayDate);
            day.setFullDate(date);
            map.put(date, day);
        }
        return day;
    }

    public final void loadData() {
        // A call made while a load is marked running returns at once; it is not queued for later.
        if (!isLoading.compareAndSet(false, true)) return;
        // The log call is wrapped so a logging failure cannot stop the load.
        try {
            Log.d("RecordFragment", "loadData start: currentTab=" + currentTab
                    + ", dateRange=" + startDate + "~" + endDate);
        } catch (Throwable ignored) {
        }
        // Full-day bounds: the start gets midnight of the first day and the end gets the last
        // second of the final day.
        String sd = startDate + " 00:00:00";
        String ed = endDate + " 23:59:59";
        final String sdFinal = sd;
        final String edFinal = ed;
        // Each load starts a new thread rather than using executor; UiTaskRunnable receives the
        // two bounds as a two-element array.
        Thread thread = new Thread(new UiTaskRunnable(this, 5, new String[]{sdFinal, edFinal}));
        thread.start();
    }

    /**
     * Maps the tab index to the label strings that renderTable switches on. Indices 0, 1, 2 and
     * anything unlisted all give the glucose label.
     */
    public final String getCurrentTabName() {
        switch (currentTab) {
            case 3: return "体重";
            case 4: return "用药";
            case 5: return "运动";
            case 6: return "饮食";
            default: return "血糖";
        }
    }

    /**
     * The transaction hides this fragment instead of removing it, so its view survives. When the
     * back stack pops, onHiddenChanged(false) fires and refreshes the page.
     */
    public final void replaceFragment(BaseFragment fragment, String tag) {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(this);
        transaction.add(R.id.fl_content, fragment, tag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    // ==================== ★ 会员卡片状态管理 ====================

    /**
     * 根据 MemberManager 会员身份切换报告卡片外观
     */
    public final void updateMemberCard() {
        // Trial users are treated as members here, so they also get the report styling and the
        // background summary load.
        boolean isMember = MemberManager.getInstance().isMemberOrTrial();
        Context ctx = requireContext();

        // 点击事件在 setupView 中统一绑定
        binding.layoutReportCard.setBackgroundResource(
                isMember ? R.drawable.bg_common_white_corner_8dp : R.drawable.bg_member_card_promo);
        binding.reportCardIcon.setImageResource(isMember ? R.drawable.ic_report : R.drawable.ic_vip);
        binding.reportCardIcon.setImageTintList(isMember
                ? ColorStateList.valueOf(
                ContextCompat.getColor(ctx, R.color.palette_primary))
                : null);
        binding.reportCardIcon.setBackgroundResource(isMember ? 0 : R.drawable.bg_member_icon_badge);
        // The 7 dp padding applies only to non-members, insetting the VIP icon inside its badge
        // background.
        int iconPadding = isMember ? 0 : (int) (7 * getResources().getDisplayMetrics().density);
        binding.reportCardIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        binding.reportCardTitle.setTextColor(ContextCompat.getColor(ctx, isMember ? R.color.palette_text_primary : R.color.member_gold_brown));
        binding.reportCardSummary.setTextColor(ContextCompat.getColor(ctx, isMember ? R.color.palette_text_secondary : R.color.member_gold_brown_light));
        binding.reportCardArrow.setImageTintList(isMember
                ? null
                : ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.member_gold_deep)));

        // Non-members see fixed guest text. Members see a loading text while RecordTask code 0
        // runs on the single-thread executor.
        if (!isMember) {
            binding.reportCardSummary.setText(R.string.report_card_guest);
        } else {
            // 后台线程加载摘要
            binding.reportCardSummary.setText(R.string.report_card_loading);
            executor.execute(new RecordTask(this, 0));
        }
    }

    /**
     * Debounce: each call cancels the previous pending task and posts a fresh one 200 ms out.
     * Three calls within 200 ms therefore produce one run, 200 ms after the last call.
     */
    public final void scheduleRefresh() {
        if (pendingRefresh != null) {
            mainHandler.removeCallbacks(pendingRefresh);
        }
        pendingRefresh = new RecordTask(this, 3);
        mainHandler.postDelayed(pendingRefresh, 200);
    }

    public final void selectTab(int position) {
        // Stores the position unclamped; only the title lookup below clamps it.
        currentTab = position;
        int safeTab = Math.max(0, Math.min(position, tabTitles.length - 1));
        binding.typeTitle.setText(tabTitles[safeTab]);
        // 设置记录标题
        int titleRes;
        switch (currentTab) {
            case 1: titleRes = R.string.record_title_blood_pressure; break;
            case 2: titleRes = R.string.record_title_uric_acid; break;
            case 3: titleRes = R.string.record_title_weight; break;
            case 4: titleRes = R.string.record_title_medication; break;
            case 5: titleRes = R.string.record_title_exercise; break;
            case 6: titleRes = R.string.record_title_diet; break;
            default: titleRes = R.string.record_title_glucose; break;
        }
        binding.recordTitle.setText(titleRes);
        // 除血压/尿酸外各类型复用 layoutGlucoseFiltered
        boolean showGlucoseLayout = (position != 1 && position != 2);
        binding.layoutGlucoseFiltered.setVisibility(showGlucoseLayout ? View.VISIBLE : View.GONE);
        binding.layoutBloodPressure.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        binding.layoutUricAcid.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        updateEmptyState();
        scheduleRefresh();
    }

    /**
     * Tabs 0 and 3 to 6 all check the shared glucoseAdapter list. An index outside 0..6 counts as
     * not empty.
     */
    public final void updateEmptyState() {
        boolean isEmpty;
        switch (currentTab) {
            case 0: isEmpty = glucoseAdapter.items.size() == 0; break;
            case 1: isEmpty = bloodPressureAdapter.items.size() == 0; break;
            case 2: isEmpty = uricAcidAdapter.items.size() == 0; break;
            case 3: case 4: case 5: case 6:
                isEmpty = glucoseAdapter.items.size() == 0; break;
            default: isEmpty = false; break;
        }
        // The empty hint and the data layouts are mutually exclusive: when the current tab's list
        // is empty, every data layout is hidden.
        binding.layoutEmptyHint.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // 有数据时，根据 currentTab 显示对应列表 layout
        boolean showGlucose = (currentTab != 1 && currentTab != 2) && !isEmpty;
        binding.layoutGlucoseFiltered.setVisibility(showGlucose ? View.VISIBLE : View.GONE);
        binding.layoutBloodPressure.setVisibility((currentTab == 1) && !isEmpty ? View.VISIBLE : View.GONE);
        binding.layoutUricAcid.setVisibility((currentTab == 2) && !isEmpty ? View.VISIBLE : View.GONE);

        // 先取消旧动画并重置位置，再决定是否启动新动画
        if (emptyIconAnimator != null) {
            emptyIconAnimator.cancel();
            emptyIconAnimator = null;
        }
        // Clears view animations and resets translation, so the icon starts from its resting
        // position whether or not a new float starts.
        binding.emptyIcon.clearAnimation();
        binding.emptyIcon.animate().cancel();
        binding.emptyIcon.setTranslationY(0);
        // The float runs only when the list is empty and the system allows animators. It moves 10
        // px (pixels, not dp) up over 2200 ms and reverses endlessly, so one full up-and-down
        // cycle takes 4400 ms.
        if (isEmpty && ValueAnimator.areAnimatorsEnabled()) {
            ObjectAnimator floatUp = ObjectAnimator.ofFloat(binding.emptyIcon,
                    "translationY", 0, -10);
            floatUp.setDuration(2200);
            floatUp.setRepeatMode(ObjectAnimator.REVERSE);
            floatUp.setRepeatCount(ObjectAnimator.INFINITE);
            floatUp.setInterpolator(new AccelerateDecelerateInterpolator());
            emptyIconAnimator = floatUp;
            floatUp.start();
        }
    }

    /** 更新月份标题和日期范围 */
    public final void updateDateRange() {
        // The month is shown as month + 1 because the stored value is zero-based.
        binding.monthTitle.setText(String.format(Locale.getDefault(),
                getString(R.string.month_title_format), year, month + 1));
        Calendar calStart = Calendar.getInstance();
        // The start is always day 1 of the selected month.
        calStart.set(year, month, 1);
        startDate = DateFormatUtils.formatDate(calStart);
        Calendar now = Calendar.getInstance();
        // The current month ends today; any other month ends on its real last day from
        // getActualMaximum, for example day 30 for a 30-day month.
        if (year == now.get(Calendar.YEAR) && month == now.get(Calendar.MONTH)) {
            endDate = DateFormatUtils.formatDate(now);
        } else {
            calStart.set(Calendar.DAY_OF_MONTH, calStart.getActualMaximum(Calendar.DAY_OF_MONTH));
            endDate = DateFormatUtils.formatDate(calStart);
        }
    }

}
