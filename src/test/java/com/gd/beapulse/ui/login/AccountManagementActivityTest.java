package com.gd.beapulse.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.gd.beapulse.R;
import com.gd.beapulse.network.model.AuthResponse;
import com.gd.beapulse.stub.CloudBaseServer;
import com.gd.beapulse.ui.activity.AccountManagementActivity;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.CalorieProfile;
import unnamed.MemberManager;

/** Issue 6: account management for a user signed in by SMS. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementActivityTest {
    static final String PHONE = "13900000016";

    CloudBaseServer server;

    @Before
    public void signIn() throws Exception {
        server = CloudBaseServer.start();
        ApiClient.setBaseUrl(server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        AppConfig config = new AppConfig();
        config.prefs = app.getSharedPreferences("beapulse_auth", Context.MODE_PRIVATE);
        AppConfig.instance = config;
        CalorieProfile.getInstance().context = app;
        MemberManager.getInstance().context = app;
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", PHONE);
        String code = ApiClient.getService().sendSmsCode("/sendSmsCode", params).execute().body().getDevCode();
        HashMap<String, String> request = new HashMap<>();
        request.put("phoneNumber", PHONE);
        request.put("verificationCode", code);
        request.put("loginType", "SMS");
        AuthResponse auth = ApiClient.getService().signInWithPhoneCode("/signIn", request).execute().body();
        config.saveSession(auth.getAccessToken(), auth.getUid(), PHONE, "", auth.getExpiresIn(), "sms", null);
    }

    @After
    public void tearDown() {
        server.stop();
        ApiClient.setBaseUrl(null);
    }

    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePhoneAndLogOutClearsTheSession() {
        AccountManagementActivity activity = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        assertEquals(PHONE, activity.binding.tvPhoneStatus.getText().toString());
        assertEquals(activity.getString(R.string.bind_wechat_hint), activity.binding.tvWechatNickname.getText().toString());

        activity.binding.btnLogout.performClick();
        confirm();
        assertFalse(AppConfig.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unbindingTheOnlyCredentialShowsTheServersRefusal() throws Exception {
        AccountManagementActivity activity = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        activity.binding.layoutPhoneBind.performClick();
        confirm();
        String expected = activity.getString(R.string.unbind_need_keep_credential);
        for (int i = 0; i < 200 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, AppConfig.getInstance().phone);
    }

    @Test
    public void linkingWechatSaysWechatIsNotInstalled() {
        AccountManagementActivity activity = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        activity.binding.layoutWechatBind.performClick();
        assertEquals(activity.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast());
    }
}
