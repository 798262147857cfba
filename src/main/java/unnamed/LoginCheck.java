/*
 * Returns true as soon as AppConfig reports a login. Otherwise it shows the please-login toast,
 * starts LoginActivity with show_onekey set, and returns false so the caller stops its action.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.activity.LoginActivity;

/**
 * Gate for screens that need a signed-in user: without a login it asks to sign in and opens
 * LoginActivity, as the input screens' save buttons do.
 */
public final class LoginCheck {
    public static boolean check(Context context) {
        if (AppConfig.getInstance().isLoggedIn()) {
            return true;
        }
        Toast.makeText(context, R.string.please_login_first, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(context, LoginActivity.class).putExtra("show_onekey", true);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }
}
