/*
 * Tests LoginActivity's SMS flow from start to finish against a CloudBaseServer, plus its one-key
 * and WeChat entries, which cannot run in this environment. Setup installs a fresh AppConfig on
 * the "beapulse_auth" preferences and gives the needed singletons the application context, so each
 * test starts signed out. The SMS flow has two steps on one button: the first tap with a valid
 * number asks for a code and shows the code row; the second, with the agreement ticked and a code,
 * signs in. await() polls while idling the main looper, and serverCode() reads the code from the
 * server's own reply.
 */
package com.gd.beapulse.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.gd.beapulse.BeapulseApplication;
import com.gd.beapulse.MainActivity;
import com.gd.beapulse.R;
import com.gd.beapulse.stub.CloudBaseServer;
import com.gd.beapulse.ui.activity.LoginActivity;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.CalorieProfile;
import unnamed.CloudSyncManager;
import unnamed.ErrorReporter;
import unnamed.MemberManager;

/** SMS login, one-key login (stand-in unavailable) and WeChat login (not installed). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Used for the sign-in and for checking the number pre-filled on the next visit.
     */
    static final String PHONE = "13900000006";

    /**
     * Started before and stopped after every test; the base URL is reset afterwards.
     */
    CloudBaseServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = CloudBaseServer.start();
        ApiClient.setBaseUrl(server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        AppConfig config = new AppConfig();
        // A new AppConfig over the same preferences drops any session an earlier test saved.
        config.prefs = app.getSharedPreferences("beapulse_auth", Context.MODE_PRIVATE);
        AppConfig.instance = config;
        // What BeapulseApplication sets once consent is given; fresh for each test.
        CalorieProfile.getInstance().context = app;
        // Set directly because setup does not call the app's post-consent initialisation.
        ErrorReporter.getInstance().context = app;
        MemberManager.getInstance().context = app;
        CloudSyncManager.getInstance().context = app;
    }

    @After
    public void tearDown() {
        server.stop();
        ApiClient.setBaseUrl(null);
    }

    /**
     * Polls up to 800 times at 20 ms (16 s), idling the main looper each pass; returns quietly on
     * timeout.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Asks the server for another code to the number and returns the one in its reply.
     */
    static String serverCode(String phone) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        return ApiClient.getService().sendSmsCode("/sendSmsCode", params).execute().body().getDevCode();
    }

    @Test
    public void smsLoginSavesTheSessionReturnsOkAndOpensMainOnMine() throws Exception {
        // The controller is kept so the activity's result and started intents can be read through
        // its shadow.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        activity.binding.etSmsPhone.setText(PHONE);
        // The first tap has no code yet, so it requests one and reveals the code row.
        activity.binding.btnSmsLogin.performClick();
        await(() -> activity.binding.layoutSmsCodeRow.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.binding.layoutSmsCodeRow.getVisibility());
        assertFalse(activity.binding.btnSendCode.isEnabled()); // 60 s resend countdown runs

        activity.binding.cbAgreementSms.setChecked(true);
        activity.binding.etSmsCode.setText(serverCode(PHONE));
        activity.binding.btnSmsLogin.performClick();
        // On success the screen finishes.
        await(activity::isFinishing);

        assertTrue(AppConfig.getInstance().isLoggedIn());
        assertEquals(PHONE, AppConfig.getInstance().phone);
        // The caller receives RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Started with no caller waiting (the task's root), it opens Main on the Mine tab.
        Intent main = shadowOf(activity).getNextStartedActivity();
        // With no caller waiting, it also starts MainActivity.
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity needs the full initialisation before it is built from the captured intent.
        BeapulseApplication.initAfterPrivacyAgreed(app);
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The captured intent must open Main on the fragment tagged MineFragment.
        assertEquals("MineFragment", mainActivity.currentFragment.getTag());
        // The next visit pre-fills the number.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A new login screen pre-fills the number saved by the successful sign-in.
        assertEquals(PHONE, again.binding.etSmsPhone.getText().toString());
        // 清除 and 确定 forget it.
        again.binding.tvClearSavedPhone.performClick();
        // Clearing asks for confirmation; the positive button confirms it and the idle runs its
        // posted work.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", again.binding.etSmsPhone.getText().toString());
        // Once the number is forgotten, the clear link becomes invisible while still taking up its
        // space.
        assertEquals(View.INVISIBLE, again.binding.tvClearSavedPhone.getVisibility());
        // A third, fresh screen confirms the number is gone from storage, not just from the field.
        assertEquals("", Robolectric.buildActivity(LoginActivity.class).setup().get().binding.etSmsPhone.getText().toString());
    }

    @Test
    public void badNumberUntickedBoxAndWrongCodeEachSayWhy() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A five-digit number fails the check at once, with no server call and no wait.
        activity.binding.etSmsPhone.setText("12345");
        activity.binding.btnSmsLogin.performClick();
        assertEquals(activity.getString(R.string.phone_invalid), ShadowToast.getTextOfLatestToast());

        activity.binding.etSmsPhone.setText(PHONE);
        activity.binding.btnSmsLogin.performClick();
        await(() -> activity.binding.layoutSmsCodeRow.getVisibility() == View.VISIBLE);
        // The agreement box is still unticked, so that message wins over checking the code.
        activity.binding.etSmsCode.setText("0000");
        activity.binding.btnSmsLogin.performClick();
        assertEquals(activity.getString(R.string.agreement_not_checked), ShadowToast.getTextOfLatestToast());

        activity.binding.cbAgreementSms.setChecked(true);
        // The current toast is kept so the wait below ends on any new one.
        String before = ShadowToast.getTextOfLatestToast();
        activity.binding.btnSmsLogin.performClick();
        await(() -> !before.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppConfig.getInstance().isLoggedIn());
        assertFalse(activity.isFinishing());
        // After the failed code the screen stays open, signed out, with the button enabled again.
        assertTrue(activity.binding.btnSmsLogin.isEnabled());
    }

    @Test
    public void oneKeyLoginIsUnavailableAndStaysOnSms() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // One-key login cannot start here; its toast must include the SDK status, and the SMS row
        // stays visible.
        activity.binding.layoutOnekeyEntry.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("SDK:未初始化"));
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.binding.layoutSmsPhoneRow.getVisibility());
    }

    @Test
    public void wechatLoginSaysWechatIsNotInstalled() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // WeChat is not installed, so the entry shows a toast instead of starting a login.
        activity.binding.layoutWechatEntry.performClick();
        assertEquals(activity.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast());
    }
}
