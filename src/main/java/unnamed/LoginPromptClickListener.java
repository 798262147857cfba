/*
 * A dialog click listener whose action is fixed when it is built and picks the screen to open from
 * the dialog's activity. The index of the clicked button is never read, so every button does the
 * same thing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.gd.beapulse.ui.activity.ContactSupportActivity;
import com.gd.beapulse.ui.activity.LoginActivity;

/**
 * The buttons of the "login required" dialog: 0 opens contact support (which needs no login),
 * 1 opens login.
 */
public final class LoginPromptClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int action;

    public LoginPromptClickListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Action 0 opens ContactSupportActivity; every other value, not only 1, falls to the
        // default and opens LoginActivity.
        switch (this.action) {
            case 0:
                activity.startActivity(new Intent(activity, ContactSupportActivity.class));
                return;
            default:
                activity.startActivity(new Intent(activity, LoginActivity.class));
                return;
        }
    }
}
