/*
 * Stores readings through the real input fragments inside InputScreensTest.Host, then checks that
 * the insight report, the blood pressure and uric acid content screens and the records table all
 * read them back as expected. Setup initialises the app, saves an SMS session and gives the active
 * network the internet capability, so code that checks for a connection sees one. open() swaps
 * each fragment into fl_content synchronously, so only one screen is live at a time and its
 * binding can be used at once. waitFor() polls a condition while advancing the main looper, so
 * work that finishes on background threads can reach the views.
 */
package com.gd.beapulse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gd.beapulse.BeapulseApplication;
import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentBloodPressureContentBinding;
import com.gd.beapulse.common.databinding.FragmentBloodPressureInputBinding;
import com.gd.beapulse.common.databinding.FragmentDietInputBinding;
import com.gd.beapulse.common.databinding.FragmentGlucoseSimpleInputBinding;
import com.gd.beapulse.common.databinding.FragmentUricAcidInputBinding;
import com.gd.beapulse.common.databinding.FragmentUricAcidContentBinding;
import com.gd.beapulse.ui.fragment.BloodPressureContentFragment;
import com.gd.beapulse.ui.fragment.BloodPressureInputFragment;
import com.gd.beapulse.ui.fragment.DietInputFragment;
import com.gd.beapulse.ui.fragment.GlucoseInputSimpleFragment;
import com.gd.beapulse.ui.fragment.RecordFragment;
import com.gd.beapulse.ui.fragment.UricAcidContentFragment;
import com.gd.beapulse.ui.fragment.UricAcidInputFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import unnamed.AppConfig;
import unnamed.CalorieCalculator;
import unnamed.CorrelationCard;
import unnamed.DateFormatUtils;
import unnamed.FilteredGlucoseViewHolder;
import unnamed.InsightReportBuilder;

/** The report, chart and records figures read readings as the input screens store them. */
@RunWith(RobolectricTestRunner.class)
public class SavedReadingsTest {

    /**
     * The activity that hosts every fragment in a test; rebuilt before each test.
     */
    private InputScreensTest.Host host;

