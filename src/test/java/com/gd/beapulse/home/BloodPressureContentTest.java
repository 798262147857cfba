/*
 * Checks that the blood pressure content fragment shows the average pressure and the share marked
 * normal for two readings saved today under the session user. The test stores the records
 * synchronously through the view model and attaches the fragment. It then polls the main looper
 * until the average text appears before asserting.
 */
package com.gd.beapulse.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentBloodPressureContentBinding;
import com.gd.beapulse.data.entity.BloodPressureRecord;
import com.gd.beapulse.ui.fragment.BloodPressureContentFragment;
import com.gd.beapulse.ui.viewmodel.BloodPressureViewModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import com.gd.beapulse.BeapulseApplication;
import unnamed.AppConfig;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The blood pressure screen shows today's average and normal rate, or its empty view. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureContentTest {

    @Before
    public void agreed() {
        // Home is reached only after consent, which initialises the session store
        BeapulseApplication.initAfterPrivacyAgreed(RuntimeEnvironment.getApplication());
    }

    @Test
    public void todaysReadingsGiveAverageAndNormalRate() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.Theme_AppCompat);
        AppConfig.getInstance().userId = "u1"; // records belong to the signed-in user
        BloodPressureViewModel vm = new ViewModelProvider(activity).get(BloodPressureViewModel.class);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Both readings carry today's date, so they fall in the fragment's daily view. Systolic
        // 120 and 150 average to 135 and diastolic 80 and 96 average to 88, giving the asserted
        // 135/88.
        BloodPressureRecord morning = new BloodPressureRecord(today + " 08:00", "120", "80", "70", "normal", "");
        BloodPressureRecord evening = new BloodPressureRecord(today + " 20:00", "150", "96", "75", "high", "");
        morning.setUserId("u1");
        evening.setUserId("u1");
        vm.insertSync(morning);
        vm.insertSync(evening);

        BloodPressureContentFragment fragment = new BloodPressureContentFragment();
        // commitNow attaches the fragment synchronously, so its binding exists before the loop
        // reads it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The data loads off the main thread, so this waits up to 800 rounds of 50 ms. It stops
        // early once the average text contains a slash, which happens only after the readings
        // arrive.
        for (int i = 0; i < 800 && ((FragmentBloodPressureContentBinding) fragment.binding).tvBpAvg.getText().toString().indexOf('/') < 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        FragmentBloodPressureContentBinding b = (FragmentBloodPressureContentBinding) fragment.binding;
        assertTrue(b.tvBpAvg.getText().toString().contains("135/88"));
        // One of the two readings has status normal, so the rate starts with 50.
        assertTrue(b.tvBpNormalRate.getText().toString().startsWith("50"));
        assertEquals(View.VISIBLE, b.chartContainer.getVisibility());
        // Clearing the user id keeps this session out of later tests that read the same AppConfig
        // singleton.
        AppConfig.getInstance().userId = null;
    }
}
