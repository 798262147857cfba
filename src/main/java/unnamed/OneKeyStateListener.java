/*
 * Keeps one-key readiness in a flag that each pre-fetch result overwrites, so it reflects only the
 * latest attempt.
 */
package unnamed;

import android.util.Log;

import com.gd.beapulse.ui.activity.LoginActivity;

/**
 * The login screen's record of whether one-key login is ready after each pre-fetch.
 */
public final class OneKeyStateListener implements PreLoginListener {
    public final LoginActivity activity;
    public boolean ready;

    public OneKeyStateListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreFetchSuccess() {
        ready = true;
    }

    @Override
    public final void onPreFetchFailed(int code, String message) {
        ready = false;
        // The logging call is wrapped so that no logging failure escapes the callback; the flag is
        // already cleared before it runs.
        try { Log.w("LoginActivity", "一键登录预取失败: code=" + code + ", msg=" + message); } catch (Throwable ignored) { }
    }
}
