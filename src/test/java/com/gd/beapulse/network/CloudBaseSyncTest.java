package com.gd.beapulse.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gd.beapulse.network.model.AuthResponse;
import com.gd.beapulse.network.model.CloudBaseResponse;
import com.gd.beapulse.stub.CloudBaseServer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Response;
import unnamed.ApiClient;

/**
 * /dataAdd and /dataQuery with the bodies CloudSyncManager.uploadGlucoseBackup and
 * fetchGlucoseRecords send (CloudSyncManager itself still waits for the data layer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // BeapulseApplication is not in the build yet
public class CloudBaseSyncTest {

    CloudBaseServer server;

    @Before
    public void startServer() throws Exception {
        server = CloudBaseServer.start();
        ApiClient.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        ApiClient.setBaseUrl(null);
    }

    static AuthResponse login(String phone) throws Exception {
        return CloudBaseSessionTest.signIn(phone, CloudBaseSessionTest.smsCode(phone)).body();
    }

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
        query.put("where", "{\"userId\":\"" + userId + "\"}");
        query.put("order", "date");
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
        assertEquals(2, docs.size());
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
        assertFalse(uploadDay(a, "2026-12-01", "5.1").isSuccessful());
    }
}
