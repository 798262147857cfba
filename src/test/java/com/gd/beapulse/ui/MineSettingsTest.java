/*
 * Robolectric tests that drive the Mine tab and each settings screen by clicking their bound
 * views, then check what was stored, which activity was started, the clipboard, the latest toast
 * or a view's state. Before each test, the privacy agreement is stored as accepted and the app's
 * post-consent initialisation runs, so the app singletons have a context. Singletons live for the
 * whole test process, so some tests clear the session or null a holder's INSTANCE before they act.
 * The two update tests start a CloudBaseServer and point ApiClient at it, and their finally blocks
 * stop it and reset the base URL even when an assertion fails.
 */
package com.gd.beapulse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.gd.beapulse.BeapulseApplication;
import com.gd.beapulse.MainActivity;
import com.gd.beapulse.R;
import com.gd.beapulse.data.entity.UserProfileManager;
import com.gd.beapulse.member.ui.MemberCenterActivity;
import com.gd.beapulse.stub.CloudBaseServer;
import com.gd.beapulse.ui.activity.AboutActivity;
import com.gd.beapulse.ui.activity.ContactSupportActivity;
import com.gd.beapulse.ui.activity.ElderlyModeActivity;
import com.gd.beapulse.ui.activity.FeedbackActivity;
import com.gd.beapulse.ui.activity.GlucoseThresholdActivity;
import com.gd.beapulse.ui.activity.HealthProfileActivity;
import com.gd.beapulse.ui.activity.ThemeSettingsActivity;
import com.gd.beapulse.ui.fragment.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.SwitchableHolder;
import unnamed.UpdateChecker;

/** The Mine tab and its settings screens, through the screens' own listeners. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {

    @Before
    public void returningUser() {
        // commit() writes synchronously, so the flag is already stored when the initialisation
        // call below runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy_agreement", 0).edit().putBoolean("agreed", true).commit();
        // Must follow the flag write; every screen opened in these tests relies on the state this
        // call sets up.
        BeapulseApplication.initAfterPrivacyAgreed(RuntimeEnvironment.getApplication());
    }

    /**
     * Shorthand for the Robolectric application, used as the Context for resources, the clipboard
     * and theme lookups.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void mineShowsWechatUserWithBindPhonePrompt() {
        AppConfig.getInstance().clear(); // a WeChat sign-in follows any earlier sign-out
        // The phone argument is null and the login type is "wechat", so the test expects the
        // status line to prompt for binding a phone instead of showing a number.
        AppConfig.getInstance().saveSession("t1", "u1", null, "阿明", 0, "wechat", null);
        // A bare AppCompatActivity hosts the fragment, so only MineFragment's own code fills the
        // views, not MainActivity's.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment synchronously, so its binding already exists when the
        // assertions read it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        assertEquals("阿明", mine.binding.tvUserName.getText().toString());
        assertEquals(app().getString(R.string.bind_phone), mine.binding.tvUserStatus.getText().toString());
    }

    @Test
    public void darkThemeChoicePersists() {
        SwitchableHolder.INSTANCE = null; // the store of this run's application
        ThemeSettingsActivity screen = Robolectric.buildActivity(ThemeSettingsActivity.class).setup().get();
        // The click goes through the option's own listener, which is the path that stores the
        // choice.
        screen.binding.optionDark.performClick();
        SwitchableHolder.INSTANCE = null; // as after a restart
        // Because the holder was nulled just before, getInstance must build a new one, so dark
        // mode can only be true if the click stored it and not only in memory.
        assertTrue(SwitchableHolder.getInstance(app()).isDarkMode(app()));
    }

    @Test
    public void elderlyModeKeptAcrossScreens() {
        ElderlyModeActivity first = Robolectric.buildActivity(ElderlyModeActivity.class).setup().get();
        first.binding.cardLarge.performClick();
        // A second, separate instance reads the stored setting afresh; a checked switch proves the
        // large-card choice outlived the first screen.
        ElderlyModeActivity again = Robolectric.buildActivity(ElderlyModeActivity.class).setup().get();
        assertTrue(again.binding.switchElderlyMode.isChecked());
    }

    @Test
    public void healthProfileSaves() {
        HealthProfileActivity screen = Robolectric.buildActivity(HealthProfileActivity.class).setup().get();
        // Height is typed as text; after saving, the profile must return it as the integer 172.
        screen.binding.etHeight.setText("172");
        screen.binding.btnSave.performClick();
        assertEquals(172, UserProfileManager.getInstance().getHeight());
        // Saving also closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thresholdsSendNonMemberToMemberCentre() {
        // A plain SMS session; no click follows, so the threshold screen must start
        // MemberCenterActivity on its own while it is being set up.
        AppConfig.getInstance().saveSession("t11", "u11", "13900000011", "13900000011", 0, "sms", null);
        GlucoseThresholdActivity screen = Robolectric.buildActivity(GlucoseThresholdActivity.class).setup().get();
        Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MemberCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void supportCopiesEmail() {
        ContactSupportActivity screen = Robolectric.buildActivity(ContactSupportActivity.class).setup().get();
        screen.binding.rowEmail.performClick();
        // The clipboard is read through the same application context the screen uses, so it sees
        // the clip the click placed there.
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Application.CLIPBOARD_SERVICE);
        assertEquals(app().getString(R.string.support_email), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void feedbackRefusesEmptyText() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Nothing is typed, so the submit listener must refuse and show the empty-content toast.
        screen.binding.submitButton.performClick();
        assertEquals(app().getString(R.string.feedback_content_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutChecksUpdateAgainstStandIn() throws Exception {
        CloudBaseServer server = CloudBaseServer.start();
        ApiClient.setBaseUrl(server.baseUrl());
        try {
            AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
            // Polls up to 800 times at 50 ms (40 s) while the checking layout is shown; each pass
            // idles the main looper so results posted from the network thread reach the views.
            for (int i = 0; i < 800 && screen.binding.layoutChecking.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            // If the loop ran out of time, the checking layout is still up and this assertion
            // fails.
            assertEquals(View.VISIBLE, screen.binding.tvAlreadyLatest.getVisibility());
        } finally {
            server.stop();
            ApiClient.setBaseUrl(null);
        }
    }

    /** Mine's update row runs the app's update check and shows its result. */
    @Test
    public void mineUpdateRowShowsTheCheckResult() throws Exception {
        // Nulling the holder forces a new check instead of a result cached by an earlier test.
        UpdateChecker.INSTANCE = null; // no check has run yet in this process
        CloudBaseServer server = CloudBaseServer.start();
        ApiClient.setBaseUrl(server.baseUrl());
        try {
            // The extra asks MainActivity to open straight on the Mine tab, which currentFragment
            // then holds.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(app(), MainActivity.class).putExtra("EXTRA_SWITCH_TO_MINE", true)).setup();
            ShadowLooper.idleMainLooper();
            MineFragment mine = (MineFragment) main.get().currentFragment;
            // Polls up to 800 times at 20 ms (16 s) until the update check has published a value.
            for (int i = 0; i < 800 && UpdateChecker.getInstance().getValue() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // One more idle lets observers posted after the value arrived update the status text.
            ShadowLooper.idleMainLooper();
            assertEquals(app().getString(R.string.update_status_latest), mine.binding.tvUpdateStatus.getText().toString());
        } finally {
            server.stop();
            ApiClient.setBaseUrl(null);
        }
    }
}
