package com.gd.beapulse.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gd.beapulse.BeapulseApplication;
import com.gd.beapulse.common.databinding.ActivityMemberCenterBinding;
import com.gd.beapulse.member.ui.CloudSyncActivity;
import com.gd.beapulse.member.ui.MemberCenterActivity;
import com.gd.beapulse.network.model.AuthResponse;
import com.gd.beapulse.stub.CloudBaseServer;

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
import unnamed.MemberManager;
import unnamed.QuotaChecker;

/** Issue 13: member status from the stand-in, the pay sheet, the member gates and the daily AI quota. */
@RunWith(RobolectricTestRunner.class)
public class MemberQuotaTest {

    CloudBaseServer server;
    AuthResponse user;

    @Before
    public void signIn() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy_agreement", 0).edit().putBoolean("agreed", true).commit();
        BeapulseApplication.initAfterPrivacyAgreed(RuntimeEnvironment.getApplication());
        server = CloudBaseServer.start();
        ApiClient.setBaseUrl(server.baseUrl());
        String phone = "13900000013";
        HashMap<String, String> sms = new HashMap<>();
        sms.put("phoneNumber", phone);
        String code = ApiClient.getService().sendSmsCode("https://api.app.example/sendSmsCode", sms).execute().body().getDevCode();
        HashMap<String, String> req = new HashMap<>();
        req.put("phoneNumber", phone);
        req.put("verificationCode", code);
        req.put("loginType", "SMS");
        req.put("deviceId", "test-device");
        user = ApiClient.getService().signInWithPhoneCode("https://api.app.example/signIn", req).execute().body();
        AppConfig config = new AppConfig();
        config.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("beapulse_auth", 0);
        AppConfig.instance = config;
        config.saveSession(user.getAccessToken(), user.getUid(), phone, phone, 0, "sms", null);
        MemberManager.getInstance().context = RuntimeEnvironment.getApplication();
        MemberManager.getInstance().reset();
    }

    @After
    public void stop() {
        server.stop();
        ApiClient.setBaseUrl(null);
    }

    static void syncAndWait() throws Exception {
        MemberManager mm = MemberManager.getInstance();
        mm.loaded = false;
        mm.vipCached = null;
        mm.syncMemberStatus();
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
        center.startPayment("wechat");
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        center.startPayment("alipay");
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast());
        assertFalse(center.orderInProgress);
        syncAndWait();
        assertFalse(MemberManager.getInstance().isMemberOrTrial());

        server.setMemberStatus(user.getUid(), "member", System.currentTimeMillis() + 10 * 86400000L);
        syncAndWait();
        assertTrue(MemberManager.getInstance().isMember());
    }

    @Test
    public void theGateClosesForANonMemberAndALoggedOutUser() throws Exception {
        syncAndWait();
        CloudSyncActivity sync = Robolectric.buildActivity(CloudSyncActivity.class).setup().get();
        assertTrue(sync.isFinishing());
        AppConfig.getInstance().clear();
        MemberManager.getInstance().reset();
        assertFalse(MemberManager.getInstance().isMemberOrTrial());
    }

    @Test
    public void theDailyQuotaRefusesPastTheLimit() {
        QuotaChecker quota = QuotaChecker.getInstance();
        quota.context = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 3; i++) assertTrue(quota.tryConsume("vision"));
        assertFalse(quota.tryConsume("vision"));
        assertTrue(quota.tryConsume("export"));
        assertTrue(quota.tryConsume("export"));
        assertFalse(quota.tryConsume("export"));
    }
}
