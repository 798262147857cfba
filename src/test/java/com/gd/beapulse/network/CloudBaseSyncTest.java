/*
 * Exercises cloud sync against a local CloudBaseServer, first with raw insertDocument and
 * queryDocuments calls whose bodies match CloudSyncManager's, then through CloudSyncManager's own
 * upload, pullAll and async upload paths. Users sign in through CloudBaseSessionTest's helpers.
 * useSession switches which user's token the app-level AppConfig holds, so the order of useSession
 * and upload calls decides who owns each record. The server can expire a token or grant
 * membership, which lets the tests drive the refusal and member-only paths. The base URL is set
 * for each test and cleared afterwards.
 */
package com.gd.beapulse.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gd.beapulse.BeapulseApplication;
import com.gd.beapulse.R;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.GlucoseRecord;

import com.gd.beapulse.network.model.AuthResponse;
import com.gd.beapulse.network.model.CloudBaseResponse;
import com.gd.beapulse.stub.CloudBaseServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.CloudSyncCallback;
import unnamed.CloudSyncManager;
import unnamed.MemberManager;
import unnamed.SyncBundle;

/**
 * /dataAdd and /dataQuery with the bodies CloudSyncManager sends, and CloudSyncManager itself
 * pulling into the local database and uploading a record.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudBaseSyncTest {

    CloudBaseServer server;

    @Before
    public void startServer() throws Exception {
        server = CloudBaseServer.start();
        ApiClient.setBaseUrl(server.baseUrl());
        // Runs the app's post-consent setup before anything here touches AppConfig.getInstance,
        // the database or CloudSyncManager.
        BeapulseApplication.initAfterPrivacyAgreed(RuntimeEnvironment.getApplication());
    }

    /** The session as LoginActivity saves it after a phone sign-in. */
    static void useSession(AuthResponse user) {
        // Overwrites the single stored session, so whatever runs afterwards reads this user's
        // token and id from it.
        AppConfig.getInstance().saveSession(user.getAccessToken(), user.getUid(), user.getUser().getUsername(),
                user.getUser().getName(), user.getExpiresIn(), "sms", null);
    }

    static GlucoseRecord reading(String time, String value) {
        GlucoseRecord g = new GlucoseRecord();
        g.setTime(time);
        g.setValue(value);
        g.setTag("fasting");
        g.setStatus("normal");
        return g;
    }

    @After
    public void stopServer() {
        server.stop();
        ApiClient.setBaseUrl(null);
    }

    static AuthResponse login(String phone) throws Exception {
        return CloudBaseSessionTest.signIn(phone, CloudBaseSessionTest.smsCode(phone)).body();
    }

    /**
     * Writes one document per user and day. upsertKey names the fields that identify the document,
     * so a second upload for the same userId and date replaces it instead of adding another.
     * records holds a single reading that carries only a value.
     */
    static Response<CloudBaseResponse> uploadDay(AuthResponse user, String date, String value) throws Exception {
        Map<String, Object> data = new HashMap<>();
        data.put("userId", user.getUid());
        data.put("date", date);
        data.put("records", Collections.singletonList(Collections.singletonMap("value", value)));
        HashMap<String, Object> body = new HashMap<>();
        body.put("collection", "glucose_records");
        Map<String, Object> upsertKey = new HashMap<>();
        upsertKey.put("userId", user.getUid());
        upsertKey.put("date", date);
        body.put("upsertKey", upsertKey);
        body.put("data", data);
        return ApiClient.getService().insertDocument("Bearer " + user.getAccessToken(), body).execute();
    }

    static Response<CloudBaseResponse> query(String token, String userId) throws Exception {
        HashMap<String, String> query = new HashMap<>();
        query.put("collection", "glucose_records");
        // where is a JSON text filter rather than a nested map because this request map holds only
        // strings; the paging values are strings for the same reason.
        query.put("where", "{\"userId\":\"" + userId + "\"}");
        query.put("order", "date");
        // Newest date first, and limit 500 from offset 0 fetches a single page.
        query.put("orderType", "desc");
        query.put("limit", "500");
        query.put("skip", "0");
        return ApiClient.getService().queryDocuments("Bearer " + token, query).execute();
    }

    @Test
    public void uploadedDaysComeBackForTheirOwnerOnly() throws Exception {
        AuthResponse a = login("13800000001");
        AuthResponse b = login("13800000002");
        assertTrue(uploadDay(a, "2026-12-01", "5.1").body().isSuccess());
        assertTrue(uploadDay(a, "2026-12-02", "6.0").body().isSuccess());
        assertTrue(uploadDay(a, "2026-12-01", "7.2").body().isSuccess()); // same day: replaced

        List<Map<String, Object>> docs = query(a.getAccessToken(), a.getUid()).body().getData().getRecords();
        // The three uploads collapse to two documents: the first and third share a date, and the
        // third upload's 7.2 replaced the 5.1.
        assertEquals(2, docs.size());
        // With dates in descending order, the later day comes first and the replaced day second.
        assertEquals("2026-12-02", docs.get(0).get("date"));
        assertEquals("7.2", ((Map) ((List) docs.get(1).get("records")).get(0)).get("value"));

        // Another user's token sees none of them, even asking for that user id.
        assertEquals(0, query(b.getAccessToken(), a.getUid()).body().getData().getRecords().size());
    }

    @Test
    public void anExpiredTokenIsRefused() throws Exception {
        AuthResponse a = login("13800000003");
        server.expireToken(a.getAccessToken());
        Response<CloudBaseResponse> resp = query(a.getAccessToken(), a.getUid());
        // fetchGlucoseRecords stops paging on this; uploads return false.
        assertFalse(resp.raw().isSuccessful());
        // Writes with the expired token are refused too, not only reads.
        assertFalse(uploadDay(a, "2026-12-01", "5.1").isSuccessful());
    }

    @Test
    public void pullAllStoresTheSignedInUsersRecordsOnly() throws Exception {
        AuthResponse a = login("13800000004");
        AuthResponse b = login("13800000005");
        // b's reading is uploaded under b's session, then the session switches to a, so the
        // pullAll below runs as a.
        useSession(b);
        assertTrue(CloudSyncManager.uploadGlucoseBackup(b.getUid(), "2026-12-01",
                Collections.singletonList(reading("2026-12-01 08:00:00", "9.9"))));
        useSession(a);
        assertTrue(CloudSyncManager.uploadGlucoseBackup(a.getUid(), "2026-12-02",
                Arrays.asList(reading("2026-12-02 08:00:00", "5.1"), reading("2026-12-02 20:00:00", "6.3"))));

        // onFailure also counts down, so a failed pull ends the wait at once. pulled[0] then stays
        // null and the size check fails instead of the test timing out.
        CountDownLatch done = new CountDownLatch(1);
        SyncBundle[] pulled = new SyncBundle[1];
        CloudSyncManager.getInstance().pullAll(new CloudSyncCallback() {
            @Override public void onSuccess(SyncBundle bundle) { pulled[0] = bundle; done.countDown(); }
            @Override public void onFailure(String message) { done.countDown(); }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // a's day was uploaded with two readings and both come back; b's reading is not in the
        // bundle.
        assertEquals(2, ((List) pulled[0].glucoseRecords).size());

        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        List<GlucoseRecord> local = db.glucoseDao().getRecordsPaged(a.getUid(), 10, 0);
        assertEquals(2, local.size());
        // The 20:00 reading, 6.3, comes first, so the local page is ordered latest time first.
        assertEquals("6.3", local.get(0).getValue());
        // Pulling as a stores nothing under b's id, even though b's record is on the server.
        assertEquals(0, db.glucoseDao().getRecordsPaged(b.getUid(), 10, 0).size());
    }

    @Test
    public void anExpiredTokenFailsTheUploadAndTheAppSaysSo() throws Exception {
        AuthResponse a = login("13800000006");
        useSession(a);
        // Membership runs ten days from now: 10 × 86,400,000 ms.
        server.setMemberStatus(a.getUid(), "member", System.currentTimeMillis() + 10 * 86400000L);
        MemberManager mm = MemberManager.getInstance();
        // Resetting loaded and vipCached first means a non-null vipCached can only come from the
        // sync below, which the loop then waits for.
        mm.loaded = false;
        mm.vipCached = null;
        mm.syncMemberStatus();
        // Polls up to 200 times, sleeping 10 ms and draining the main looper on each pass: roughly
        // two seconds of waiting.
        for (int i = 0; i < 200 && mm.vipCached == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(mm.isMemberOrTrial());

        // The token expires only after membership is confirmed, so the member sync above succeeded
        // and only the upload meets the refusal.
        server.expireToken(a.getAccessToken());
        HashMap<String, Object> data = new HashMap<>();
        data.put("userId", a.getUid());
        data.put("time", "2026-12-03 08:00:00");
        data.put("systolic", "120");
        CloudSyncManager sync = CloudSyncManager.getInstance();
        sync.uploadRecordAsync("blood_pressure_records", data, R.string.cloudsync_bp_success);
        // Waiting on an empty task queued after the upload gives the upload time to run first,
        // provided the executor runs tasks in order. The wait is capped at 20 seconds.
        sync.executor.submit(() -> { }).get(20, TimeUnit.SECONDS);
        // The toast is posted to the main thread, so pending main-looper work is run before the
        // toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Expects the message saying the sync failed and the data is still saved locally.
        assertEquals("同步失败，数据已保存在本地", ShadowToast.getTextOfLatestToast());
    }
}
