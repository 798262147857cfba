/*
 * Static guard that the analysis screens call first; its boolean tells the caller whether to go on
 * setting up.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.data.entity.UserProfileManager;
import com.gd.beapulse.ui.activity.HealthProfileActivity;

/**
 * The health-profile gate of the analysis screens: without a complete profile the screen says so,
 * opens the health profile and closes itself.
 */
public final class ProfileChecker {
    private ProfileChecker() {
    }

    public static boolean checkProfile(Activity activity) {
        if (UserProfileManager.getInstance().isComplete()) {
            return true;
        }
        // For an incomplete profile the user is told, sent to the profile screen, and this screen
        // is asked to close.
        Toast.makeText(activity, R.string.profile_summary_incomplete, Toast.LENGTH_SHORT).show();
        activity.startActivity(new Intent(activity, HealthProfileActivity.class));
        // finish only schedules the close, so the caller still has to return on false to skip the
        // rest of its setup.
        activity.finish();
        return false;
    }
}
