/*
 * Runs as a Robolectric test but serves as a launcher. It starts the local CloudBaseServer, points
 * ApiClient at it and finds the launcher activity by matching the manifest text. It can also store
 * consent first, to follow a returning user's hop to the next screen. Finally it prints the
 * visible texts and renders the decor view to a 1080×1920 PNG.
 */
package com.gd.beapulse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.beapulse.stub.CloudBaseServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ApiClient;

/**
 * The start command (README): launches the manifest's launcher activity under Robolectric, prints
 * the texts on screen and saves the screen as target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        CloudBaseServer cloudBase = CloudBaseServer.start();
        ApiClient.setBaseUrl(cloudBase.baseUrl());
        System.out.println("CloudBase stand-in at " + cloudBase.baseUrl());
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        // Only the first activity whose opening tag starts with android:name, is followed directly
        // by an intent-filter, and whose filter begins with the MAIN action is matched; the
        // LAUNCHER category is not checked.
        Matcher m = Pattern.compile("<activity\\s+android:name=\"([^\"]+)\"[^>]*>\\s*<intent-filter>\\s*"
                + "<action android:name=\"android.intent.action.MAIN\"").matcher(manifest);
        if (!m.find()) {
            System.out.println("No launcher activity in the manifest.");
            return;
        }
        // A relative name such as .SplashActivity becomes com.gd.beapulse.SplashActivity; a full
        // name is kept as it is.
        String name = m.group(1).startsWith(".") ? "com.gd.beapulse" + m.group(1) : m.group(1);
        Class<? extends Activity> launcher;
        try {
            // A class that exists but is not an Activity makes asSubclass throw
            // ClassCastException, which is not caught here.
            launcher = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("Could not start: the launcher " + name + " is not in the build yet.");
            return;
        }
        // -Dbeapulse.returning=true starts as a returning user: consent already given, so the
        // launcher moves on by itself after its delay and the next screen is shown instead.
        boolean returning = Boolean.getBoolean("beapulse.returning");
        if (returning) {
            // commit writes synchronously, so the flag is in place before the launcher is built.
            RuntimeEnvironment.getApplication().getSharedPreferences("privacy_agreement", 0)
                    .edit().putBoolean("agreed", true).commit();
            // What BeapulseApplication.onCreate does at a start after consent.
            BeapulseApplication.initAfterPrivacyAgreed(RuntimeEnvironment.getApplication());
        }
        // setup drives the activity through create, start, resume and becoming visible; idling the
        // main looper then runs what was posted during those steps.
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        ShadowLooper.idleMainLooper();
        if (returning) {
            // Advancing the paused clock by one second lets the launcher's delayed step run, and
            // that step leaves its started intent to pick up.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The next screen is built from the intent itself so that it receives the extras;
                // only this one hop is followed.
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                ShadowLooper.idleMainLooper();
            }
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // let entrance animations finish
        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + activity.getClass().getName() + "; texts on screen:");
        printTexts(root);
        // The decor view is measured and laid out at exactly 1080×1920, the same size as the
        // bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getPath());
    }

    /**
     * Prints non-empty TextView texts, buttons and edit fields included, depth first in child
     * order. A view that is not VISIBLE hides its whole subtree from the output.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
