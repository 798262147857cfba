/*
 * Drives the records tab's RecordFragment inside a bare AppCompatActivity under Robolectric,
 * checking its monthly tables, buttons and links. Tests put readings into the local database
 * through view models or DAOs, or into a local CloudBaseServer followed by pullAll. They then call
 * settle so background work and posted refreshes can run before adapter counts and items are read.
 * Every stored reading is tagged with AppConfig.getCurrentUserId, which the @Before session fixes.
 * Tests that reach the server sign in for real and restore the session, membership and base URL in
 * finally blocks.
 */
package com.gd.beapulse.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
import unnamed.ApiClient;
import unnamed.CloudSyncManager;
import unnamed.MemberManager;

import android.app.AlertDialog;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.gd.beapulse.R;
import com.gd.beapulse.member.ui.MemberCenterActivity;
import com.gd.beapulse.stub.CloudBaseServer;
import com.gd.beapulse.member.ui.ReportActivity;
import com.gd.beapulse.ui.fragment.BloodPressureInputFragment;
import com.gd.beapulse.common.databinding.FragmentBloodPressureInputBinding;
import java.util.Calendar;
import java.util.HashMap;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.RecordFragmentTask;
import unnamed.SyncPrefs;

/** The records tab's monthly table. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTabTest {

    @Before
    public void logIn() {
        BeapulseApplication.initAfterPrivacyAgreed(RuntimeEnvironment.getApplication());
        // Token "t" and expiry 0 are enough for the database-only tests; records-user is the id
        // every local reading below is stored under.
        AppConfig.getInstance().saveSession("t", "records-user", "13800000000", "n", 0, "sms", null);
    }

    /**
     * Each round sleeps 50 ms of real time for work on other threads, then advances the main
     * looper by 50 ms. A refresh posted 200 ms ahead needs at least four rounds, so settle(10)
     * leaves some headroom.
     */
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
        // Tab 1 is the blood pressure table, as the bloodPressureAdapter checks show.
        records.selectTab(1);
        settle(10);
        assertEquals(0, records.bloodPressureAdapter.getItemCount());

        // Today's date in the default locale, so the reading falls in the month the table opens
        // on.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        BloodPressureViewModel vm = new ViewModelProvider(activity).get(BloodPressureViewModel.class);
        BloodPressureRecord reading = new BloodPressureRecord(today + " 08:00:00", "128", "82", "70", "normal", "早上");
        reading.setUserId(AppConfig.getCurrentUserId());
        // insertSync stores the reading directly. The count is checked only after markUpdated
        // below, which is the signal this test expects to reload the table.
        vm.insertSync(reading);
        SyncPrefs.INSTANCE.markUpdated(System.currentTimeMillis());
        settle(20);
        assertEquals(1, records.bloodPressureAdapter.getItemCount());

        // substring(5) drops the year, turning yyyy-MM-dd into MM-dd. The task runs on its own
        // thread and join waits for it, so the deletion is finished before settle lets the refresh
        // through.
        Thread delete = new Thread(new RecordFragmentTask(records, today, today.substring(5), 1));
        delete.start();
        delete.join();
        settle(20);
        assertEquals(0, records.bloodPressureAdapter.getItemCount());
    }

    /** The export button opens ExportDataActivity. */
    @Test
    public void exportButtonOpensExport() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecordFragment records = new RecordFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, records).commitNow();
        // performClick runs the listener synchronously, so the started intent is already recorded
        // when it is read.
        records.binding.btnExport.performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ExportDataActivity.class.getName(), started.getComponent().getClassName());
    }
    /** Records added in a host whose content holds the screens' container, as MainActivity's does. */
    private static RecordFragment startRecords(AppCompatActivity activity) {
        FrameLayout content = new FrameLayout(activity);
        content.setId(R.id.fl_content);
        activity.setContentView(content);
        RecordFragment records = new RecordFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, records).commitNow();
        return records;
    }

    /** Jobs 1 and 2: the popup picks blood pressure, the month picker last month, and a tapped cell opens the input at its date and time. */
    @Test
    public void popupTypeAndMonthThenCellOpensPrefilledInput() throws Exception {
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // Day 10 exists in every month. Stepping back a month clamps, for example, a 31st to the
        // previous month's last day, and setting day 10 afterwards never overflows.
        last.set(Calendar.DAY_OF_MONTH, 10);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(last.getTime());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // 12:30 is the noon reading whose cell the test taps below.
        BloodPressureRecord reading = new BloodPressureRecord(day + " 12:30:00", "128", "82", "70", "normal", "中午");
        reading.setUserId(AppConfig.getCurrentUserId());
        // The reading is stored before the fragment starts and falls in last month, so it appears
        // only once the month picker moves back.
        new ViewModelProvider(activity).get(BloodPressureViewModel.class).insertSync(reading);
        RecordFragment records = startRecords(activity);

        records.binding.layoutTypeFilter.performClick();
        ((LinearLayout) records.popupWindow.getContentView()).getChildAt(1).performClick();
        records.binding.layoutMonthPicker.performClick();
        AlertDialog months = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 1 of the month dialog is last month, the month that holds the reading.
        Shadows.shadowOf(months).clickOnItem(1);
        settle(20);
        assertEquals(1, records.currentTab);
        assertEquals(1, records.bloodPressureAdapter.getItemCount());

        androidx.recyclerview.widget.RecyclerView list = records.binding.recyclerBloodPressure;
        // Measuring and laying out the RecyclerView makes it bind rows; without that,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ((unnamed.BloodPressureViewHolder) list.findViewHolderForAdapterPosition(0)).cellViews[1].performClick();
        // The tap only queues the fragment transaction, so running it now lets findFragmentByTag
        // find the input screen.
        activity.getSupportFragmentManager().executePendingTransactions();
        BloodPressureInputFragment input = (BloodPressureInputFragment) activity.getSupportFragmentManager().findFragmentByTag("BloodPressureInputFragment");
        FragmentBloodPressureInputBinding b = (FragmentBloodPressureInputBinding) input.binding;
        assertEquals(day, b.tvDateText.getText().toString());
        // The input screen shows the tapped reading's time without seconds.
        assertEquals("12:30", b.tvSelectedTimeText.getText().toString());
    }

    /** Signs in at the stand-in by SMS as LoginActivity does. */
    private static com.gd.beapulse.network.model.AuthResponse signIn() throws Exception {
        HashMap<String, String> sms = new HashMap<>();
        sms.put("phoneNumber", "13800000009");
        String code = ApiClient.getService().sendSmsCode("https://api.app.example/sendSmsCode", sms).execute().body().getDevCode();
        HashMap<String, String> login = new HashMap<>();
        login.put("phoneNumber", "13800000009");
        login.put("verificationCode", code);
        login.put("loginType", "SMS");
        login.put("deviceId", "test-device");
        com.gd.beapulse.network.model.AuthResponse auth = ApiClient.getService().signInWithPhoneCode("https://api.app.example/signIn", login).execute().body();
        // Stores the session as the app does after sign-in, so the app-level calls below act as
        // this user.
        AppConfig.getInstance().saveSession(auth.getAccessToken(), auth.getUid(), "13800000009", "n", auth.getExpiresIn(), "sms", "");
        return auth;
    }

    /** A reading another device put in the cloud shows in the open table after a pull. */
    @Test
    public void cloudPullRefreshesTable() throws Exception {
        CloudBaseServer server = CloudBaseServer.start();
        ApiClient.setBaseUrl(server.baseUrl());
        try {
            com.gd.beapulse.network.model.AuthResponse auth = signIn();
            RecordFragment records = startRecords(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
            records.selectTab(1);
            settle(10);
            assertEquals(0, records.bloodPressureAdapter.getItemCount());

            HashMap<String, Object> reading = new HashMap<>();
            reading.put("userId", auth.getUid());
            reading.put("time", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()) + " 08:00:00");
            reading.put("systolic", "128");
            reading.put("diastolic", "82");
            // Uploaded straight to the server, as another device would, so neither the local
            // database nor the open table has it yet.
            assertTrue(CloudSyncManager.uploadBackupRecord("blood_pressure_records", reading, auth.getUid()));
            // No callback is passed; the test waits on the executor instead.
            CloudSyncManager.getInstance().pullAll(null);
            // Waits for an empty task queued behind the pull, then settle lets the posted table
            // refresh run.
            CloudSyncManager.getInstance().executor.submit(() -> { }).get();
            settle(20);
            assertEquals(1, records.bloodPressureAdapter.getItemCount());
        } finally {
            // Cleanup sits in finally so a failed assertion does not leave a session or a running
            // server behind for the next test.
            AppConfig.getInstance().clear();
            server.stop();
            ApiClient.setBaseUrl(null);
        }
    }

    /** The report card opens the member promo for others and the report for a member. */
    @Test
    public void reportCardFollowsMembership() throws Exception {
        CloudBaseServer server = CloudBaseServer.start();
        ApiClient.setBaseUrl(server.baseUrl());
        try {
            com.gd.beapulse.network.model.AuthResponse auth = signIn();
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            RecordFragment records = startRecords(activity);

            // Before membership, the card shows the guest text and opens MemberCenterActivity.
            assertEquals(activity.getString(R.string.report_card_guest), records.binding.reportCardSummary.getText().toString());
            records.binding.layoutReportCard.performClick();
            assertEquals(MemberCenterActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            // Membership lasts one day from now.
            server.setMemberStatus(auth.getUid(), "member", System.currentTimeMillis() + 86_400_000L);
            MemberManager.getInstance().syncMemberStatus();
            // Polls up to 100 settle rounds, each a 50 ms sleep plus 50 ms of looper time, until
            // the synced status reports a member or trial.
            for (int i = 0; i < 100 && !MemberManager.getInstance().isMemberOrTrial(); i++) settle(1);
            records.binding.layoutReportCard.performClick();
            assertEquals(ReportActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            AppConfig.getInstance().clear();
            // MemberManager is a singleton, so its cached membership is reset as well.
            MemberManager.getInstance().reset();
            server.stop();
            ApiClient.setBaseUrl(null);
        }
    }

    /** A weight row shows the BMI from the profile height (70 kg at 175 cm). */
    @Test
    public void weightRowShowsBmiFromProfileHeight() throws Exception {
        // BMI = 70 / 1.75² = 70 / 3.0625 ≈ 22.857, which is shown with one decimal as 22.9.
        com.gd.beapulse.data.entity.UserProfileManager.getInstance().setHeight(175);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        com.gd.beapulse.data.entity.WeightRecord w = new com.gd.beapulse.data.entity.WeightRecord();
        w.setUserId(AppConfig.getCurrentUserId());
        w.setTime(today + " 08:00:00");
        w.setValue(70f);
        w.setTag("早上体重");
        com.gd.beapulse.data.database.AppDatabase.getInstance(RuntimeEnvironment.getApplication()).weightDao().insert(w);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecordFragment records = startRecords(activity);
        // Tab 3 is the weight table. Its rows go through glucoseAdapter, whose first item is a
        // GlucoseDailyRecord that carries the BMI.
        records.selectTab(3);
        settle(20);
        assertEquals("22.9", ((com.gd.beapulse.data.entity.GlucoseDailyRecord) records.glucoseAdapter.items.get(0)).getBmi());
    }

    /** A reading saved through a tapped empty cell's input screen is in the table on return. */
    @Test
    public void cellInputSaveShowsOnReturn() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BloodPressureRecord reading = new BloodPressureRecord(today + " 08:00:00", "128", "82", "70", "normal", "早上");
        reading.setUserId(AppConfig.getCurrentUserId());
        new ViewModelProvider(activity).get(BloodPressureViewModel.class).insertSync(reading);
        RecordFragment records = startRecords(activity);
        records.selectTab(1);
        settle(20);
        // The device is online: the input screen saves only then.
        android.net.ConnectivityManager cm = activity.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Gives the active network internet capability, which the input screen checks before it
        // saves.
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        androidx.recyclerview.widget.RecyclerView list = records.binding.recyclerBloodPressure;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ((unnamed.BloodPressureViewHolder) list.findViewHolderForAdapterPosition(0)).cellViews[2].performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        BloodPressureInputFragment input = (BloodPressureInputFragment) activity.getSupportFragmentManager().findFragmentByTag("BloodPressureInputFragment");
        FragmentBloodPressureInputBinding b = (FragmentBloodPressureInputBinding) input.binding;
        // One tap on plus changes systolic from its starting value. The shown text is read
        // afterwards, so the expected value does not depend on that start.
        b.btnSystolicPlus.performClick();
        String systolic = b.tvSystolicValue.getText().toString();
        b.btnSave.performClick();
        // Saving pops the input screen off the back stack; this loop waits up to 100 rounds for
        // that before the table is read.
        for (int i = 0; i < 100 && activity.getSupportFragmentManager().getBackStackEntryCount() > 0; i++) settle(1);
        settle(20);
        com.gd.beapulse.data.entity.BloodPressureDailyRecord day = (com.gd.beapulse.data.entity.BloodPressureDailyRecord) records.bloodPressureAdapter.items.get(0);
        // The morning reading of 128 is untouched, while the new reading lands in the evening slot
        // of the same day.
        assertEquals("128", day.getMorningSystolic());
        assertEquals(systolic, day.getEveningSystolic());
        assertEquals("20:00", day.getEveningTime());
    }
}
