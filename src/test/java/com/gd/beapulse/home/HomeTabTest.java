package com.gd.beapulse.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.gd.beapulse.R;
import com.gd.beapulse.data.entity.GlucoseRecord;
import com.gd.beapulse.member.ui.MemberCenterActivity;
import com.gd.beapulse.ui.fragment.HomeFragment;
import com.gd.beapulse.ui.viewmodel.GlucoseViewModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import com.gd.beapulse.BeapulseApplication;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppConfig;
import unnamed.PrefsManager;

/** Issue 8: Home's cards, card management and the member banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void agreed() {
        // Home is reached only after consent, which initialises the session store
        BeapulseApplication.initAfterPrivacyAgreed(RuntimeEnvironment.getApplication());
    }

    private static HomeFragment startHome(AppCompatActivity activity) {
        HomeFragment home = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home, "HomeFragment").commitNow();
        return home;
    }

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Job 1: the glucose card shows the latest reading and its change from the one before. */
    @Test
    public void glucoseCardShowsLatestValueAndChange() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GlucoseViewModel vm = new ViewModelProvider(activity).get(GlucoseViewModel.class);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        AppConfig.getInstance().userId = "u1"; // records belong to the signed-in user
        GlucoseRecord earlier = new GlucoseRecord();
        earlier.setUserId("u1");
        earlier.setTime(today + " 07:00:00");
        earlier.setValue("5.0");
        earlier.setTag("早餐前血糖");
        GlucoseRecord latest = new GlucoseRecord();
        latest.setUserId("u1");
        latest.setTime(today + " 09:30:00");
        latest.setValue("6.5");
        latest.setTag("早餐后血糖");
        vm.insertSync(earlier);
        vm.insertSync(latest);

        HomeFragment home = startHome(activity);
        settle(20);

        assertTrue(home.binding.tvGlucoseValue.getText().toString().startsWith("6.5"));
        assertTrue(home.binding.tvGlucoseDiff.getText().toString().contains("1.5"));
        AppConfig.getInstance().userId = null;
    }

    /** Job 4: a card switched off in the manage screen's store is hidden when Home resumes. */
    @Test
    public void hiddenCardLeavesHome() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment home = startHome(activity);
        PrefsManager.getInstance(activity).setTabVisible("blood_pressure", false);
        home.onResume();
        settle(2);
        assertEquals(View.GONE, home.binding.tabBloodPressure.getVisibility());
        PrefsManager.getInstance(activity).setTabVisible("blood_pressure", true);
    }

    /** Job 5: the member banner opens the member centre. */
    @Test
    public void memberBannerOpensMemberCentre() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment home = startHome(activity);
        home.binding.memberPromoBanner.performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberCenterActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(home.binding.tvHeaderDate.getText().toString().isEmpty());
    }
}
