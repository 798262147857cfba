/*
 * Tests for the account screen of a user signed in by SMS, run against a CloudBaseServer that
 * ApiClient is pointed at for each test. Setup installs a fresh AppConfig on the "beapulse_auth"
 * preferences, gives CalorieProfile and MemberManager the application context, then signs in
 * through the real API calls, using the code that sendSmsCode returns, and saves the session. Each
 * test opens AccountManagementActivity and drives logout, phone binding, WeChat unlinking, account
 * deletion or unbinding, with await() to poll for results that arrive from the network and
 * confirm() to press a dialog's positive button. tearDown stops the server and resets the base
 * URL, so no test reaches a server left over from another.
 */
package com.gd.beapulse.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.gd.beapulse.BeapulseApplication;
import com.gd.beapulse.MainActivity;
import com.gd.beapulse.R;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.network.model.AuthResponse;
import com.gd.beapulse.stub.CloudBaseServer;
import com.gd.beapulse.ui.activity.AccountManagementActivity;
import com.gd.beapulse.ui.fragment.MineFragment;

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
import unnamed.MemberManager;

/** Account management for a user signed in by SMS. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementActivityTest {
    /**
     * The number used for the setup sign-in and for signing in again after the account is deleted.
     */
    static final String PHONE = "13900000016";

    /**
     * Started before and stopped after every test.
     */
    CloudBaseServer server;

    @Before
    public void signIn() throws Exception {
        server = CloudBaseServer.start();
        ApiClient.setBaseUrl(server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // A new AppConfig replaces the singleton, so no session from an earlier test carries over.
        AppConfig config = new AppConfig();
        config.prefs = app.getSharedPreferences("beapulse_auth", Context.MODE_PRIVATE);
        AppConfig.instance = config;
        // Set directly because setup does not run the app's post-consent initialisation, which
        // only some tests call.
        CalorieProfile.getInstance().context = app;
        MemberManager.getInstance().context = app;
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", PHONE);
        // getDevCode() reads the code back from the response body, which lets the test complete
        // the SMS sign-in.
        String code = ApiClient.getService().sendSmsCode("/sendSmsCode", params).execute().body().getDevCode();
        HashMap<String, String> request = new HashMap<>();
        request.put("phoneNumber", PHONE);
        request.put("verificationCode", code);
        request.put("loginType", "SMS");
        AuthResponse auth = ApiClient.getService().signInWithPhoneCode("/signIn", request).execute().body();
        // Stores the server's token, uid and expiry with an empty nickname and login type "sms",
        // as the app's SMS login would.
        config.saveSession(auth.getAccessToken(), auth.getUid(), PHONE, "", auth.getExpiresIn(), "sms", null);
    }

    @After
    public void tearDown() {
        server.stop();
        ApiClient.setBaseUrl(null);
    }

    /**
     * Polls up to 800 times at 20 ms (16 s), idling the main looper each pass; a timeout is left
     * to the caller's assertions.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Presses the positive button of the most recent dialog, then idles the looper so work the
     * click posted has run before the caller checks.
     */
    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePhoneAndLogOutClearsTheSessionAndMineShowsLoggedOut() {
        // This test opens MainActivity, which needs the full initialisation.
        BeapulseApplication.initAfterPrivacyAgreed(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("EXTRA_SWITCH_TO_MINE", true)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) main.get().currentFragment;
        assertEquals(PHONE, mine.binding.tvUserStatus.getText().toString());
        // Tapping the name starts the account screen; the started intent is captured and used to
        // open it below.
        mine.binding.tvUserName.performClick();
        Intent account = shadowOf(main.get()).getNextStartedActivity();
        // MainActivity is paused and stopped, as when another screen covers it, so it can be
        // restarted after logout.
        main.pause().stop();

        AccountManagementActivity activity = Robolectric.buildActivity(AccountManagementActivity.class, account).setup().get();
        assertEquals(PHONE, activity.binding.tvPhoneStatus.getText().toString());
        assertEquals(activity.getString(R.string.bind_wechat_hint), activity.binding.tvWechatNickname.getText().toString());

        activity.binding.btnLogout.performClick();
        // Logout asks for confirmation first; nothing is cleared until the positive button is
        // pressed.
        confirm();
        assertFalse(AppConfig.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
        // Restarting and resuming MainActivity must make Mine read the cleared session and show
        // the logged-out title and subtitle.
        main.restart().resume();
        assertEquals(mine.getString(R.string.mine_title), mine.binding.tvUserName.getText().toString());
        assertEquals(mine.getString(R.string.mine_subtitle), mine.binding.tvUserStatus.getText().toString());
    }

    @Test
    public void aWechatUserBindsAPhoneThroughTheSmsDialog() throws Exception {
        AppConfig config = AppConfig.getInstance();
        // Clears the SMS session from setup before storing a WeChat one with its open ID.
        config.clear();
        config.saveSession("wx-session", "wx-user", "wx_user", "微信用户", 7200, "wechat", null);
        config.saveProfile("oWX-16", "微信用户", null);
        AccountManagementActivity activity = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        // With a WeChat session the phone row shows the bind hint rather than the stored phone
        // field.
        assertEquals(activity.getString(R.string.account_phone_bind_hint), activity.binding.tvPhoneStatus.getText().toString());

        activity.binding.layoutPhoneBind.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        String phone = "13900000026";
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(phone);
        dialog.findViewById(R.id.btn_send_code).performClick();
        // Checked right after the click with no idle in between, so the button must be disabled at
        // once.
        assertFalse(dialog.findViewById(R.id.btn_send_code).isEnabled()); // the resend countdown runs
        String sent = activity.getString(R.string.sms_code_sent);
        // The sent toast shows the code request has finished on the server.
        await(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.et_code)).setText(serverCode(phone));
        dialog.findViewById(R.id.btn_bind).performClick();
        // Waits until the bind result has stored the new phone in AppConfig.
        await(() -> phone.equals(AppConfig.getInstance().phone));

        assertEquals(phone, activity.binding.tvPhoneStatus.getText().toString());
        assertEquals("wechat", AppConfig.getInstance().loginType);
        assertEquals("oWX-16", AppConfig.getInstance().wxOpenId);
        assertTrue(AppConfig.getInstance().isLoggedIn());
        // After binding, the token must differ from the one stored at setup.
        assertFalse("wx-session".equals(AppConfig.getInstance().token)); // the server's session for the account
    }

    @Test
    public void aWrongCodeInTheBindDialogSaysBindFailed() throws Exception {
        // The failure message is built from resources through the running app, so the full
        // initialisation runs first.
        BeapulseApplication.initAfterPrivacyAgreed(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().clear();
        AppConfig.getInstance().saveSession("wx-session", "wx-user", "wx_user", "微信用户", 7200, "wechat", null);
        AccountManagementActivity activity = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        activity.binding.layoutPhoneBind.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_phone)).setText("13900000036");
        dialog.findViewById(R.id.btn_send_code).performClick();
        String sent = activity.getString(R.string.sms_code_sent);
        await(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.et_code)).setText("0000"); // the server's codes have six digits
        dialog.findViewById(R.id.btn_bind).performClick();
        // The expected toast is bind_failed filled with the network_request_failed text.
        String failed = activity.getString(R.string.bind_failed, activity.getString(R.string.network_request_failed));
        await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // After the failure the phone row must still show the bind hint.
        assertEquals(activity.getString(R.string.account_phone_bind_hint), activity.binding.tvPhoneStatus.getText().toString());
    }

    @Test
    public void unlinkingWechatKeepsThePhoneLogin() {
        // Adds a WeChat profile to the SMS session, so the account has two credentials and
        // unlinking one is allowed.
        AppConfig.getInstance().saveProfile("oWX-16", "小明", null);
        AccountManagementActivity activity = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        assertEquals("小明", activity.binding.tvWechatNickname.getText().toString());

        activity.binding.layoutWechatBind.performClick();
        confirm();
        assertEquals(activity.getString(R.string.unbind_wechat_success), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.bind_wechat_hint), activity.binding.tvWechatNickname.getText().toString());
        // The open ID is cleared to an empty string, not null.
        assertEquals("", AppConfig.getInstance().wxOpenId);
        // The SMS session stays in place after WeChat is unlinked.
        assertTrue(AppConfig.getInstance().isLoggedIn());
    }

    @Test
    public void deletingTheAccountWipesLocalHealthData() throws Exception {
        // The record is stored under the signed-in user's uid so the deletion can be checked for
        // that uid.
        String uid = AppConfig.getCurrentUserId();
        GlucoseRecord record = new GlucoseRecord();
        record.setUserId(uid);
        record.setTag("早餐前血糖");
        record.setValue("5.6 mmol/L");
        record.setTime("2026-12-01 07:10:00");
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.glucoseDao().insert(record);
        AccountManagementActivity activity = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();

        activity.binding.btnDeleteAccount.performClick();
        confirm(); // the warning
        // Deletion involves the server, so the test waits for the screen to close.
        await(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertFalse(AppConfig.getInstance().isLoggedIn());
        // The first page of up to 10 records for that uid must be empty.
        assertEquals(0, db.glucoseDao().getRecordsPaged(uid, 10, 0).size());
        // The server account is gone: the number signs up afresh as a new user.
        HashMap<String, String> request = new HashMap<>();
        request.put("phoneNumber", PHONE);
        request.put("verificationCode", serverCode(PHONE));
        // A sign-in with a fresh code must return a different uid from the deleted one.
        assertFalse(uid.equals(ApiClient.getService().signInWithPhoneCode("/signIn", request).execute().body().getUid()));
    }

    /**
     * Asks the server to send a code to the number and returns the code from the response body.
     */
    static String serverCode(String phone) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        return ApiClient.getService().sendSmsCode("/sendSmsCode", params).execute().body().getDevCode();
    }

    @Test
    public void unbindingTheOnlyCredentialShowsTheServersRefusal() throws Exception {
        AccountManagementActivity activity = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        activity.binding.layoutPhoneBind.performClick();
        // The phone is the only credential, so the test expects the server to refuse the
        // unbinding.
        confirm();
        String expected = activity.getString(R.string.unbind_need_keep_credential);
        // Same polling as await(): up to 800 passes of 20 ms.
        for (int i = 0; i < 800 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        // The stored phone is kept after the refusal.
        assertEquals(PHONE, AppConfig.getInstance().phone);
    }

    @Test
    public void linkingWechatSaysWechatIsNotInstalled() {
        AccountManagementActivity activity = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        // With no WeChat profile stored, tapping the row tries to link WeChat, which cannot start
        // here.
        activity.binding.layoutWechatBind.performClick();
        assertEquals(activity.getString(R.string.wechat_not_installed), ShadowToast.getTextOfLatestToast());
    }
}
