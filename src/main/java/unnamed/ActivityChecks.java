/*
 * One check that screens call on entry. It returns true when logged in; otherwise it shows a
 * toast, starts LoginActivity, finishes the caller and returns false.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.activity.LoginActivity;

/**
 * The login gate of the personal screens: a logged-out user is told to log in, sent to login, and
 * the screen closes.
 */
public final class ActivityChecks {
    private ActivityChecks() {
    }

    /**
     * Callers should stop their setup on false, since the activity is already finishing by then.
     */
    public static boolean isUsable(Activity activity) {
        if (AppConfig.getInstance().isLoggedIn()) {
            return true;
        }
        Toast.makeText(activity, R.string.please_login_first, Toast.LENGTH_SHORT).show();
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
        return false;
    }
}
