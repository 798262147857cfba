/*
 * Robolectric tests of the app's start. They cover SplashActivity's consent panel with its two
 * links and its agree and disagree controls, the delay for a returning user, and MainActivity's
 * tabs, back handling and tab kept across recreation. They also check that a crash is kept as a
 * pending report and that opening the app pulls cloud records and sends those reports. Consent is
 * set up by writing agreed=true to the privacy_agreement preferences and then calling
 * initAfterPrivacyAgreed, in that order. Network tests run against a local CloudBaseServer and
 * stop it in finally.
 */
package com.gd.beapulse.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.gd.beapulse.BeapulseApplication;
import com.gd.beapulse.MainActivity;
import com.gd.beapulse.SplashActivity;
import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityMainBinding;
import com.gd.beapulse.common.databinding.SplashActivityBinding;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.network.model.AuthResponse;
import com.gd.beapulse.stub.CloudBaseServer;
import com.gd.beapulse.ui.fragment.WeightInputFragment;
import com.gd.beapulse.ui.activity.AgreementDetailActivity;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AddMetricDialog;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.CrashHandler;
import unnamed.ErrorReporter;

/** Consent, the start chain from the manifest's application, MainActivity's frame. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * Robolectric creates this application from the manifest, since no Config overrides it, so it
     * can be cast to BeapulseApplication below.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstStartShowsConsentLinksAndAgreeOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashActivityBinding binding = (SplashActivityBinding) splash.binding;
        // A fresh test has no agreed flag, so the consent panel is expected to show.
        assertEquals(View.VISIBLE, binding.privacyPanel.getVisibility());

        // the user-agreement link opens its page
        android.text.Spanned notice = (android.text.Spanned) binding.privacyNoticeText.getText();
        // The notice must carry exactly two ClickableSpans, and the first in span order is the one
        // taken as the user-agreement link.
        android.text.style.ClickableSpan[] links = notice.getSpans(0, notice.length(), android.text.style.ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(binding.privacyNoticeText);
        // getNextStartedActivity removes the intent it returns, so the later check sees the intent
        // started by the agree button, not this one.
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(AgreementDetailActivity.class.getName(), page.getComponent().getClassName());

        binding.agreeButton.performClick();
        assertTrue(app().getSharedPreferences("privacy_agreement", 0).getBoolean("agreed", false));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeLeavesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((SplashActivityBinding) splash.binding).disagreeText.performClick();
        assertTrue(splash.isFinishing());
        // Disagreeing finishes the splash without starting anything, MainActivity included.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void returningUserMovesOnAfterOneSecondAndTheAppStartsAgain() {
        app().getSharedPreferences("privacy_agreement", 0).edit().putBoolean("agreed", true).commit();
        // a second start after consent initialises the SDKs without a throw
        ((BeapulseApplication) app()).onCreate();
        // Called after onCreate has already run, so a second initialisation must not throw.
        BeapulseApplication.initAfterPrivacyAgreed(app());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Before the clock moves, the splash has started nothing.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // idleFor advances the paused main looper by exactly 1000 ms, so together with the check
        // above this bounds the delay to more than zero and at most one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainOpensMineOnRequestAndKeepsTheTabAcrossRecreation() {
        app().getSharedPreferences("privacy_agreement", 0).edit().putBoolean("agreed", true).commit();
        BeapulseApplication.initAfterPrivacyAgreed(app());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // newIntent delivers the extra to the running activity, as onNewIntent would, rather than
        // through a fresh create.
        controller.newIntent(new Intent(app(), MainActivity.class).putExtra("EXTRA_SWITCH_TO_MINE", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("MineFragment", controller.get().currentFragment.getTag());
        // recreate destroys and rebuilds the activity with its saved state; get() then returns the
        // new instance, which must again show MineFragment.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("MineFragment", controller.get().currentFragment.getTag());
    }

    @Test
    public void aCrashIsSavedAsAPendingReport() {
        ErrorReporter reporter = ErrorReporter.getInstance();
        // ErrorReporter is a shared instance, so the test gives it the application context itself.
        reporter.context = app();
        Thread.UncaughtExceptionHandler previous = reporter.previousHandler;
        // Clearing previousHandler keeps the crash from being passed on during the test; the
        // original handler is put back right after so later tests see it.
        reporter.previousHandler = null;
        new CrashHandler(reporter).uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        reporter.previousHandler = previous;
        // Each Robolectric test starts with fresh app files, so the single expected file can only
        // come from this crash.
        File[] reports = new File(app().getFilesDir(), "error_reports").listFiles();
        assertEquals(1, reports.length);
        assertTrue(reports[0].getName().startsWith("crash_"));
    }

    /**
     * Shared setup for the MainActivity tests. It stores and initialises consent first, then
     * builds the activity and idles the main looper so work posted during start has run before the
     * caller checks anything.
     */
    static MainActivity openMain() {
        app().getSharedPreferences("privacy_agreement", 0).edit().putBoolean("agreed", true).commit();
        BeapulseApplication.initAfterPrivacyAgreed(app());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void theBottomBarSwitchesTheFourTabs() {
        MainActivity main = openMain();
        ActivityMainBinding b = (ActivityMainBinding) main.binding;
        assertEquals("HomeFragment", main.currentFragment.getTag());
        // items and tags are paired by index. The order starts away from Home so that every click
        // is a real switch, and it ends back on Home.
        int[] items = {R.id.nav_record, R.id.nav_statistics, R.id.nav_mine, R.id.nav_home};
        String[] tags = {"RecordFragment", "HealthArticleFragment", "MineFragment", "HomeFragment"};
        for (int i = 0; i < items.length; i++) {
            // Each click goes to the tab item view found by id inside bottomNav's tab bar.
            b.bottomNav.getTabBar().findViewById(items[i]).performClick();
            // Idling runs any queued work before the current fragment's tag is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tags[i], main.currentFragment.getTag());
            assertTrue(main.currentFragment.isVisible());
        }
    }

    @Test
    public void plusOpensAMetricInputAndBackClosesItThenAsksTwiceToLeave() {
        MainActivity main = openMain();
        ((ActivityMainBinding) main.binding).bottomNav.notchedBar.performClick();
        // ShadowDialog returns the most recently shown dialog, which must be the AddMetricDialog
        // opened by the notched centre button.
        AddMetricDialog dialog = (AddMetricDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Grid cells are found by view tag; the weight cell must open WeightInputFragment under
        // the tag quick_input.
        dialog.findViewById(R.id.add_grid).findViewWithTag("weight").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("quick_input") instanceof WeightInputFragment);

        // The first back removes the quick-input fragment and leaves HomeFragment visible.
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("quick_input"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("HomeFragment").isVisible());

        // The next back only shows the press-again toast, and the one after it finishes the
        // activity; no clock time passes between the two presses.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(app().getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void openingPullsTheCloudDataAndSendsPendingCrashReports() throws Exception {
        // The sign-in, insert and query calls below all go to this local server through ApiClient.
        CloudBaseServer server = CloudBaseServer.start();
        ApiClient.setBaseUrl(server.baseUrl());
        try {
            app().getSharedPreferences("privacy_agreement", 0).edit().putBoolean("agreed", true).commit();
            BeapulseApplication.initAfterPrivacyAgreed(app());
            String phone = "13900000015";
            HashMap<String, String> sms = new HashMap<>();
            sms.put("phoneNumber", phone);
            // The server returns the SMS code in the response as devCode, so the test can sign in
            // with it directly.
            String code = ApiClient.getService().sendSmsCode("https://api.app.example/sendSmsCode", sms).execute().body().getDevCode();
            HashMap<String, String> req = new HashMap<>();
            req.put("phoneNumber", phone);
            req.put("verificationCode", code);
            req.put("loginType", "SMS");
            req.put("deviceId", "test-device");
            AuthResponse user = ApiClient.getService().signInWithPhoneCode("https://api.app.example/signIn", req).execute().body();
            // Stores the token and uid from sign-in as the app's session for this phone number.
            AppConfig.getInstance().saveSession(user.getAccessToken(), user.getUid(), phone, phone, 0, "sms", null);
            // a uric acid reading kept in the cloud from another device
            HashMap<String, Object> data = new HashMap<>();
            data.put("userId", user.getUid());
            data.put("time", "2026-12-01 08:00");
            data.put("value", "420");
            HashMap<String, Object> body = new HashMap<>();
            body.put("collection", "uric_acid_records");
            body.put("data", data);
            // The record is inserted on the server with the bearer token, so the local database
            // does not hold it before the app opens.
            assertTrue(ApiClient.getService().insertDocument("Bearer " + user.getAccessToken(), body).execute().body().isSuccess());
            // report leaves one pending file in error_reports, as the count below confirms.
            ErrorReporter.getInstance().report("earlier", new IllegalStateException("kept"));
            File reports = new File(app().getFilesDir(), "error_reports");
            assertEquals(1, reports.listFiles().length);

            Robolectric.buildActivity(MainActivity.class).setup();
            // Polls up to 800 times, 20 ms apart (about 16 s), idling the main looper each round.
            // It stops once the reports folder is empty and the database holds a uric acid record
            // for this user; the asserts after the loop catch a timeout.
            for (int i = 0; i < 800 && (reports.listFiles().length > 0
                    || AppDatabase.getInstance(app()).uricAcidDao().getLatestRecordsByUser(user.getUid(), 5).isEmpty()); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The pulled value keeps the text form it was inserted with.
            assertEquals("420", AppDatabase.getInstance(app()).uricAcidDao().getLatestRecordsByUser(user.getUid(), 5).get(0).getValue());
            assertEquals(0, reports.listFiles().length);
            HashMap<String, String> query = new HashMap<>();
            query.put("collection", "error_reports");
            // The where clause is JSON text matching userId, so exactly one report sent for this
            // user is expected.
            query.put("where", "{\"userId\":\"" + user.getUid() + "\"}");
            assertEquals(1, ApiClient.getService().queryDocuments("Bearer " + user.getAccessToken(), query).execute()
                    .body().getData().getRecords().size());
        } finally {
            // Stopping the server and clearing the base URL in finally keeps later tests away from
            // this server even when an assertion fails.
            server.stop();
            ApiClient.setBaseUrl(null);
        }
    }
}
