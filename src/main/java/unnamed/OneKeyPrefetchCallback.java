/*
 * Passes a pre-fetch result back to the login screen that asked for it.
 */
package unnamed;

import android.widget.Toast;

import com.gd.beapulse.ui.activity.LoginActivity;

/**
 * Retried pre-fetch from the login screen: on success the authorization page opens, otherwise the
 * SDK's message is shown and the screen stays on SMS login.
 */
public final class OneKeyPrefetchCallback implements PreLoginListener {
    /**
     * Held as Object and cast to LoginActivity in each callback, so it must be a LoginActivity or
     * the cast throws ClassCastException.
     */
    public final Object target;

    public OneKeyPrefetchCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onPreFetchSuccess() {
        ((LoginActivity) target).startOneKeyLogin();
    }

    @Override
    public final void onPreFetchFailed(int code, String message) {
        // The code is not shown to the user; only the message text appears, briefly.
        LoginActivity activity = (LoginActivity) target;
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
