/*
 * Drives each record input fragment as the app hosts it, over a bare activity, against a fresh
 * Room database, checking what its stepper, voice and save paths store or show. setUp resets the
 * database and AppConfig singletons, initialises UserProfileManager, marks the network as online
 * and starts the host. Saving tests call login first, open the fragment with open(), act through
 * its binding, then call settle() so background writes and their main-thread callbacks finish
 * before the DAO is queried for user "u1". SpeechRecognizer.setResultText scripts what the
 * microphone returns, and tearDown clears it together with AppConfig.
 */
package com.gd.beapulse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentBloodPressureInputBinding;
import com.gd.beapulse.common.databinding.FragmentDietInputBinding;
import com.gd.beapulse.common.databinding.FragmentExerciseInputBinding;
import com.gd.beapulse.common.databinding.FragmentMedicationInputBinding;
import com.gd.beapulse.common.databinding.FragmentGlucoseSimpleInputBinding;
import com.gd.beapulse.common.databinding.FragmentUricAcidInputBinding;
import com.gd.beapulse.common.databinding.FragmentWeightInputBinding;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.BloodPressureRecord;
import com.gd.beapulse.data.entity.DietRecord;
import com.gd.beapulse.data.entity.ExerciseRecord;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.data.entity.MedicationRecord;
import com.gd.beapulse.data.entity.UricAcidRecord;
import com.gd.beapulse.data.entity.UserProfileManager;
import com.gd.beapulse.data.entity.WeightRecord;
import com.gd.beapulse.ui.activity.LoginActivity;
import com.gd.beapulse.ui.fragment.BloodPressureInputFragment;
import com.gd.beapulse.ui.fragment.DietInputFragment;
import com.gd.beapulse.ui.fragment.ExerciseInputFragment;
import com.gd.beapulse.ui.fragment.GlucoseInputSimpleFragment;
import com.gd.beapulse.ui.fragment.MedicationInputFragment;
import com.gd.beapulse.ui.fragment.UricAcidInputFragment;
import com.gd.beapulse.ui.fragment.WeightInputFragment;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.AppConfig;
import unnamed.CalorieCalculator;
import unnamed.CalorieResult;
import unnamed.DateFormatUtils;

/** The input screens as the app opens them: over an activity, saving into Room. */
@RunWith(RobolectricTestRunner.class)
public class InputScreensTest {

    /**
     * Same bare host as in the photo quota test: the app theme set before super.onCreate and one
     * FrameLayout with the fl_content id as the fragment container.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_Beapulse);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(R.id.fl_content);
            setContentView(root);
        }
    }

    private Host host;
    /**
     * JUnit builds a new test object per method, so each test takes today's date when it starts.
     */
    private final String today = DateFormatUtils.today();