    @Before
    public void signedInAndOnline() {
        BeapulseApplication.initAfterPrivacyAgreed(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().saveSession("t25", "u25", "13800000025", "n", 0, "sms", null);
        // The active network's capabilities are replaced with ones that report internet access.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        host = Robolectric.buildActivity(InputScreensTest.Host.class).setup().get();
    }

    /**
     * commitNow makes the fragment's views exist on return; replace drops the previous screen, so
     * an earlier screen's listeners cannot act on the data.
     */
    private <F extends Fragment> F open(F fragment) {
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitNow();
        return fragment;
    }

    /**
     * Waits at most 400 passes of 50 ms (20 s) and returns quietly on timeout, leaving the
     * caller's assertion to fail.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Advancing the looper clock by 50 ms each pass also runs posted work that is delayed,
            // not only work that is due now.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** Fix 1: yesterday's glucose reading, saved with its unit, counts in the report's glucose figures. */
    @Test
    public void reportCountsGlucoseSavedWithItsUnit() throws Exception {
        // The date is today shifted by one day back, and no value is typed, so whatever the screen
        // holds is saved.
        GlucoseInputSimpleFragment glucose = open(GlucoseInputSimpleFragment.newInstance(DateFormatUtils.shiftDate(-1, DateFormatUtils.today()), "08:00", "早餐前血糖"));
        ((FragmentGlucoseSimpleInputBinding) glucose.binding).btnSave.performClick();
        // Lets the save finish before the report is built.
        InputScreensTest.settle();
        // The report's first card is the one whose detail text the assertion reads.
        CorrelationCard meals = (CorrelationCard) InsightReportBuilder.buildInsights(host).cards.get(0);
        // The detail text is also the failure message, so a failed run shows what the report
        // counted.
        assertTrue(meals.detail, meals.detail.contains("血糖 1 条"));
    }

    /** Fixes 2 and 3: blood pressure saved in the morning and evening gives both averages, and normal readings count as normal. */
    @Test
    public void bloodPressureAndUricAcidFromInputScreens() throws Exception {
        // Today and the five days before it: the report reads the 30 days up to today's midnight.
        Calendar day = Calendar.getInstance();
        // Six days (today and five before) with two readings each: 6 × 2 = 12 blood pressure
        // records.
        for (int i = 0; i < 6; i++) {
            String date = DateFormatUtils.formatDate(day);
            for (String time : new String[] {"07:30", "20:00"}) {
                ((FragmentBloodPressureInputBinding) open(BloodPressureInputFragment.newInstance(date, time)).binding).btnSave.performClick();
                // Each save must finish before the next fragment replaces this one.
                InputScreensTest.settle();
            }
            // Steps the calendar one day back for the next pass.
            day.add(Calendar.DAY_OF_YEAR, -1);
        }
        // The third card (index 2) holds the morning and evening comparison.
        CorrelationCard periods = (CorrelationCard) InsightReportBuilder.buildInsights(host).cards.get(2);
        assertTrue(periods.compare, periods.compare.startsWith("早晨 120/80 · 晚上 120/80"));

        BloodPressureContentFragment bp = open(new BloodPressureContentFragment());
        FragmentBloodPressureContentBinding b = (FragmentBloodPressureContentBinding) bp.binding;
        // The average text gains a "/" once the screen has loaded its data; before that the
        // normal-rate text may not be set.
        waitFor(() -> b.tvBpAvg.getText().toString().contains("/"));
        // All twelve saved readings must count as normal, so the rate starts with 100.
        assertTrue(b.tvBpNormalRate.getText().toString().startsWith("100"));

        ((FragmentUricAcidInputBinding) open(UricAcidInputFragment.newInstance(DateFormatUtils.today(), "07:00")).binding).saveButton.performClick();
        // The uric acid reading is saved for today, inside the range the content screen reads.
        InputScreensTest.settle();
        UricAcidContentFragment uric = open(new UricAcidContentFragment());
        FragmentUricAcidContentBinding u = (FragmentUricAcidContentBinding) uric.binding;
        // Waits for the rate text to end in "%", meaning it has been computed.
        waitFor(() -> u.tvUricNormalRate.getText().toString().endsWith("%"));
        assertEquals("100%", u.tvUricNormalRate.getText().toString());
    }

    /** Fix 4: a meal's calories read in kcal, once, in the records table. */
    @Test
    public void recordsCellShowsMealCaloriesInKcal() throws Exception {
        // The food table is loaded first so the diet screen can work out calories for the typed
        // meal.
        CalorieCalculator.loadFoodDb(host);
        DietInputFragment diet = open(DietInputFragment.newInstance(DateFormatUtils.today(), null, "午餐", null));
        FragmentDietInputBinding d = (FragmentDietInputBinding) diet.binding;
        d.foodContentEdit.setText("一碗米饭、2个鸡蛋");
        // Advances the main looper 700 ms so delayed work started by the text change runs before
        // the save.
        ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
        d.saveButton.performClick();
        InputScreensTest.settle();
        RecordFragment records = open(new RecordFragment());
        // selectTab(6) must lead glucoseAdapter to fill, since the wait below counts its items.
        records.selectTab(6);
        waitFor(() -> records.glucoseAdapter.getItemCount() > 0);
        RecyclerView list = records.binding.recyclerGlucoseFiltered;
        // A RecyclerView creates view holders only during layout; without this measure and layout
        // pass the holder lookup below returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        FilteredGlucoseViewHolder row = (FilteredGlucoseViewHolder) list.findViewHolderForAdapterPosition(0);
        // The third value cell must show the meal text and its calories with one kcal unit.
        assertEquals("一碗米饭、2个鸡蛋 380kcal", row.valueViews[2].getText().toString());
    }
}
