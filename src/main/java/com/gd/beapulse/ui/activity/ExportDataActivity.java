/*
 * Builds the data-export screen: checkboxes choose which record categories appear, three chips
 * choose a time range, and a table previews the records as three rows per day. setupViews obtains
 * the view models and database DAOs, wires the click and check listeners, fills the profile line
 * and schedules a delayed reload through scheduleRefresh. getDateRange turns the chosen range into
 * start and end timestamps, and collectRecords merges seven record types into one ExportDayRow per
 * date and flattens each into morning, noon and evening ExportDaySlot rows. The checkedStates
 * array is shared state: readCheckStates fills it, and updateSectionVisibility and syncSelectAll
 * read it, so it must be refreshed before either runs.
 */
package com.gd.beapulse.ui.activity;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityExportDataBinding;
import com.gd.beapulse.data.dao.DietDao;
import com.gd.beapulse.data.dao.ExerciseDao;
import com.gd.beapulse.data.dao.GlucoseDao;
import com.gd.beapulse.data.dao.MedicationDao;
import com.gd.beapulse.data.dao.WeightDao;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.BloodPressureRecord;
import com.gd.beapulse.data.entity.DietRecord;
import com.gd.beapulse.data.entity.ExerciseRecord;
import com.gd.beapulse.data.entity.ExportDaySlot;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.data.entity.MedicationRecord;
import com.gd.beapulse.data.entity.UricAcidRecord;
import com.gd.beapulse.data.entity.UserProfileManager;
import com.gd.beapulse.data.entity.WeightRecord;
import com.gd.beapulse.ui.base.BaseActivity;
import com.gd.beapulse.ui.viewmodel.BloodPressureViewModel;
import com.gd.beapulse.ui.viewmodel.DietViewModel;
import com.gd.beapulse.ui.viewmodel.ExerciseViewModel;
import com.gd.beapulse.ui.viewmodel.GlucoseViewModel;
import com.gd.beapulse.ui.viewmodel.MedicationViewModel;
import com.gd.beapulse.ui.viewmodel.UricAcidViewModel;
import com.gd.beapulse.ui.viewmodel.WeightViewModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ReportTextUtils;
import unnamed.CloudBaseProvider;
import unnamed.WeightFormatter;
import unnamed.DateKeyComparator;
import unnamed.ViewInsetsHelper;
import unnamed.ExportClickListener;
import unnamed.ExportSlotFragmentOpener;
import androidx.lifecycle.ViewModelProvider;
import unnamed.RecordObserver;
import unnamed.ExportDataLoadedAction;
import unnamed.ActivityStateHelper;
import unnamed.ExportDayRow;
import unnamed.AppConfig;
import unnamed.ListenerFactory;
import unnamed.SyncPrefs;
import unnamed.SwitchListener;
import unnamed.RecordListAdapter;

public class ExportDataActivity extends BaseActivity<ActivityExportDataBinding> implements FragmentManager.OnBackStackChangedListener {

    public static final int DEFAULT_RANGE = 0;