    @Before
    public void setUp() throws Exception {
        // Nulling the private static INSTANCE forces AppDatabase.getInstance to create a new,
        // empty database, so records from one test never show up in another.
        Field f = AppDatabase.class.getDeclaredField("INSTANCE");
        f.setAccessible(true);
        f.set(null, null);
        AppConfig config = new AppConfig();
        // AppConfig is built by hand on the "beapulse_auth" preferences and installed as the
        // singleton, so login() and the fragments' session checks share it.
        config.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("beapulse_auth", 0);
        AppConfig.instance = config;
        UserProfileManager.init(RuntimeEnvironment.getApplication());
        // The device is online: the active network reaches the internet.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A new shadow NetworkCapabilities starts empty; adding the internet capability and
        // attaching it to the active network makes the connectivity lookup report a usable
        // connection.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @After
    public void tearDown() {
        // A scripted result left behind would answer the microphone in the next test, so it is
        // cleared.
        SpeechRecognizer.setResultText(null);
        AppConfig.instance = null;
    }

    private static void login() {
        // The user id "u1" saved here is the one every DAO query below filters by.
        AppConfig.getInstance().saveSession("token-1", "u1", "13800000000", "n", 3600, "SMS", null);
    }

    private <F extends Fragment> F open(F fragment) {
        // commitNow runs the transaction at once, so the fragment's view and binding exist when it
        // is returned.
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitNow();
        return fragment;
    }

    /** Lets the database write pool run dry, running what it posts to the main thread meanwhile. */
    static void settle() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AppDatabase.getDatabaseWriteExecutor();
        do {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        } while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());
        // A task may post to the main thread after the loop's last idle but before the pool
        // reports empty; this final pass runs those callbacks.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sends real DOWN and UP touch events 50 ms apart instead of performClick, so handlers that
     * listen for touch rather than clicks fire too.
     */
    private static void press(View button) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Glucose: a scene button picks its scene and preset time; the save keeps "%.1f mmol/L". */
    @Test
    public void glucoseSavesValueWithPickedScene() throws Exception {
        login();
        GlucoseInputSimpleFragment f = open(GlucoseInputSimpleFragment.newInstance(today, "08:00", "早餐前血糖"));
        FragmentGlucoseSimpleInputBinding b = (FragmentGlucoseSimpleInputBinding) f.binding;
        // The lunch-after scene button replaces both the preset time and the tag given to
        // newInstance.
        b.btnSceneLunchPost.performClick();
        assertEquals("13:30", b.tvSelectedTimeText.getText().toString());
        // One press of plus and the save must store 5.6, formatted to one decimal with the unit.
        press(b.btnPlus);
        b.btnSave.performClick();
        settle();
        // The query covers the whole day, from 00:00:00 to 23:59:59.
        List<GlucoseRecord> saved = AppDatabase.getInstance(host).glucoseDao()
                .getRecordsByTimeRange("u1", today + " 00:00:00", today + " 23:59:59");
        assertEquals(1, saved.size());
        assertEquals("5.6 mmol/L", saved.get(0).getValue());
        assertEquals("午餐后血糖", saved.get(0).getTag());
    }

    /** Blood pressure: the steppers change the reading, the save stores both values and pulse. */
    @Test
    public void bloodPressureSavesSteppedReading() throws Exception {
        login();
        BloodPressureInputFragment f = open(BloodPressureInputFragment.newInstance(today, "07:30"));
        FragmentBloodPressureInputBinding b = (FragmentBloodPressureInputBinding) f.binding;
        // One press each must give 121 systolic and 79 diastolic, as the assertions below expect.
        press(b.btnSystolicPlus);
        press(b.btnDiastolicMinus);
        b.etPulse.setText("72");
        b.btnSave.performClick();
        settle();
        BloodPressureRecord r = AppDatabase.getInstance(host).bloodPressureDao().getAllRecordsSyncByUser("u1").get(0);
        assertEquals("121", r.getSystolic());
        assertEquals("79", r.getDiastolic());
        assertEquals("72", r.getPulse());
        // The stored time is the day plus the picked HH:mm with ":00" seconds added.
        assertEquals(today + " 07:30:00", r.getTime());
    }

    /** Uric acid: steps of 10, kept within 50-1200, saved with its unit. */
    @Test
    public void uricAcidStepsAndSaves() throws Exception {
        login();
        UricAcidInputFragment f = open(UricAcidInputFragment.newInstance(today, "07:00"));
        FragmentUricAcidInputBinding b = (FragmentUricAcidInputBinding) f.binding;
        press(b.plusButton);
        // One press gives 390, so with steps of 10 the untouched value is 380.
        assertEquals("390", b.uricAcidValueText.getText().toString());
        // Set directly near the top: the first press would reach 1205 and is held at 1200, and the
        // second press stays at 1200.
        f.uricAcidValue = 1195;
        press(b.plusButton);
        press(b.plusButton);
        assertEquals(1200, f.uricAcidValue);
        b.saveButton.performClick();
        settle();
        UricAcidRecord r = AppDatabase.getInstance(host).uricAcidDao().getAllRecordsSyncByUser("u1").get(0);
        assertEquals("1200 μmol/L", r.getValue());
        // The maximum reading is saved with status "high".
        assertEquals("high", r.getStatus());
    }

