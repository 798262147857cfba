/*
 * An auth callback bound to the account screen. On success it saves the session from the response,
 * refreshes the screen and shows a toast; on failure it only shows a toast.
 */
package unnamed;

import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.network.model.AuthResponse;
import com.gd.beapulse.ui.activity.AccountManagementActivity;

/**
 * WeChat sign-in started from the account screen: the session is saved and the screen refreshed.
 */
public final class VideoCursorSource implements AuthResultListener {
    public final Object target;

    public VideoCursorSource(AccountManagementActivity activity) {
        this.target = activity;
    }

    @Override
    public final void onAuthSuccess(AuthResponse response) {
        AccountManagementActivity activity = (AccountManagementActivity) target;
        String username = response.getUser() != null ? response.getUser().getUsername() : null;
        // The display name prefers the user's own name. It falls back to the response nickname
        // when there is no user or the user has no name.
        String name = response.getUser() != null && response.getUser().getName() != null
                ? response.getUser().getName() : response.getNickname();
        // The session is stored before the liveness check, so a sign-in that finishes after the
        // screen closed is still kept.
        AppConfig.getInstance().saveSession(response.getAccessToken(), response.getUid(), username, name,
                response.getExpiresIn(), "wechat", response.getAvatar());
        // All UI work is skipped once the activity is no longer alive.
        if (!activity.isActivityAlive()) return;
        activity.refreshAll();
        Toast.makeText(activity, R.string.login_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onAuthFailure(String message) {
        AccountManagementActivity activity = (AccountManagementActivity) target;
        if (!activity.isActivityAlive()) return;
        // The failure toast is the format string filled with the server's message.
        Toast.makeText(activity, activity.getString(R.string.wechat_auth_failed, message), Toast.LENGTH_SHORT).show();
    }
}
