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
import com.gd.beapulse.common.databinding.SplashActivityBinding;
import com.gd.beapulse.ui.activity.AgreementDetailActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.CrashHandler;
import unnamed.ErrorReporter;

/** Issue 15: consent, the start chain from the manifest's application, MainActivity's frame. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstStartShowsConsentLinksAndAgreeOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashActivityBinding binding = (SplashActivityBinding) splash.binding;
        assertEquals(View.VISIBLE, binding.privacyPanel.getVisibility());

        // the user-agreement link opens its page
        android.text.Spanned notice = (android.text.Spanned) binding.privacyNoticeText.getText();
        android.text.style.ClickableSpan[] links = notice.getSpans(0, notice.length(), android.text.style.ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(binding.privacyNoticeText);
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
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void returningUserMovesOnAfterOneSecondAndTheAppStartsAgain() {
        app().getSharedPreferences("privacy_agreement", 0).edit().putBoolean("agreed", true).commit();
        // a second start after consent initialises the SDKs without a throw
        ((BeapulseApplication) app()).onCreate();
        BeapulseApplication.initAfterPrivacyAgreed(app());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainOpensMineOnRequestAndKeepsTheTabAcrossRecreation() {
        app().getSharedPreferences("privacy_agreement", 0).edit().putBoolean("agreed", true).commit();
        BeapulseApplication.initAfterPrivacyAgreed(app());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.newIntent(new Intent(app(), MainActivity.class).putExtra("EXTRA_SWITCH_TO_MINE", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("MineFragment", controller.get().currentFragment.getTag());
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("MineFragment", controller.get().currentFragment.getTag());
    }

    @Test
    public void aCrashIsSavedAsAPendingReport() {
        ErrorReporter reporter = ErrorReporter.getInstance();
        reporter.context = app();
        Thread.UncaughtExceptionHandler previous = reporter.previousHandler;
        reporter.previousHandler = null;
        new CrashHandler(reporter).uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        reporter.previousHandler = previous;
        File[] reports = new File(app().getFilesDir(), "error_reports").listFiles();
        assertEquals(1, reports.length);
        assertTrue(reports[0].getName().startsWith("crash_"));
    }
}
