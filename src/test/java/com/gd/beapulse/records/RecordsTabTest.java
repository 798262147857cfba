package com.gd.beapulse.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.gd.beapulse.BeapulseApplication;
import com.gd.beapulse.data.entity.BloodPressureRecord;
import com.gd.beapulse.ui.activity.ExportDataActivity;
import com.gd.beapulse.ui.fragment.RecordFragment;
import com.gd.beapulse.ui.viewmodel.BloodPressureViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.AppConfig;
import unnamed.RecordFragmentTask;
import unnamed.SyncPrefs;

/** Issue 9: the records tab's monthly table. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTabTest {

    @Before
    public void logIn() {
        BeapulseApplication.initAfterPrivacyAgreed(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().saveSession("t", "records-user", "13800000000", "n", 0, "sms", null);
    }

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // refreshes are posted 200 ms ahead
        }
    }

    /** Jobs 1, 3 and 5: the blood pressure table lists this month's day, a sync mark reloads it, a day's delete empties it. */
    @Test
    public void bloodPressureMonthTableFollowsDataAndDelete() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecordFragment records = new RecordFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, records).commitNow();
        records.selectTab(1);
        settle(10);
        assertEquals(0, records.bloodPressureAdapter.getItemCount());

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        BloodPressureViewModel vm = new ViewModelProvider(activity).get(BloodPressureViewModel.class);
        BloodPressureRecord reading = new BloodPressureRecord(today + " 08:00:00", "128", "82", "70", "normal", "早上");
        reading.setUserId(AppConfig.getCurrentUserId());
        vm.insertSync(reading);
        SyncPrefs.INSTANCE.markUpdated(System.currentTimeMillis());
        settle(20);
        assertEquals(1, records.bloodPressureAdapter.getItemCount());

        Thread delete = new Thread(new RecordFragmentTask(records, today, today.substring(5), 1));
        delete.start();
        delete.join();
        settle(20);
        assertEquals(0, records.bloodPressureAdapter.getItemCount());
    }

    /** Job 4: the export button opens ExportDataActivity. */
    @Test
    public void exportButtonOpensExport() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecordFragment records = new RecordFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, records).commitNow();
        records.binding.btnExport.performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ExportDataActivity.class.getName(), started.getComponent().getClassName());
    }
}