    /** Saving without a session opens LoginActivity and stores nothing. */
    @Test
    public void weightSaveWithoutLoginOpensLogin() {
        // No login() here, so there is no session and the save must redirect.
        WeightInputFragment f = open(WeightInputFragment.newInstance(today, "07:00", "65"));
        ((FragmentWeightInputBinding) f.binding).saveButton.performClick();
        // The fragment starts the activity through its host, so the host's shadow records the
        // intent.
        Intent next = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Voice: spoken Chinese numerals fill the weight; with no text the recognizer's error shows. */
    @Test
    public void spokenWeightFillsTheField() {
        WeightInputFragment f = open(WeightInputFragment.newInstance(today, "07:00", "65"));
        // The scripted text holds Chinese numerals with a decimal point; the mic click feeds it to
        // the fragment.
        SpeechRecognizer.setResultText("七十二点五公斤");
        ((FragmentWeightInputBinding) f.binding).micContainer.performClick();
        // The recognition result reaches the fragment through the main looper, so it is run before
        // the field is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(72.5f, f.weightKg, 0.001f);

        // With no scripted text the recognizer reports no speech, and the fragment's toast says
        // so.
        SpeechRecognizer.setResultText(null);
        ((FragmentWeightInputBinding) f.binding).micContainer.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(host.getString(R.string.voice_no_speech), ShadowToast.getTextOfLatestToast());
    }

    /** Voice: a spoken number sets the glucose value, kept within 1-25; words alone say no match. */
    @Test
    public void spokenGlucoseSetsTheValue() {
        GlucoseInputSimpleFragment f = open(GlucoseInputSimpleFragment.newInstance(today, "08:00", "早餐前血糖"));
        FragmentGlucoseSimpleInputBinding b = (FragmentGlucoseSimpleInputBinding) f.binding;
        // The number is picked out of surrounding words, so the field shows 6.8.
        SpeechRecognizer.setResultText("血糖六点八");
        b.ivMic.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("6.8", b.tvGlucoseValue.getText().toString());

        // Text with no number gives the no-match toast and leaves the earlier 6.8 untouched.
        SpeechRecognizer.setResultText("血糖正常");
        b.ivMic.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(host.getString(R.string.voice_no_match), ShadowToast.getTextOfLatestToast());
        assertEquals("6.8", b.tvGlucoseValue.getText().toString());
    }

    /** Diet and exercise estimates come from the asset tables (and the weight for exercise). */
    @Test
    public void calorieTablesGiveEstimates() throws Exception {
        CalorieCalculator.loadFoodDb(host);
        CalorieCalculator.loadSportDb(host);
        // Items split on "+": the rice bowl counts 230, two eggs 150 (75 each) and the last item
        // matches nothing, so it only raises unmatchedCount.
        CalorieResult meal = CalorieCalculator.parseMeal("一碗米饭+2个鸡蛋+炸蝎子");
        assertEquals(230 + 150, meal.totalCalories);
        assertEquals(1, meal.unmatchedCount);
        // A Chinese numeral count multiplies the per-item figure: 12 × 75 = 900.
        assertEquals(12 * 75, CalorieCalculator.parseMeal("十二个鸡蛋").totalCalories);
        // A weight of -1 still yields a table estimate, 222 for 30 minutes; a given 70 kg weight
        // enters the other sport's figure of 259.
        assertEquals(222, CalorieCalculator.estimateLocally("慢跑", 30, -1f));
        assertEquals(259, CalorieCalculator.estimateLocally("跑步", 30, 70f));
        // Unmatched food is not added to the loaded table.
        assertNull(CalorieCalculator.foodDb.calories.get("炸蝎子"));
        assertTrue(CalorieCalculator.sportTable.sports.containsKey("游泳"));
    }

    /** Weight: a typed-in argument is saved in kg under the period's tag. */
    @Test
    public void weightSavesUnderPeriodTag() throws Exception {
        login();
        // The weight argument is read as kilograms and saved unchanged, without a stepper press.
        WeightInputFragment f = open(WeightInputFragment.newInstance(today, "07:00", "68.4"));
        ((FragmentWeightInputBinding) f.binding).saveButton.performClick();
        settle();
        WeightRecord r = AppDatabase.getInstance(host).weightDao().getAllRecordsSyncByUser("u1").get(0);
        assertEquals(68.4f, r.getValue(), 0.001f);
        // A 07:00 entry is tagged with the morning weight tag.
        assertEquals("早上体重", r.getTag());
    }

    /** Exercise: the sport and minutes are saved with the estimate from the sport table. */
    @Test
    public void exerciseSavesSportWithEstimate() throws Exception {
        login();
        // The sport table must be loaded before the fragment opens, and settle() then lets the
        // fragment's startup background work finish.
        CalorieCalculator.loadSportDb(host);
        ExerciseInputFragment f = open(ExerciseInputFragment.newInstance(today, "07:00"));
        settle();
        FragmentExerciseInputBinding b = (FragmentExerciseInputBinding) f.binding;
        b.customSportEdit.setText("慢跑");
        // Runs main-thread tasks due within the next 500 ms, such as a delayed reaction to the
        // typed sport.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The table estimate arrives from a background task; wait for it (up to 20 s).
        for (int i = 0; i < 800 && f.calories != 222; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        b.saveButton.performClick();
        settle();
        ExerciseRecord r = AppDatabase.getInstance(host).exerciseDao().getAllRecordsSyncByUser("u1").get(0);
        // No minutes were entered, so the saved 30 minutes is what the screen keeps by default.
        assertEquals("慢跑 30分钟", r.getValue());
        assertEquals(222, r.getCalories());
    }

    /** Diet: the food text is saved under the meal with its table estimate. */
    @Test
    public void dietSavesFoodWithEstimate() throws Exception {
        login();
        CalorieCalculator.loadFoodDb(host);
        DietInputFragment f = open(DietInputFragment.newInstance(today, null, "午餐", null));
        FragmentDietInputBinding b = (FragmentDietInputBinding) f.binding;
        b.foodContentEdit.setText("一碗米饭、2个鸡蛋");
        // The delayed estimate is allowed to run before saving; the "、" separator is accepted, and
        // 230 + 2 × 75 gives the 380 stored.
        ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
        b.saveButton.performClick();
        settle();
        DietRecord r = AppDatabase.getInstance(host).dietDao().getAllRecordsSyncByUser("u1").get(0);
        assertEquals("午餐", r.getTag());
        assertEquals(380, r.getCalories());
    }

    /** Medication: saving an opened record replaces it instead of adding another. */
    @Test
    public void medicationEditReplacesRecord() throws Exception {
        login();
        MedicationInputFragment f = open(MedicationInputFragment.newInstance(today, "07:15", "吃药"));
        FragmentMedicationInputBinding b = (FragmentMedicationInputBinding) f.binding;
        b.medNameInput.setText("二甲双胍");
        b.saveButton.performClick();
        settle();
        MedicationRecord first = AppDatabase.getInstance(host).medicationDao().getAllRecordsSyncByUser("u1").get(0);
        // Giving the fragment the stored record makes the next save edit it; saving is cleared so
        // the second click starts from the not-saving state.
        f.record = first;
        f.saving = false;
        b.medNameInput.setText("阿卡波糖");
        b.saveButton.performClick();
        settle();
        List<MedicationRecord> all = AppDatabase.getInstance(host).medicationDao().getAllRecordsSyncByUser("u1");
        // One record after two saves shows that the edit replaced the first record; its value
        // joins the tag and the new medicine name.
        assertEquals(1, all.size());
        assertEquals("吃药阿卡波糖", all.get(0).getValue());
    }
}
