/*
 * Runs membership, payment, gating, report, correlation, quota and cloud sync flows against a
 * CloudBaseServer started for each test. signIn points ApiClient at that server, signs in with an
 * SMS code, installs a fresh AppConfig holding the session and resets MemberManager. stop shuts
 * the server down and clears the base URL. Membership changes only on the server, through
 * setMemberStatus, and reaches the app through syncAndWait, so tests sync after every change. The
 * polling helpers idle the main looper between short sleeps so background results reach the views
 * before asserting.
 */
package com.gd.beapulse.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gd.beapulse.BeapulseApplication;
import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityCloudSyncBinding;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.BloodPressureRecord;
import com.gd.beapulse.data.entity.UricAcidRecord;
import com.gd.beapulse.data.entity.UserProfileManager;
import com.gd.beapulse.common.databinding.ActivityCorrelationBinding;
import com.gd.beapulse.common.databinding.ActivityMemberCenterBinding;
import com.gd.beapulse.common.databinding.ActivityReportBinding;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.member.ui.ReportActivity;
import com.gd.beapulse.member.ui.CloudSyncActivity;
import com.gd.beapulse.member.ui.CorrelationActivity;
import com.gd.beapulse.member.ui.MemberCenterActivity;
import com.gd.beapulse.network.model.AuthResponse;
import com.gd.beapulse.stub.CloudBaseServer;
import com.gd.beapulse.ui.activity.HealthProfileActivity;
import com.gd.beapulse.ui.viewmodel.UricAcidViewModel;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.CloudSyncManager;
import unnamed.DateFormatUtils;
import unnamed.MemberManager;
import unnamed.QuotaChecker;

/** Issues 13 and 14: member status, the pay sheet, the member gates, the daily AI quota, the report and cloud sync. */
@RunWith(RobolectricTestRunner.class)
public class MemberQuotaTest {

    CloudBaseServer server;
    AuthResponse user;

