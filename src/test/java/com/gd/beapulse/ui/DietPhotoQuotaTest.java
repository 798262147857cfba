/*
 * Checks that a diet photo is refused once the day's vision quota is used up: the picked photo
 * must end in the rate-limited toast. The test resets the Room singleton and AppConfig, logs in,
 * spends three vision units, and hosts DietInputFragment in a bare activity. It then writes a
 * small PNG to the cache and hands its Uri to DietInputCallback. Finally it waits for the database
 * write pool and the main looper to go idle before reading the latest toast.
 */
package com.gd.beapulse.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.gd.beapulse.R;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.ui.fragment.DietInputFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.AppConfig;
import unnamed.DateFormatUtils;
import unnamed.DietInputCallback;
import unnamed.QuotaChecker;

/** A diet photo goes to recognition only while the day's vision quota lasts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the preview decodes the picked photo
public class DietPhotoQuotaTest {

    /**
     * Bare activity whose only view is a FrameLayout with the fl_content id, so fragments can be
     * added to it; the app theme is set before super.onCreate so AppCompat widgets in the fragment
     * inflate.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_Beapulse);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(R.id.fl_content);
            setContentView(root);
        }
    }

    @After
    public void tearDown() {
        // The saved session lives in the static singleton, so clearing it keeps it from reaching
        // later tests in the same JVM.
        AppConfig.instance = null;
    }

    @Test
    public void photoPastTheDailyLimitIsRefused() throws Exception {
        // Nulling the private static INSTANCE makes AppDatabase.getInstance build a fresh database
        // for this run's application instead of reusing one from an earlier test.
        Field db = AppDatabase.class.getDeclaredField("INSTANCE");
        db.setAccessible(true);
        db.set(null, null);
        AppConfig config = new AppConfig();
        // The config is built by hand, pointed at the "beapulse_auth" preferences and installed as
        // the singleton before saveSession writes through it.
        config.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("beapulse_auth", 0);
        AppConfig.instance = config;
        config.saveSession("token-1", "u1", "13800000000", "n", 3600, "SMS", null);
        // QuotaChecker needs a context to keep its counts; each assertTrue proves the call was
        // still allowed, so after three the fragment's own attempt is the one past the limit.
        QuotaChecker.getInstance().context = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 3; i++) assertTrue(QuotaChecker.getInstance().tryConsume("vision"));

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DietInputFragment f = DietInputFragment.newInstance(DateFormatUtils.today(), null, "午餐", null);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, f).commitNow();
        // A 4×4 ARGB PNG gives a real decodable file; try-with-resources closes the stream before
        // the Uri is handed on.
        File photo = new File(host.getCacheDir(), "meal.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Stands in for the photo picker returning this file to the fragment.
        new DietInputCallback(f, 0).onActivityResult(Uri.fromFile(photo));
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AppDatabase.getDatabaseWriteExecutor();
        // Sleeping lets pool threads run and idleMainLooper runs what they post; the do-while
        // makes at least one pass and stops only when no task is active and none is queued.
        do {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        } while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());
        assertEquals(host.getString(R.string.ai_rate_limited), ShadowToast.getTextOfLatestToast());
    }
}
