/*
 * Signs a phone number in over HTTP against a local CloudBaseServer, building the requests the way
 * the login screen does. Each sign-in first asks sendSmsCode for a code, reads that code back from
 * the response, and posts it to signInWithPhoneCode. One test writes the result into an AppConfig
 * backed by plain shared preferences and reloads it to mimic a restart. ApiClient's base URL and
 * AppConfig.instance are shared by the whole process, so setup and teardown reset them around
 * every test.
 */
package com.gd.beapulse.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.gd.beapulse.network.cloudbase.CloudBaseApi;
import com.gd.beapulse.network.model.AuthResponse;
import com.gd.beapulse.network.model.SmsCodeResponse;
import com.gd.beapulse.stub.CloudBaseServer;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Response;
import unnamed.ApiClient;
import unnamed.AppConfig;

/** Phone sign-in against the CloudBase stand-in, as LoginActivity sends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // BeapulseApplication is not in the build yet
public class CloudBaseSessionTest {

    static final String PHONE = "13800138000";
    CloudBaseServer server;

    @Before
    public void startServer() throws Exception {
        server = CloudBaseServer.start();
        // Every request built through ApiClient after this line goes to the server instance
        // started for this test.
        ApiClient.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clears the override so the shared ApiClient does not keep pointing at a stopped server.
        ApiClient.setBaseUrl(null);
    }

    /** The session store as BeapulseApplication opens it when encrypted storage is unavailable. */
    static AppConfig openSession() {
        AppConfig config = new AppConfig();
        // Mode 0 is Context.MODE_PRIVATE. prefs has to be set before load, which reads the saved
        // session from it.
        config.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("beapulse_auth", 0);
        config.load();
        // The store is installed as the shared instance because the test reads the user id through
        // the static AppConfig.getCurrentUserId.
        AppConfig.instance = config;
        return config;
    }

    static Response<AuthResponse> signIn(String phone, String code) throws Exception {
        HashMap<String, String> request = new HashMap<>();
        request.put("phoneNumber", phone);
        request.put("verificationCode", code);
        request.put("loginType", "SMS");
        request.put("deviceId", "test-device");
        return ApiClient.getService().signInWithPhoneCode("https://api.app.example/signIn", request).execute();
    }

    static String smsCode(String phone) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        SmsCodeResponse sms = ApiClient.getService()
                .sendSmsCode("https://api.app.example/sendSmsCode", params).execute().body();
        assertTrue(sms.isSuccess());
        // The server returns the issued code in its response, so tests can sign in without
        // receiving an SMS.
        return sms.getDevCode();
    }

    @Test
    public void smsCodeSignsInAndTheSessionSurvivesARestart() throws Exception {
        AuthResponse auth = signIn(PHONE, smsCode(PHONE)).body();
        assertTrue(auth.isSuccess());
        openSession().saveSession(auth.getAccessToken(), auth.getUid(), auth.getUser().getUsername(),
                auth.getUser().getName(), auth.getExpiresIn(), "sms", auth.getAvatar());

        // Dropping the shared instance and loading a new AppConfig from the same preferences file
        // acts as the restart: only what saveSession stored can come back.
        AppConfig.instance = null;
        AppConfig restarted = openSession();
        assertTrue(restarted.isLoggedIn());
        assertEquals(auth.getUid(), AppConfig.getCurrentUserId());
        // PHONE itself was never passed to saveSession, so this checks that the number is
        // recovered from the stored user fields.
        assertEquals(PHONE, restarted.getPhone());

        // Signing in again finds the same user.
        assertEquals(auth.getUid(), signIn(PHONE, smsCode(PHONE)).body().getUid());
    }

    @Test
    public void aWrongOrReusedCodeIsRefused() throws Exception {
        String code = smsCode(PHONE);
        // Picks a code that always differs from the issued one: if the issued code is 000000 the
        // guess is 111111, otherwise it is 000000.
        Response<AuthResponse> wrong = signIn(PHONE, code.equals("000000") ? "111111" : "000000");
        assertFalse(wrong.isSuccessful());
        assertNotNull(wrong.errorBody());
        assertTrue(signIn(PHONE, code).isSuccessful());
        // A second use of the same correct code fails, so an issued code is good for one sign-in
        // only.
        assertFalse(signIn(PHONE, code).isSuccessful());
        // Nothing in this test called saveSession, so a successful sign-in response by itself
        // leaves the stored session signed out.
        assertFalse(openSession().isLoggedIn());
    }
}