    /**
     * One flag per category checkbox, in the order glucose, blood pressure, uric acid, medication,
     * exercise, diet, weight; the cbs array in setupViews and readCheckStates both use this same
     * order, so the indices must stay aligned.
     */
    public final boolean[] checkedStates = new boolean[7];
    public RecordListAdapter adapter;
    /**
     * The pending delayed reload, kept so scheduleRefresh can cancel it before posting a new one.
     */
    public ExportDataLoadedAction refreshTask;
    /**
     * True only while syncSelectAll is setting the select-all switch from code, so a listener that
     * reads it can tell that update apart from a user tap.
     */
    public boolean syncingSelectAll = false;
    public int rangeIndex = 0; // 0=近7天, 1=近半月, 2=近一月
    public File exportFile;
    public final AtomicBoolean exporting = new AtomicBoolean(false);
    /**
     * Bound to the main looper, so posted reloads run on the UI thread where the views may be
     * touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ArrayList items = new ArrayList<>();
    public GlucoseViewModel glucoseViewModel;
    public BloodPressureViewModel bloodPressureViewModel;
    public UricAcidViewModel uricAcidViewModel;
    public DietViewModel dietViewModel;
    public ExerciseViewModel exerciseViewModel;
    public WeightViewModel weightViewModel;
    public MedicationViewModel medicationViewModel;
    public GlucoseDao glucoseRecordDao;
    public DietDao dietRecordDao;
    public ExerciseDao exerciseRecordDao;
    public WeightDao weightRecordDao;
    public MedicationDao medicationRecordDao;

    // 去掉单位，只保留数值
    public static String stripUnits(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("mmol/L", "").replace("\u03bcmol/L", "").replace("mmol/l", "").replace("\u03bcmol/l", "")
                .replace("kg", "").trim();
    }

    @Override
    public final ActivityExportDataBinding createBinding() {
        return ActivityExportDataBinding.inflate(getLayoutInflater());
    }

    @Override
    public final boolean usesThemeRecreate() {
        return false;
    }

    @Override
    public final void setupViews() {
        // If the activity is not ready or the access check for export fails, nothing below runs,
        // so the view models, DAOs and adapter stay null and no listeners are attached.
        if (!ActivityStateHelper.isReady(this)
                || !CloudBaseProvider.checkAccess(this, getString(R.string.data_export), "export"))
            return;

        glucoseViewModel = new ViewModelProvider(this).get(GlucoseViewModel.class);
        bloodPressureViewModel = new ViewModelProvider(this).get(BloodPressureViewModel.class);
        uricAcidViewModel = new ViewModelProvider(this).get(UricAcidViewModel.class);
        dietViewModel = new ViewModelProvider(this).get(DietViewModel.class);
        exerciseViewModel = new ViewModelProvider(this).get(ExerciseViewModel.class);
        weightViewModel = new ViewModelProvider(this).get(WeightViewModel.class);
        medicationViewModel = new ViewModelProvider(this).get(MedicationViewModel.class);
        AppDatabase db = AppDatabase.getInstance(this);
        glucoseRecordDao = db.glucoseDao();
        dietRecordDao = db.dietDao();
        exerciseRecordDao = db.exerciseDao();
        weightRecordDao = db.weightDao();
        medicationRecordDao = db.medicationDao();

        // Both adapter callbacks get their own ExportSlotFragmentOpener bound to this activity.
        adapter = new RecordListAdapter(0);
        adapter.extra = new ExportSlotFragmentOpener(this);
        adapter.selection = new ExportSlotFragmentOpener(this);
        binding.recyclerAll.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerAll.setAdapter(adapter);

        // Each control gets an ExportClickListener with its own index from 0 to 8, and the
        // listener tells the actions apart by that index; a new control needs an unused index.
        binding.ivBack.setOnClickListener(new ExportClickListener(this, 0));
        binding.btnExport.setOnClickListener(new ExportClickListener(this, 1));
        binding.btnOpenFile.setOnClickListener(new ExportClickListener(this, 2));
        binding.btnShareFile.setOnClickListener(new ExportClickListener(this, 3));
        binding.btnContinueExport.setOnClickListener(new ExportClickListener(this, 4));
        binding.btnOpenFolder.setOnClickListener(new ExportClickListener(this, 5));
        binding.chipWeek.setOnClickListener(new ExportClickListener(this, 6));
        binding.chipHalfMonth.setOnClickListener(new ExportClickListener(this, 7));
        binding.chipMonth.setOnClickListener(new ExportClickListener(this, 8));

        ViewInsetsHelper.applyStatusBarInset(binding.statusBarSpacer);

        // 显示用户信息
        UserProfileManager p = UserProfileManager.getInstance();
        String name = p.getUserName();
        if (name == null || name.isEmpty()) name = AppConfig.getInstance().username;
        if (name == null || name.isEmpty()) name = "--";
        
        String gender = p.getGenderText();
        if (gender.equals("未设置")) gender = "--";
        
        String age = "--";
        if (p.getAge() > 0) age = getString(R.string.age_format, p.getAge());
        
        String height = "--";
        if (p.getHeight() > 0) height = p.getHeight() + "cm";
        
        binding.tvProfileInfo.setText(getString(R.string.profile_info_format, name, gender, age, height));

        // The checkbox order matches the indices of checkedStates, and the select-all switch
        // receives the whole array so it can act on every box.
        final CheckBox[] cbs = {binding.cbGlucose, binding.cbBp, binding.cbUa, binding.cbMedication, binding.cbExercise, binding.cbDiet, binding.cbWeight};
        binding.btnSelectAll.setOnCheckedChangeListener(new SwitchListener(this, 1, cbs));
        for (int i = 0; i < cbs.length; i++)
            cbs[i].setOnCheckedChangeListener(new ListenerFactory(1, this));

        // Order matters: checkedStates must be read from the checkboxes before
        // updateSectionVisibility and syncSelectAll read it, and the adapter created above must
        // already exist for the column visibility copy.
        readCheckStates();
        updateSectionVisibility();
        syncSelectAll();
        scheduleRefresh();
        SyncPrefs.INSTANCE.observe(this, new RecordObserver(4, this));
    }

    @Override
    public final void onBackPressed() {
        // Pops an open input fragment first, so back closes the overlay before it leaves the
        // screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
    }

    /**
     * When the input overlay closes, the overlay is hidden and the table reloads so the entry
     * just saved shows.
     */
    @Override
    public final void onBackStackChanged() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            binding.fragmentOverlay.setVisibility(View.GONE);
            scheduleRefresh();
        }
    }

    /**
     * Copies each checkbox state into checkedStates at the index the other methods expect.
     */
    public final void readCheckStates() {
        checkedStates[0] = binding.cbGlucose.isChecked();
        checkedStates[1] = binding.cbBp.isChecked();
        checkedStates[2] = binding.cbUa.isChecked();
        checkedStates[3] = binding.cbMedication.isChecked();
        checkedStates[4] = binding.cbExercise.isChecked();
        checkedStates[5] = binding.cbDiet.isChecked();
        checkedStates[6] = binding.cbWeight.isChecked();
    }

    public final void syncSelectAll() {
        // The switch is on only when every category is checked; one unchecked box turns it off.
        boolean all = true;
        for (boolean c : checkedStates) if (!c) { all = false; break; }
        // The flag is raised around setChecked because a change listener fires from inside that
        // call when the state actually changes.
        syncingSelectAll = true;
        binding.btnSelectAll.setChecked(all);
        syncingSelectAll = false;
    }

    /**
     * The glucose checkbox controls both the fasting and the post-meal glucose headers, and the
     * diet checkbox controls both the meal and the snack headers.
     */
    public final void updateSectionVisibility() {
        boolean showFasting = checkedStates[0];
        boolean showPostmeal = checkedStates[0];
        boolean showBp = checkedStates[1];
        boolean showUa = checkedStates[2];
        boolean showMed = checkedStates[3];
        boolean showExercise = checkedStates[4];
        boolean showDiet = checkedStates[5];
        boolean showWeight = checkedStates[6];

        binding.hdrFasting.setVisibility(showFasting ? View.VISIBLE : View.GONE);
        binding.hdrPostmeal.setVisibility(showPostmeal ? View.VISIBLE : View.GONE);
        binding.hdrBp.setVisibility(showBp ? View.VISIBLE : View.GONE);
        binding.hdrUa.setVisibility(showUa ? View.VISIBLE : View.GONE);
        binding.hdrMed.setVisibility(showMed ? View.VISIBLE : View.GONE);
        binding.hdrExercise.setVisibility(showExercise ? View.VISIBLE : View.GONE);
        binding.hdrDiet.setVisibility(showDiet ? View.VISIBLE : View.GONE);
        binding.hdrSnack.setVisibility(showDiet ? View.VISIBLE : View.GONE);
        binding.hdrWeight.setVisibility(showWeight ? View.VISIBLE : View.GONE);

        // 列表共 11 列，前两列始终显示
        boolean[] colVis = new boolean[11];
        for (int i = 0; i < colVis.length; i++) colVis[i] = true;
        colVis[2]  = showFasting;
        colVis[3]  = showPostmeal;
        colVis[4]  = showBp;
        colVis[5]  = showUa;
        colVis[6]  = showMed;
        colVis[7]  = showExercise;
        colVis[8]  = showDiet;
        colVis[9]  = showDiet;
        colVis[10] = showWeight;
        // The adapter's visibility array must be a boolean array of at least 11 entries, or the
        // cast or the copy throws.
        System.arraycopy(colVis, 0, (boolean[]) adapter.visibility, 0, 11);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns start and end as "yyyy-MM-dd HH:mm:ss" strings, with the end at 23:59:59 today and
     * the start at 00:00:00 after stepping back by the range.
     */
    public final String[] getDateRange() {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Calendar endCal = Calendar.getInstance();
        endCal.set(Calendar.HOUR_OF_DAY, 23);
        endCal.set(Calendar.MINUTE, 59);
        endCal.set(Calendar.SECOND, 59);
        String endDate = fmt.format(endCal.getTime());

        Calendar startCal = Calendar.getInstance();
        // With rangeIndex 0 on day D the start is day D-7, so eight calendar days are covered
        // including today; index 1 steps back 15 days, index 2 one calendar month, and Calendar
        // clamps the day, so day 31 lands on the last day of a shorter previous month; any other
        // index leaves the start at today's midnight.
        switch (rangeIndex) {
            case 0: startCal.add(Calendar.DAY_OF_MONTH, -7); break;
            case 1: startCal.add(Calendar.DAY_OF_MONTH, -15); break;
            case 2: startCal.add(Calendar.MONTH, -1); break;
        }
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        String startDate = fmt.format(startCal.getTime());

        return new String[]{startDate, endDate};
    }

    /**
     * Queries all seven view models with the same range and returns three ExportDaySlot rows for
     * every date that has at least one record with a usable time.
     */
    public final ArrayList collectRecords(String startDate, String endDate) {
        List glucoseRecords = glucoseViewModel.getRecordsByTimeRange(startDate, endDate);
        List dietRecords = dietViewModel.getRecordsByTimeRange(startDate, endDate);
        List exerciseRecords = exerciseViewModel.getRecordsByTimeRange(startDate, endDate);
        List weightRecords = weightViewModel.getRecordsByTimeRange(startDate, endDate);
        List medicationRecords = medicationViewModel.getRecordsByTimeRange(startDate, endDate);
        List bpRecords = bloodPressureViewModel.getRecordsByTimeRange(startDate, endDate);
        List uaRecords = uricAcidViewModel.getRecordsByTimeRange(startDate, endDate);

        ArrayList allRecords = new ArrayList();
        if (glucoseRecords != null) allRecords.addAll(glucoseRecords);
        // Diet, exercise, weight and medication records are copied into GlucoseRecord objects
        // holding only tag, value and time, so the single tag-based loop below can place all of
        // them.
        if (dietRecords != null) {
            for (Object obj : dietRecords) {
                DietRecord dr = (DietRecord) obj;
                GlucoseRecord gr = new GlucoseRecord();
                gr.setTag(dr.getTag());
                gr.setValue(dr.getValue());
                gr.setTime(dr.getTime());
                allRecords.add(gr);
            }
        }
        if (exerciseRecords != null) {
            for (Object obj : exerciseRecords) {
                ExerciseRecord er = (ExerciseRecord) obj;
                GlucoseRecord gr = new GlucoseRecord();
                gr.setTag(er.getTag());
                gr.setValue(er.getValue());
                gr.setTime(er.getTime());
                allRecords.add(gr);
            }
        }
        if (weightRecords != null) {
            for (Object obj : weightRecords) {
                WeightRecord wr = (WeightRecord) obj;
                GlucoseRecord gr = new GlucoseRecord();
                gr.setTag(wr.getTag());
                // Weights of zero or below become an empty value rather than a formatted number.
                gr.setValue(wr.getValue() > 0 ? WeightFormatter.format(wr.getValue()) : "");
                gr.setTime(wr.getTime());
                allRecords.add(gr);
            }
        }
        if (medicationRecords != null) {
            for (Object obj : medicationRecords) {
                MedicationRecord mr = (MedicationRecord) obj;
                GlucoseRecord gr = new GlucoseRecord();
                gr.setTag(mr.getTag());
                gr.setValue(mr.getValue());
                gr.setTime(mr.getTime());
                allRecords.add(gr);
            }
        }

        // Keyed by the "yyyy-MM-dd" prefix of each time, so every record of a calendar day lands
        // in the same ExportDayRow.
        HashMap rowMap = new HashMap();
        for (Object obj : allRecords) {
            GlucoseRecord record = (GlucoseRecord) obj;
            String time = record.getTime();
            // A time shorter than 10 characters has no full date and is skipped; for a time of the
            // form "yyyy-MM-dd HH:mm:ss" the key is "yyyy-MM-dd", the label "MM/dd" and the cell
            // time "HH:mm".
            if (time == null || time.length() < 10) continue;

            String dateKey = time.substring(0, 10);
            String dateLabel = dateKey.substring(5, 7) + "/" + dateKey.substring(8, 10);
            String value = stripUnits(record.getValue());
            String tag = record.getTag();
            // Times shorter than 16 characters get an empty cell time instead of throwing on
            // substring.
            String timeStr = time.length() >= 16 ? time.substring(11, 16) : "";

            ExportDayRow row = (ExportDayRow) rowMap.get(dateKey);
            // The day row is created before the tag is checked, so a record with a null or unknown
            // tag still adds a day whose cells stay empty.
            if (row == null) {
                row = new ExportDayRow(dateLabel, dateKey);
                rowMap.put(dateKey, row);
            }

            if (tag == null) continue;
            // Each tag fills one value and one time field; when two records share a tag on the
            // same day, the one later in the list overwrites the earlier, whatever their times.
            switch (tag) {
                case "午餐前血糖": row.lunchPreGlucose = value; row.lunchPreGlucoseTime = timeStr; break;
                case "午餐后血糖": row.lunchPostGlucose = value; row.lunchPostGlucoseTime = timeStr; break;
                case "早餐前血糖": row.breakfastPreGlucose = value; row.breakfastPreGlucoseTime = timeStr; break;
                case "早餐后血糖": row.breakfastPostGlucose = value; row.breakfastPostGlucoseTime = timeStr; break;
                case "晚餐前血糖": row.dinnerPreGlucose = value; row.dinnerPreGlucoseTime = timeStr; break;
                case "晚餐后血糖": row.dinnerPostGlucose = value; row.dinnerPostGlucoseTime = timeStr; break;
                case "午餐":       row.lunch = value; row.lunchTime = timeStr; break;
                case "早餐":       row.breakfast = value; row.breakfastTime = timeStr; break;
                case "晚餐":       row.dinner = value; row.dinnerTime = timeStr; break;
                case "上午加餐":   row.morningSnack = value; row.morningSnackTime = timeStr; break;
                case "下午加餐":   row.afternoonSnack = value; row.afternoonSnackTime = timeStr; break;
                case "中午用药":   row.noonMedication = value; row.noonMedicationTime = timeStr; break;
                case "中午运动":   row.noonExercise = value; row.noonExerciseTime = timeStr; break;
                case "早上用药":   row.morningMedication = value; row.morningMedicationTime = timeStr; break;
                case "早上运动":   row.morningExercise = value; row.morningExerciseTime = timeStr; break;
                case "晚上加餐":   row.eveningSnack = value; row.eveningSnackTime = timeStr; break;
                case "晚上用药":   row.eveningMedication = value; row.eveningMedicationTime = timeStr; break;
                case "晚上运动":   row.eveningExercise = value; row.eveningExerciseTime = timeStr; break;
                case "空腹体重":   row.weight = value; row.weightTime = timeStr; break;
            }
        }
        if (bpRecords != null) {
            for (Object obj : bpRecords) {
                BloodPressureRecord br = (BloodPressureRecord) obj;
                String time = br.getTime();
                if (time == null || time.length() < 10) continue;

                String dateKey = time.substring(0, 10);
                ExportDayRow row = (ExportDayRow) rowMap.get(dateKey);
                if (row == null) {
                    row = new ExportDayRow(dateKey.substring(5, 7) + "/" + dateKey.substring(8, 10), dateKey);
                    rowMap.put(dateKey, row);
                }

                // A missing systolic or diastolic value becomes empty, so only a diastolic of 80
                // yields "/80".
                String sys = br.getSystolic() != null ? br.getSystolic() : "";
                String dia = br.getDiastolic() != null ? br.getDiastolic() : "";
                String pulse = br.getPulse();
                String bp = sys + "/" + dia;
                // The pulse is appended through ReportTextUtils.join with a heart separator only
                // when it is present, non-empty and not "0".
                if (pulse != null && !pulse.isEmpty() && !"0".equals(pulse)) {
                    bp = ReportTextUtils.join(bp, " \u2665 ", pulse);
                }

                // 每个时段只保留最新的一条
                int slot = ExportDaySlot.slotIndexOf(time);
                if (slot == 0) {
                    // The stored bp times are full timestamps, not the "HH:mm" strings the tag
                    // loop keeps, and they are passed on as cell times unchanged.
                    if (row.bpMorningTime == null || time.compareTo(row.bpMorningTime) > 0) { row.bpMorning = bp; row.bpMorningTime = time; }
                } else if (slot == 1) {
                    if (row.bpNoonTime == null || time.compareTo(row.bpNoonTime) > 0) { row.bpNoon = bp; row.bpNoonTime = time; }
                } else {
                    if (row.bpEveningTime == null || time.compareTo(row.bpEveningTime) > 0) { row.bpEvening = bp; row.bpEveningTime = time; }
                }
            }
        }
        if (uaRecords != null) {
            for (Object obj : uaRecords) {
                UricAcidRecord ur = (UricAcidRecord) obj;
                String time = ur.getTime();
                if (time == null || time.length() < 10) continue;

                String dateKey = time.substring(0, 10);
                ExportDayRow row = (ExportDayRow) rowMap.get(dateKey);
                if (row == null) {
                    row = new ExportDayRow(dateKey.substring(5, 7) + "/" + dateKey.substring(8, 10), dateKey);
                    rowMap.put(dateKey, row);
                }

                // Uric-acid values lose their units through stripUnits and then follow the same
                // latest-per-slot rule as blood pressure.
                String value = stripUnits(ur.getValue());
                int slot = ExportDaySlot.slotIndexOf(time);
                if (slot == 0) {
                    if (row.uaMorningTime == null || time.compareTo(row.uaMorningTime) > 0) { row.uaMorning = value; row.uaMorningTime = time; }
                } else if (slot == 1) {
                    if (row.uaNoonTime == null || time.compareTo(row.uaNoonTime) > 0) { row.uaNoon = value; row.uaNoonTime = time; }
                } else {
                    if (row.uaEveningTime == null || time.compareTo(row.uaEveningTime) > 0) { row.uaEvening = value; row.uaEveningTime = time; }
                }
            }
        }

        ArrayList dateKeys = new ArrayList(rowMap.keySet());
        // Dates are ordered by DateKeyComparator in mode 1; the rows are built in that order.
        Collections.sort(dateKeys, new DateKeyComparator(1));

        ArrayList exportRecords = new ArrayList();

        for (Object obj : dateKeys) {
            String dateKey = (String) obj;
            ExportDayRow row = (ExportDayRow) rowMap.get(dateKey);

            // Cell time indices stay the same across the three rows: 0 pre-meal or fasting
            // glucose, 1 post-meal glucose, 2 exercise, 3 meal, 4 snack, 5 weight, 6 medication, 7
            // blood pressure, 8 uric acid.
            ExportDaySlot slotMorning = new ExportDaySlot();
            slotMorning.setDate(row.dateLabel);
            slotMorning.setFullDate(row.fullDate);
            slotMorning.setShowDate(false);
            slotMorning.setSlot("早上");
            // Only the morning row carries weight, and it puts the before-breakfast glucose in the
            // fasting field while noon and evening use the pre-meal field.
            slotMorning.setWeight(row.weight);
            slotMorning.setFastingGlucose(row.breakfastPreGlucose);
            slotMorning.setMedication(row.morningMedication);
            slotMorning.setMeal(row.breakfast);
            slotMorning.setPostMealGlucose(row.breakfastPostGlucose);
            slotMorning.setExercise(row.morningExercise);
            slotMorning.setSnack(row.morningSnack);
            slotMorning.setBpMorning(row.bpMorning);
            slotMorning.setUaMorning(row.uaMorning);
            slotMorning.setCellTime(5, row.weightTime);
            slotMorning.setCellTime(0, row.breakfastPreGlucoseTime);
            slotMorning.setCellTime(6, row.morningMedicationTime);
            slotMorning.setCellTime(3, row.breakfastTime);
            slotMorning.setCellTime(1, row.breakfastPostGlucoseTime);
            slotMorning.setCellTime(2, row.morningExerciseTime);
            slotMorning.setCellTime(4, row.morningSnackTime);
            slotMorning.setCellTime(7, row.bpMorningTime);
            slotMorning.setCellTime(8, row.uaMorningTime);
            exportRecords.add(slotMorning);

            ExportDaySlot slotNoon = new ExportDaySlot();
            slotNoon.setDate(row.dateLabel);
            slotNoon.setFullDate(row.fullDate);
            // Of the three rows of a day only the noon row has showDate set to true.
            slotNoon.setShowDate(true);
            slotNoon.setSlot("中午");
            slotNoon.setPreMealGlucose(row.lunchPreGlucose);
            slotNoon.setMedication(row.noonMedication);
            slotNoon.setMeal(row.lunch);
            slotNoon.setPostMealGlucose(row.lunchPostGlucose);
            slotNoon.setExercise(row.noonExercise);
            // The noon row shows the afternoon snack, and the evening row shows the evening snack.
            slotNoon.setSnack(row.afternoonSnack);
            slotNoon.setBpNoon(row.bpNoon);
            slotNoon.setUaNoon(row.uaNoon);
            slotNoon.setCellTime(0, row.lunchPreGlucoseTime);
            slotNoon.setCellTime(6, row.noonMedicationTime);
            slotNoon.setCellTime(3, row.lunchTime);
            slotNoon.setCellTime(1, row.lunchPostGlucoseTime);
            slotNoon.setCellTime(2, row.noonExerciseTime);
            slotNoon.setCellTime(4, row.afternoonSnackTime);
            slotNoon.setCellTime(7, row.bpNoonTime);
            slotNoon.setCellTime(8, row.uaNoonTime);
            exportRecords.add(slotNoon);

            ExportDaySlot slotEvening = new ExportDaySlot();
            slotEvening.setDate(row.dateLabel);
            slotEvening.setFullDate(row.fullDate);
            slotEvening.setShowDate(false);
            slotEvening.setSlot("晚上");
            slotEvening.setPreMealGlucose(row.dinnerPreGlucose);
            slotEvening.setMedication(row.eveningMedication);
            slotEvening.setMeal(row.dinner);
            slotEvening.setPostMealGlucose(row.dinnerPostGlucose);
            slotEvening.setExercise(row.eveningExercise);
            slotEvening.setSnack(row.eveningSnack);
            slotEvening.setBpEvening(row.bpEvening);
            slotEvening.setUaEvening(row.uaEvening);
            slotEvening.setCellTime(0, row.dinnerPreGlucoseTime);
            slotEvening.setCellTime(6, row.eveningMedicationTime);
            slotEvening.setCellTime(3, row.dinnerTime);
            slotEvening.setCellTime(1, row.dinnerPostGlucoseTime);
            slotEvening.setCellTime(2, row.eveningExerciseTime);
            slotEvening.setCellTime(4, row.eveningSnackTime);
            slotEvening.setCellTime(7, row.bpEveningTime);
            slotEvening.setCellTime(8, row.uaEveningTime);
            exportRecords.add(slotEvening);
        }

        return exportRecords;
    }

    /**
     * Cancels any pending reload and posts a new one 200 ms later, so toggling three checkboxes in
     * quick succession causes one reload rather than three.
     */
    public final void scheduleRefresh() {
        if (refreshTask != null) handler.removeCallbacks(refreshTask);
        refreshTask = new ExportDataLoadedAction(this, 1);
        handler.postDelayed(refreshTask, 200);
    }

    public final void updateEmptyState() {
        // The empty hint always uses the glucose icon and texts, whichever categories are checked,
        // and the table's scroll view is hidden while the hint shows.
        boolean isEmpty = adapter.items.size() == 0;
        binding.layoutEmptyHint.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (isEmpty) {
            binding.ivEmptyIcon.setImageResource(R.drawable.ic_glucose_icon);
            binding.tvEmptyTitle.setText(getString(R.string.empty_glucose_title));
            binding.tvEmptyTip.setText(getString(R.string.empty_glucose_tip));
            binding.scrollAll.setVisibility(View.GONE);
        } else {
            binding.scrollAll.setVisibility(View.VISIBLE);
        }
    }

    public final void setRangeIndex(int index) {
        // Choosing the chip that is already selected returns early, so it neither restyles the
        // chips nor schedules a reload.
        if (rangeIndex == index) return;
        rangeIndex = index;
        int selectedColor = ContextCompat.getColor(this, R.color.palette_text_white);
        int normalColor = ContextCompat.getColor(this, R.color.palette_text_secondary);
        // Each chip is paired with its range index; the matching one gets the rounded background,
        // white bold text, and the others a transparent background with secondary normal text.
        Object[][] chips = {{binding.chipWeek, 0}, {binding.chipHalfMonth, 1}, {binding.chipMonth, 2}};
        for (Object[] entry : chips) {
            boolean selected = rangeIndex == (Integer) entry[1];
            TextView tv = (TextView) entry[0];
            tv.setBackgroundResource(selected ? R.drawable.bg_common_corner_8dp : android.R.color.transparent);
            tv.setTextColor(selected ? selectedColor : normalColor);
            tv.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        // Runs after the typefaces are reset and before the reload is scheduled.
        applyFontScaleToChildren();
        scheduleRefresh();
    }

    public final void setExporting(boolean state) {
        // While exporting, the export button is hidden and disabled and every category checkbox
        // and the select-all switch are disabled, so the selection cannot change mid-export.
        binding.layoutExporting.setVisibility(state ? View.VISIBLE : View.GONE);
        binding.btnExport.setVisibility(state ? View.GONE : View.VISIBLE);
        binding.btnExport.setEnabled(!state);
        binding.btnExport.setAlpha(state ? 0.5f : 1.0f);
        binding.cbGlucose.setEnabled(!state);
        binding.cbBp.setEnabled(!state);
        binding.cbUa.setEnabled(!state);
        binding.cbMedication.setEnabled(!state);
        binding.cbExercise.setEnabled(!state);
        binding.cbDiet.setEnabled(!state);
        binding.cbWeight.setEnabled(!state);
        binding.btnSelectAll.setEnabled(!state);
        // Starting an export hides the success panel; ending one with false leaves that panel as
        // it is.
        if (state) binding.layoutExportSuccess.setVisibility(View.GONE);
    }
}