    @Before
    public void signIn() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy_agreement", 0).edit().putBoolean("agreed", true).commit();
        BeapulseApplication.initAfterPrivacyAgreed(RuntimeEnvironment.getApplication());
        // The server must be running and ApiClient must point at it before any request below.
        server = CloudBaseServer.start();
        ApiClient.setBaseUrl(server.baseUrl());
        String phone = "13900000013";
        HashMap<String, String> sms = new HashMap<>();
        sms.put("phoneNumber", phone);
        // The server returns the issued code in its response, which lets the test finish sign-in
        // without receiving an SMS.
        String code = ApiClient.getService().sendSmsCode("https://api.app.example/sendSmsCode", sms).execute().body().getDevCode();
        HashMap<String, String> req = new HashMap<>();
        req.put("phoneNumber", phone);
        req.put("verificationCode", code);
        req.put("loginType", "SMS");
        req.put("deviceId", "test-device");
        user = ApiClient.getService().signInWithPhoneCode("https://api.app.example/signIn", req).execute().body();
        // A new AppConfig backed by the auth preferences replaces the singleton, so each test
        // starts from this sign-in alone.
        AppConfig config = new AppConfig();
        config.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("beapulse_auth", 0);
        AppConfig.instance = config;
        config.saveSession(user.getAccessToken(), user.getUid(), phone, phone, 0, "sms", null);
        // MemberManager is given a context before reset and the later syncs that use it.
        MemberManager.getInstance().context = RuntimeEnvironment.getApplication();
        MemberManager.getInstance().reset();
    }

    @After
    public void stop() {
        server.stop();
        // Clearing the base URL keeps later tests from using a server that is no longer running.
        ApiClient.setBaseUrl(null);
    }

    static void syncAndWait() throws Exception {
        MemberManager mm = MemberManager.getInstance();
        // Clearing loaded and vipCached before the sync lets the loop below treat a non-null
        // vipCached as the sign that this sync has finished.
        mm.loaded = false;
        mm.vipCached = null;
        mm.syncMemberStatus();
        // Polls up to 800 × 10 ms = 8 s, idling the main looper so the sync callback can set
        // vipCached.
        for (int i = 0; i < 800 && mm.vipCached == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void payingLeavesTheUserUnpaidAndOnlyTheStandInMakesAMember() throws Exception {
        MemberCenterActivity center = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        ActivityMemberCenterBinding b = (ActivityMemberCenterBinding) center.binding;
        assertEquals("year", center.selectedPlanId); // the local fallback recommends the year plan
        b.btnPay.performClick();
        syncAndWait(); // the stand-in's channel switches open both; neither app is installed here
        // Tapping pay does not make the user a member; after a sync the status still shows the
        // non-member text.
        assertEquals("未开通", b.tvStatus.getText().toString());
        center.startPayment("wechat");
        // Each channel checks for its app first and only shows a toast when the app is missing, so
        // no order is started.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        center.startPayment("alipay");
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast());
        assertFalse(center.orderInProgress);
        syncAndWait();
        assertFalse(MemberManager.getInstance().isMemberOrTrial());

        // The expiry is 10 × 86400000 ms, ten days ahead.
        server.setMemberStatus(user.getUid(), "member", System.currentTimeMillis() + 10 * 86400000L);
        syncAndWait();
        assertTrue(MemberManager.getInstance().isMember());
    }

    /** With Alipay present, the stand-in's order string reaches PayTask, whose failure shows; nothing is paid. */
    @Test
    public void anAlipayOrderReachesPayTaskAndStaysUnpaid() throws Exception {
        android.content.pm.PackageInfo alipay = new android.content.pm.PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registering the package with the shadow package manager makes the app see that payment
        // app as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        MemberCenterActivity center = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        syncAndWait();
        // After the sync the button shows the price of the selected year plan.
        assertEquals("确认支付 ¥98", ((ActivityMemberCenterBinding) center.binding).btnPay.getText().toString());
        center.startPayment("alipay");
        // The order runs in the background. The loop waits up to 8 s for orderInProgress to turn
        // false, which marks the end of the payment attempt.
        for (int i = 0; i < 800 && center.orderInProgress; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failure reported by the payment call is shown as a toast, and the sync after it
        // confirms nothing was paid.
        assertEquals("支付失败：支付宝支付服务不可用", ShadowToast.getTextOfLatestToast());
        syncAndWait();
        assertFalse(MemberManager.getInstance().isMemberOrTrial());
    }

    @Test
    public void aMemberSeesTheDaysLeftTheStandInsPlansAndTheBenefitsTable() throws Exception {
        // A trial ending three days out; the member centre built afterwards reads the synced
        // status.
        server.setMemberStatus(user.getUid(), "trial", System.currentTimeMillis() + 3 * 86400000L);
        syncAndWait();
        ActivityMemberCenterBinding trial = (ActivityMemberCenterBinding) Robolectric.buildActivity(MemberCenterActivity.class).setup().get().binding;
        assertEquals("试用剩余 3 天", trial.tvTrialHint.getText().toString());
        server.setMemberStatus(user.getUid(), "member", System.currentTimeMillis() + 10 * 86400000L);
        syncAndWait();
        MemberCenterActivity center = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        ActivityMemberCenterBinding b = (ActivityMemberCenterBinding) center.binding;
        assertEquals("会员", b.tvStatus.getText().toString());
        assertEquals("会员剩余 10 天", b.tvTrialHint.getText().toString());
        // The three plan views come from the plan list the server returns.
        assertEquals(3, b.planContainer.getChildCount());
        assertEquals("已选：年度会员 ¥98/365天", b.tvSelectedDesc.getText().toString()); // the stand-in's year plan
        assertEquals(5, b.compareListContainer.getChildCount()); // the header and the stand-in's four rows
        // Index 0 is the header, so child 1 is the first feature row, cloud sync, shown as absent
        // for free users and included for members.
        View row = b.compareListContainer.getChildAt(1);
        assertEquals("云端同步", ((TextView) row.findViewById(R.id.compareFeature)).getText().toString());
        assertEquals("—", ((TextView) row.findViewById(R.id.compareFreeText)).getText().toString());
        assertEquals("✓", ((TextView) row.findViewById(R.id.compareVipText)).getText().toString());
    }

    @Test
    public void theGateClosesForANonMemberAndALoggedOutUser() throws Exception {
        syncAndWait();
        // An empty profile counts as no health profile, so the sync screen finishes itself and
        // sends the user to create one.
        UserProfileManager.getInstance().saveProfile("", 0, 0, 0);
        CloudSyncActivity sync = Robolectric.buildActivity(CloudSyncActivity.class).setup().get();
        assertTrue(sync.isFinishing()); // no health profile yet
        assertEquals(HealthProfileActivity.class.getName(), shadowOf(sync).getNextStartedActivity().getComponent().getClassName());
        UserProfileManager.getInstance().saveProfile("王芳", 2, 1980, 160);
        sync = Robolectric.buildActivity(CloudSyncActivity.class).setup().get();
        // With a profile saved but no membership, the gate sends the user to the member centre
        // instead.
        assertTrue(sync.isFinishing());
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(sync).getNextStartedActivity().getComponent().getClassName());
        // Clearing the session and resetting the manager leaves no member or trial status for a
        // logged-out user.
        AppConfig.getInstance().clear();
        MemberManager.getInstance().reset();
        assertFalse(MemberManager.getInstance().isMemberOrTrial());
    }

    static int documents(String collection) throws Exception {
        HashMap<String, String> q = new HashMap<>();
        q.put("collection", collection);
        // The empty filter object selects every document in the collection, and the query is sent
        // with the session's authorization header.
        q.put("where", "{}");
        return ApiClient.getService().queryDocuments(CloudSyncManager.getAuthHeader(), q).execute().body().getData().getRecords().size();
    }

    @Test
    public void aMemberBacksUpPullsAndUploadsNewRecords() throws Exception {
        syncAndWait();
        // The profile is saved before membership starts, so it reaches the server only through the
        // manual sync below.
        UserProfileManager.getInstance().saveProfile("王芳", 2, 1980, 160); // not yet a member: stays local
        server.setMemberStatus(user.getUid(), "member", System.currentTimeMillis() + 10 * 86400000L);
        syncAndWait();
        BloodPressureRecord bp = new BloodPressureRecord();
        bp.setUserId(AppConfig.getCurrentUserId());
        bp.setTime("2026-12-01 08:00");
        bp.setSystolic("128");
        bp.setDiastolic("82");
        // Inserted straight through the DAO, so the record reaches the server only through the
        // sync button.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).bloodPressureDao().insert(bp);

        CloudSyncActivity sync = Robolectric.buildActivity(CloudSyncActivity.class).setup().get();
        ActivityCloudSyncBinding b = (ActivityCloudSyncBinding) sync.binding;
        // No sync has run yet, so the last-sync text is the never-synced string.
        assertEquals(sync.getString(R.string.data_sync_never), b.tvLastSyncTime.getText().toString());
        assertEquals(0, documents("user_profiles"));
        b.btnSync.performClick();
        // Polls up to 300 × 10 ms while syncRunning stays true.
        for (int i = 0; i < 300 && sync.syncRunning; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(sync.syncRunning);
        assertTrue(b.btnSync.isEnabled());
        // After a successful sync the time is shown as yyyy-MM-dd HH:mm.
        assertTrue(b.tvLastSyncTime.getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertEquals(1, documents("blood_pressure_records"));
        assertEquals(1, documents("user_profiles"));

        UricAcidRecord ua = new UricAcidRecord();
        ua.setUserId(AppConfig.getCurrentUserId());
        ua.setTime("2026-12-02 08:00");
        ua.setValue("420");
        // This record goes through the view model, unlike the DAO insert above; the count below
        // expects it on the server without another manual sync.
        new UricAcidViewModel(RuntimeEnvironment.getApplication()).insertSync(ua);
        // Waiting on an empty task submitted to the same executor lets the queued upload go first
        // before the documents are counted.
        CloudSyncManager.getInstance().executor.submit(() -> { }).get();
        assertEquals(1, documents("uric_acid_records"));

        // Syncing again replaces what the device holds instead of adding copies.
        glucoseToday("5.6");
        // Each round is awaited before the next click; afterwards every table and every collection
        // is counted.
        for (int round = 0; round < 2; round++) {
            b.btnSync.performClick();
            waitFor(() -> !sync.syncRunning);
        }
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        String uid = AppConfig.getCurrentUserId();
        assertEquals(1, db.bloodPressureDao().getAllRecordsSyncByUser(uid).size());
        assertEquals(1, db.uricAcidDao().getAllRecordsSyncByUser(uid).size());
        assertEquals(1, db.glucoseDao().getAllRecordsSyncByUser(uid).size());
        assertEquals(1, documents("blood_pressure_records"));
        assertEquals(1, documents("uric_acid_records"));
        assertEquals(1, documents("glucose_records"));
    }

    static void glucoseToday(String value) {
        GlucoseRecord g = new GlucoseRecord();
        g.setUserId(AppConfig.getCurrentUserId());
        g.setTag("空腹血糖");
        // The minute is the value's length, so "6.0" lands at 07:03 and "15.0" at 07:04; values of
        // different lengths get different times.
        g.setTime(DateFormatUtils.today() + " 07:0" + value.length());
        g.setValue(value);
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).glucoseDao().insert(g);
    }

    /**
     * Polls the condition up to 300 × 10 ms = 3 s, idling the main looper each round. On timeout
     * it returns quietly and the next assertion reports the failure.
     */
    static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aNonMemberSeesTheShareTheToDosAndTheLockedSummary() throws Exception {
        syncAndWait();
        glucoseToday("6.0");
        glucoseToday("15.0");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        ActivityReportBinding b = report.binding;
        waitFor(() -> !report.loading);
        TextView status = b.llMetricList.getChildAt(0).findViewById(R.id.tvMetricStatus);
        // Of 6.0 and 15.0, one is within range, so the status reads 50%.
        assertEquals("达标 50%", status.getText().toString());
        TextView first = b.llTodoList.getChildAt(0).findViewById(R.id.tvTodoText);
        assertEquals("已记录血糖 2 次", first.getText().toString());
        // Index 4 of the to-do list is the threshold alert, and 15.0 is the reading outside the
        // threshold.
        TextView alert = b.llTodoList.getChildAt(4).findViewById(R.id.tvTodoText);
        assertEquals("有 1 次测量超出阈值，请留意", alert.getText().toString());

        b.tabWeekly.performClick();
        waitFor(() -> !report.loading);
        // For a non-member the weekly summary is locked, and its unlock link opens the member
        // centre.
        assertEquals(View.VISIBLE, b.llSummaryLocked.getVisibility());
        b.tvUnlockSummary.performClick();
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberGetsTheAiSummaryAndTheRuleSummaryWhenTheCallFails() throws Exception {
        server.setMemberStatus(user.getUid(), "member", System.currentTimeMillis() + 10 * 86400000L);
        syncAndWait();
        glucoseToday("6.0");
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        ActivityReportBinding b = report.binding;
        b.tabWeekly.performClick();
        waitFor(() -> b.tvDisclaimer.getVisibility() == View.VISIBLE);
        assertEquals("AI", b.tvSummaryTag.getText().toString());
        // The summary counts the one glucose reading recorded today, within the last 7 days.
        assertEquals("近 7 天测量血糖 1 次、血压 0 次、尿酸 0 次，超出范围共 0 次。", b.tvSummary.getText().toString());

        // An unreachable base URL makes the AI call fail, so the monthly summary falls back to the
        // rule-based text with its own tag.
        ApiClient.setBaseUrl("http://127.0.0.1:1/");
        b.tabMonthly.performClick();
        waitFor(() -> b.tvDisclaimer.getVisibility() == View.VISIBLE);
        assertEquals(report.getString(R.string.report_summary_tag_rule), b.tvSummaryTag.getText().toString());
        assertTrue(b.tvSummary.getText().toString().startsWith("近 30 天共记录 1 条，覆盖 1 天。血糖达标 100%"));
    }

    @Test
    public void correlationsUnderFourteenRecordedDaysShowTheSampleWithTheDaysLeft() throws Exception {
        server.setMemberStatus(user.getUid(), "member", System.currentTimeMillis() + 10 * 86400000L);
        syncAndWait();
        UserProfileManager.getInstance().saveProfile("王芳", 2, 1980, 160);
        String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(System.currentTimeMillis() - 86400000L));
        // One recorded day, yesterday, leaves 14 − 1 = 13 days before correlations unlock.
        CorrelationReportTest.glucose(AppDatabase.getInstance(RuntimeEnvironment.getApplication()), yesterday, "空腹血糖", "07:00", "6.0");
        CorrelationActivity page = Robolectric.buildActivity(CorrelationActivity.class).setup().get();
        ActivityCorrelationBinding b = (ActivityCorrelationBinding) page.binding;
        waitFor(() -> b.tvSampleTip.length() > 0); // the layout starts with the tip shown and empty
        assertEquals("再记录 13 天，即可解锁关联分析。" + page.getString(R.string.correlation_sample_tip), b.tvSampleTip.getText().toString());
    }

    @Test
    public void theDailyQuotaRefusesPastTheLimit() {
        QuotaChecker quota = QuotaChecker.getInstance();
        quota.context = RuntimeEnvironment.getApplication();
        // The vision quota allows three uses and refuses the fourth. Export is counted separately
        // and allows two.
        for (int i = 0; i < 3; i++) assertTrue(quota.tryConsume("vision"));
        assertFalse(quota.tryConsume("vision"));
        assertTrue(quota.tryConsume("export"));
        assertTrue(quota.tryConsume("export"));
        assertFalse(quota.tryConsume("export"));
    }
}
