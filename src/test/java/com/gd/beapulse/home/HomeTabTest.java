/*
 * Exercises the home screen's metric cards and their content fragments under Robolectric. Most
 * tests save records for a user id through a view model's synchronous insert, attach a
 * HomeFragment with startHome, tap a card and call settle so background loads reach the views.
 * They then find the child fragment by its tag and compare its texts with values worked out from
 * the saved records. Card order, card visibility and glucose thresholds live in preferences and
 * are written directly or through the manage screen; tests that change order or visibility restore
 * it at the end.
 */
package com.gd.beapulse.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.gd.beapulse.R;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.member.ui.MemberCenterActivity;
import com.gd.beapulse.ui.fragment.HomeFragment;
import com.gd.beapulse.ui.viewmodel.GlucoseViewModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import com.gd.beapulse.BeapulseApplication;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.AppConfig;
import unnamed.GlucoseThresholdStore;
import unnamed.PrefsManager;
import unnamed.MetricTouchCallback;
import unnamed.MetricsAdapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gd.beapulse.common.databinding.FragmentWeightContentBinding;
import com.gd.beapulse.data.entity.MedicationRecord;
import com.gd.beapulse.data.entity.WeightRecord;
import com.gd.beapulse.ui.activity.HomeMetricsManageActivity;
import com.gd.beapulse.ui.fragment.MedicationContentFragment;
import com.gd.beapulse.ui.fragment.WeightContentFragment;
import com.gd.beapulse.ui.viewmodel.MedicationViewModel;
import com.gd.beapulse.ui.viewmodel.WeightViewModel;
import com.github.mikephil.charting.data.LineDataSet;
import com.gd.beapulse.common.databinding.FragmentDietContentBinding;
import com.gd.beapulse.common.databinding.FragmentExerciseContentBinding;
import com.gd.beapulse.common.databinding.FragmentGlucoseSubDataBinding;
import com.gd.beapulse.common.databinding.FragmentUricAcidContentBinding;
import com.gd.beapulse.data.entity.DietRecord;
import com.gd.beapulse.data.entity.ExerciseRecord;
import com.gd.beapulse.data.entity.UricAcidRecord;
import com.gd.beapulse.ui.fragment.DietContentFragment;
import com.gd.beapulse.ui.fragment.ExerciseContentFragment;
import com.gd.beapulse.ui.fragment.GlucoseSubDataFragment;
import com.gd.beapulse.ui.fragment.UricAcidContentFragment;
import com.gd.beapulse.ui.viewmodel.DietViewModel;
import com.gd.beapulse.ui.viewmodel.ExerciseViewModel;
import com.gd.beapulse.ui.viewmodel.UricAcidViewModel;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Home's cards, card management and the member banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void agreed() {
        // Home is reached only after consent, which initialises the session store
        BeapulseApplication.initAfterPrivacyAgreed(RuntimeEnvironment.getApplication());
    }

    /**
     * Adds a fresh HomeFragment to the activity's content view under the tag "HomeFragment".
     * commitNow runs the transaction at once, so the returned fragment's binding is ready for
     * clicks and assertions.
     */
    private static HomeFragment startHome(AppCompatActivity activity) {
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home, "HomeFragment").commitNow();
        return home;
    }

    /**
     * Each round sleeps 50 ms so background threads can finish, then runs every task posted to the
     * main looper. Twenty rounds give about one second; two suffice where only preferences are
     * reread.
     */
    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The glucose card shows the latest reading and its change from the one before. */
    @Test
    public void glucoseCardShowsLatestValueAndChange() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GlucoseViewModel vm = new ViewModelProvider(activity).get(GlucoseViewModel.class);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        AppConfig.getInstance().userId = "u1"; // records belong to the signed-in user
        GlucoseRecord earlier = new GlucoseRecord();
        earlier.setUserId("u1");
        earlier.setTime(today + " 07:00:00");
        earlier.setValue("5.0");
        earlier.setTag("早餐前血糖");
        GlucoseRecord latest = new GlucoseRecord();
        latest.setUserId("u1");
        latest.setTime(today + " 09:30:00");
        latest.setValue("6.5");
        latest.setTag("早餐后血糖");
        vm.insertSync(earlier);
        vm.insertSync(latest);

        HomeFragment home = startHome(activity);
        settle(20);

        // The 09:30 reading is later than the 07:00 one, so the card shows 6.5 and its change 6.5
        // − 5.0 = 1.5.
        assertTrue(home.binding.tvGlucoseValue.getText().toString().startsWith("6.5"));
        assertTrue(home.binding.tvGlucoseDiff.getText().toString().contains("1.5"));
        AppConfig.getInstance().userId = null;
    }

    /** A card switched off in the manage screen's store is hidden when Home resumes. */
    @Test
    public void hiddenCardLeavesHome() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment home = startHome(activity);
        // The hidden flag is written after Home is built, so the explicit onResume call below is
        // what makes the fragment reread it.
        PrefsManager.getInstance(activity).setTabVisible("blood_pressure", false);
        home.onResume();
        settle(2);
        assertEquals(View.GONE, home.binding.tabBloodPressure.getVisibility());
        // Restores the card so other tests find it visible.
        PrefsManager.getInstance(activity).setTabVisible("blood_pressure", true);
    }

    /** The member banner opens the member centre. */
    @Test
    public void memberBannerOpensMemberCentre() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment home = startHome(activity);
        home.binding.memberPromoBanner.performClick();
        // Robolectric records the intent the click tried to launch instead of starting the
        // activity, and getNextStartedActivity returns that intent.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberCenterActivity.class.getName(), started.getComponent().getClassName());
        // The header date is filled while Home is created, so it is checked without any settling.
        assertFalse(home.binding.tvHeaderDate.getText().toString().isEmpty());
    }
    /** Tapping the weight card shows today's current weight, and 7 days its change and range. */
    @Test
    public void weightCardShowsTodayThenSevenDays() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppConfig.getInstance().userId = "u1";
        WeightViewModel vm = new ViewModelProvider(activity).get(WeightViewModel.class);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        WeightRecord earlier = new WeightRecord();
        earlier.setUserId("u1");
        // 3 × 86400000 ms puts this record three days back: outside today's view but inside the
        // 7-day one.
        earlier.setTime(day.format(new Date(System.currentTimeMillis() - 3 * 86400000L)) + " 08:00:00");
        earlier.setValue(70.0f);
        WeightRecord today = new WeightRecord();
        today.setUserId("u1");
        today.setTime(day.format(new Date()) + " 08:00:00");
        today.setValue(71.5f);
        vm.insertSync(earlier);
        vm.insertSync(today);

        HomeFragment home = startHome(activity);
        // The click shows the weight content fragment as a child of Home, registered under the tag
        // "weight".
        home.binding.tabWeight.performClick();
        settle(20);
        WeightContentFragment weight = (WeightContentFragment) home.getChildFragmentManager().findFragmentByTag("weight");
        FragmentWeightContentBinding b = (FragmentWeightContentBinding) weight.binding;
        assertEquals(View.VISIBLE, weight.requireView().getVisibility());
        // Today holds only the 71.5 record, so the shown value is 71.5 and there is no earlier
        // value to compare, which makes the change read "--".
        assertEquals("71.5", b.weightAvgText.getText().toString());
        assertEquals("--", b.weightChangeText.getText().toString());

        b.tabWeek.performClick();
        settle(20);
        // Over 7 days the change is 71.5 − 70.0 = +1.5, and the range runs from the low 70.0 to
        // the high 71.5.
        assertEquals("+1.5", b.weightChangeText.getText().toString());
        assertEquals("70.0-71.5", b.weightRangeText.getText().toString());
        AppConfig.getInstance().userId = null;
    }

    /**
     * Builds a morning medication record for u1 whose value holds an action word, the drug name
     * and a dose separated by spaces; the assertions below expect only the drug name to be shown.
     */
    private static MedicationRecord pill(String time) {
        MedicationRecord pill = new MedicationRecord();
        pill.setUserId("u1");
        pill.setTime(time);
        pill.setValue("吃药 Metformin 0.5g");
        pill.setTag("早上用药");
        return pill;
    }

    /** The calendar cell of the given day of the shown month. */
    private static FrameLayout dayCell(ViewGroup calendar, int day) {
        // The loop starts at child 2, so the calendar's first two children, the first being the
        // month row, are never searched. Every later child is a week row of FrameLayout cells.
        for (int r = 2; r < calendar.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                FrameLayout candidate = (FrameLayout) row.getChildAt(c);
                // A filled cell's first child is a group whose first child is the day-number
                // TextView. Cells without children are skipped.
                if (candidate.getChildCount() > 0 && ((TextView) ((ViewGroup) candidate.getChildAt(0)).getChildAt(0)).getText().toString().equals(String.valueOf(day)))
                    return candidate;
            }
        }
        // Null when no cell shows that day number.
        return null;
    }

    /** The medication calendar marks today's record, tapping the day opens its slot detail,
     *  and the month row's chooser switches to last month with its marked day. */
    @Test
    public void medicationCalendarMarksDayAndShowsDetail() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppConfig.getInstance().userId = "u1";
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // Day 10 of last month carries a record, while day 11 of the same month has none and
        // serves as the unmarked contrast.
        last.set(Calendar.DAY_OF_MONTH, 10);
        MedicationViewModel vm = new ViewModelProvider(activity).get(MedicationViewModel.class);
        vm.insertSync(pill(today + " 07:20:00"));
        vm.insertSync(pill(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(last.getTime()) + " 08:00:00"));

        HomeFragment home = startHome(activity);
        home.binding.tabMedication.performClick();
        settle(20);
        MedicationContentFragment med = (MedicationContentFragment) home.getChildFragmentManager().findFragmentByTag("medication");
        ViewGroup calendar = med.binding.calendarContainer;
        // today is yyyy-MM-dd, so the characters from index 8 are the day of month; for example
        // "07" parses to 7.
        FrameLayout cell = dayCell(calendar, Integer.parseInt(today.substring(8)));
        assertEquals(2, cell.getChildCount()); // the day circle and the record dot

        // The cell's first child is the day circle. Clicking it opens the slot detail dialog,
        // which ShadowDialog returns as the latest dialog.
        cell.getChildAt(0).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        TextView drug = detail.findViewById(R.id.tv_drug);
        // Only the drug name is taken out of the stored value; the action word and the dose are
        // left out.
        assertEquals("Metformin", drug.getText().toString());
        detail.dismiss();

        // the add dialog's injection row has no record of its own today; the pill row shows the pill
        med.binding.addRecordButton.performClick();
        // The add dialog lists one row per slot. Child 0 is the injection row and child 1 is the
        // pill row, which picks up today's Metformin record.
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.options_container);
        assertEquals(activity.getString(R.string.med_not_recorded), ((TextView) rows.getChildAt(0).findViewById(R.id.tv_drug)).getText().toString());
        assertEquals("Metformin", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_drug)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        ((ViewGroup) calendar.getChildAt(0)).getChildAt(0).performClick();
        // Clicking the month title opens a chooser, and item 1 is expected to be the previous
        // month, whose records are then loaded.
        Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        settle(20);
        TextView title = (TextView) ((ViewGroup) ((ViewGroup) calendar.getChildAt(0)).getChildAt(0)).getChildAt(0);
        // The title is formatted from the chosen year and a 1-based month, because Calendar.MONTH
        // counts from 0.
        assertEquals(activity.getString(R.string.month_title_format, last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1), title.getText().toString());
        // Day 10 has the record, so it carries the dot as a second child; day 11 has only its
        // circle.
        assertEquals(2, dayCell(calendar, 10).getChildCount());
        assertEquals(1, dayCell(calendar, 11).getChildCount());
        AppConfig.getInstance().userId = null;
    }

    /** The manage screen's switch hides a card and a drag moves it; Home follows both. */
    @Test
    public void manageScreenOrdersAndHidesCards() throws Exception {
        // visible() attaches the activity's window so the RecyclerView can be laid out below.
        HomeMetricsManageActivity manage = Robolectric.buildActivity(HomeMetricsManageActivity.class).setup().visible().get();
        RecyclerView list = manage.findViewById(R.id.rv_metrics);
        list.measure(0, 0);
        // The manual measure and layout make the RecyclerView bind view holders; without them
        // findViewHolderForAdapterPosition finds none.
        list.layout(0, 0, 1000, 4000);
        MetricsAdapter adapter = (MetricsAdapter) list.getAdapter();
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Unchecking position 2's visibility switch hides uric acid, and onMove swaps the first
        // two cards. The Home built next must see both changes.
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        ((CompoundButton) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.sw_visible)).setChecked(false);
        new MetricTouchCallback(adapter).onMove(list, first, second);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment home = startHome(activity);
        settle(2);
        // After the first two positions are swapped, blood pressure leads and glucose is second.
        assertEquals(home.binding.tabBloodPressure, home.binding.metricsContainer.getChildAt(0));
        assertEquals(home.binding.tabGlucose, home.binding.metricsContainer.getChildAt(1));
        assertEquals(View.GONE, home.binding.tabUricAcid.getVisibility());
        // Resets the order and the uric acid switch so other tests see the default home layout.
        PrefsManager.getInstance(activity).resetMetricOrder();
        PrefsManager.getInstance(activity).setTabVisible("uric_acid", true);
    }

    /** The glucose screen shows pre- and post-meal compliance and the change between halves;
     *  chart points outside the custom thresholds take the abnormal colour. */
    @Test
    public void glucoseScreenShowsComplianceAndThresholdColours() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppConfig.getInstance().userId = "u2"; // apart from the glucose card test's readings
        // Writes the custom range 4.0 to 7.0 straight into the threshold store's preferences, and
        // commit finishes before the screen is built.
        GlucoseThresholdStore.getInstance(activity).prefs.edit().putBoolean("custom_threshold_enabled", true)
                .putFloat("glucose_min", 4.0f).putFloat("glucose_max", 7.0f).commit();
        GlucoseViewModel vm = new ViewModelProvider(activity).get(GlucoseViewModel.class);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Each row is time, tag and value: a pre-meal and post-meal pair at breakfast and another
        // pair at lunch.
        String[][] readings = {{"07:00", "早餐前血糖", "8.0"}, {"09:00", "早餐后血糖", "9.0"}, {"11:00", "午餐前血糖", "5.0"}, {"13:00", "午餐后血糖", "7.5"}};
        for (String[] r : readings) {
            GlucoseRecord g = new GlucoseRecord();
            g.setUserId("u2");
            g.setTime(today + " " + r[0] + ":00");
            g.setTag(r[1]);
            g.setValue(r[2]);
            vm.insertSync(g);
        }

        HomeFragment home = startHome(activity);
        home.binding.tabGlucose.performClick();
        settle(20);
        FragmentGlucoseSubDataBinding b = ((GlucoseSubDataFragment) home.getChildFragmentManager().findFragmentByTag("glucose")).binding;
        // The pre-meal readings 8.0 and 5.0 put one of two inside 4.0–7.0, hence 50%.
        assertEquals("50%", b.tvGlucoseAvg.getText().toString());
        assertEquals("50%", b.tvGlucoseNormalRing.getText().toString());
        // The first two readings average (8.0 + 9.0) / 2 = 8.5 and the last two (5.0 + 7.5) / 2 =
        // 6.25. The later half being lower is shown with the better label.
        assertEquals(activity.getString(R.string.stat_improvement_better), b.tvGlucoseRange.getText().toString());
        // Data set 0 holds the four readings in time order, so circle index 2 is 5.0 and index 3
        // is 7.5.
        LineDataSet points = b.lineChart.getData().getDataSets().get(0);
        int abnormal = activity.getColor(R.color.palette_abnormal_value);
        assertEquals(abnormal, points.getCircleColor(3)); // 7.5 after lunch, above the custom 7.0
        assertTrue(abnormal != points.getCircleColor(2)); // 5.0 before lunch
        AppConfig.getInstance().userId = null;
    }

    /** The uric acid screen shows today's average, the share marked normal and a rising trend. */
    @Test
    public void uricAcidScreenShowsAverageRateAndTrend() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppConfig.getInstance().userId = "u1";
        UricAcidViewModel vm = new ViewModelProvider(activity).get(UricAcidViewModel.class);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        int[] values = {300, 340, 420, 460};
        for (int i = 0; i < values.length; i++) {
            UricAcidRecord u = new UricAcidRecord();
            u.setUserId("u1");
            // Prefixing "0" to i + 6 gives hours 06 to 09, which keeps the four readings in order
            // within today.
            u.setTime(today + " 0" + (i + 6) + ":00:00");
            // Each value carries a unit suffix, so the screen has to take the number out of the
            // text.
            u.setValue(values[i] + " μmol/L");
            u.setStatus(values[i] <= 420 ? "normal" : "high");
            vm.insertSync(u);
        }

        HomeFragment home = startHome(activity);
        home.binding.tabUricAcid.performClick();
        settle(20);
        FragmentUricAcidContentBinding b = ((UricAcidContentFragment) home.getChildFragmentManager().findFragmentByTag("uric_acid")).binding;
        // (300 + 340 + 420 + 460) / 4 = 1520 / 4 = 380.
        assertEquals("380", b.tvUricAvg.getText().toString());
        // Status is normal up to 420, so three of the four readings count, giving 75%.
        assertEquals("75%", b.tvUricNormalRate.getText().toString());
        assertEquals(activity.getString(R.string.stat_trend_up), b.tvUricTrend.getText().toString());
        AppConfig.getInstance().userId = null;
    }

    /** The exercise screen shows today's total burn, the session count and the most frequent sport. */
    @Test
    public void exerciseScreenShowsBurnSessionsAndTopSport() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppConfig.getInstance().userId = "u1";
        ExerciseViewModel vm = new ViewModelProvider(activity).get(ExerciseViewModel.class);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Each row is time, slot tag, sport with duration, and calories.
        String[][] sessions = {{"07:00", "早上运动", "跑步 30分钟", "300"}, {"12:00", "中午运动", "游泳 20分钟", "200"}, {"19:00", "晚上运动", "跑步 20分钟", "150"}};
        for (String[] s : sessions) {
            ExerciseRecord e = new ExerciseRecord();
            e.setUserId("u1");
            e.setTime(today + " " + s[0] + ":00");
            e.setTag(s[1]);
            e.setValue(s[2]);
            e.setCalories(Integer.parseInt(s[3]));
            vm.insertSync(e);
        }

        HomeFragment home = startHome(activity);
        home.binding.tabExercise.performClick();
        settle(20);
        FragmentExerciseContentBinding b = ((ExerciseContentFragment) home.getChildFragmentManager().findFragmentByTag("exercise")).binding;
        // The total burn is 300 + 200 + 150 = 650 over 3 sessions.
        assertEquals(activity.getString(R.string.cal_value_format, 650), b.exerciseAvgText.getText().toString());
        assertEquals(activity.getString(R.string.times_unit_format, 3), b.exerciseNormalRingText.getText().toString());
        // Running appears in two sessions and swimming in one, so running is the most frequent
        // sport.
        assertEquals("跑步", b.exerciseRangeText.getText().toString());
        AppConfig.getInstance().userId = null;
    }

    /** The diet screen shows today's total intake, and counts meals and snacks apart. */
    @Test
    public void dietScreenShowsIntakeMealsAndSnacks() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppConfig.getInstance().userId = "u1";
        DietViewModel vm = new ViewModelProvider(activity).get(DietViewModel.class);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Two rows are tagged as main meals and the mid-morning row is tagged as a snack.
        String[][] meals = {{"07:30", "早餐", "400"}, {"10:00", "上午加餐", "150"}, {"12:30", "午餐", "700"}};
        for (String[] m : meals) {
            DietRecord d = new DietRecord();
            d.setUserId("u1");
            d.setTime(today + " " + m[0] + ":00");
            d.setTag(m[1]);
            d.setValue("米饭");
            d.setCalories(Integer.parseInt(m[2]));
            vm.insertSync(d);
        }

        HomeFragment home = startHome(activity);
        home.binding.tabDiet.performClick();
        settle(20);
        FragmentDietContentBinding b = ((DietContentFragment) home.getChildFragmentManager().findFragmentByTag("diet")).binding;
        // Intake is 400 + 150 + 700 = 1250. The tags separate 2 meals from 1 snack.
        assertEquals(activity.getString(R.string.cal_value_format, 1250), b.tvDietAvg.getText().toString());
        assertEquals(activity.getString(R.string.times_unit_format, 2), b.tvDietNormalRing.getText().toString());
        assertEquals(activity.getString(R.string.times_unit_format, 1), b.tvDietRange.getText().toString());
        AppConfig.getInstance().userId = null;
    }
}
