/*
 * Both consent buttons share one class, and the kind fixed at construction picks the path. On
 * agree, the flag is saved first, so TypefaceApplier.isPrivacyAgreed, which reads the same file
 * and key, reports consent from then on.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gd.beapulse.BeapulseApplication;
import com.gd.beapulse.MainActivity;
import com.gd.beapulse.SplashActivity;

/**
 * The consent panel's buttons: kind 0 "agree" saves the consent ("privacy_agreement"), initialises
 * the SDKs and opens MainActivity; kind 1 "disagree" leaves the app.
 */
public final class SplashClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final int kind;

    public SplashClickListener(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Mode 0 is MODE_PRIVATE, and apply() writes the change asynchronously.
                activity.getApplicationContext().getSharedPreferences("privacy_agreement", 0)
                        .edit().putBoolean("agreed", true).apply();
                BeapulseApplication.initAfterPrivacyAgreed(activity);
                activity.startActivity(new Intent(activity, MainActivity.class));
                // Finishing drops the splash screen, so Back from MainActivity does not return to
                // it.
                activity.finish();
                return;
            default:
                // Any kind other than 0 lands here; finishAffinity closes this activity and those
                // below it in the same task.
                activity.finishAffinity();
                return;
        }
    }
}
