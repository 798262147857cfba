/*
 * An auth callback whose kind picks the caller: kind 0 forwards both outcomes to a
 * WechatBindCallback, and any other kind goes to LoginActivity.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.gd.beapulse.R;
import com.gd.beapulse.network.model.AuthResponse;
import com.gd.beapulse.ui.activity.LoginActivity;

/**
 * WeChat results for two callers: kind 0 links the phone for the account screen's bind callback,
 * kind 1 signs in on the login screen.
 */
public final class WechatLoginTask implements AuthResultListener {
    public final int kind;
    public final Object target;

    public WechatLoginTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAuthSuccess(AuthResponse response) {
        switch (kind) {
            case 0:
                ((WechatBindCallback) target).onBindSuccess(response);
                break;
            default:
                LoginActivity activity = (LoginActivity) target;
                // The login screen handles the response itself and is given the WeChat login
                // label.
                activity.handleLoginResponse(response, activity.getString(R.string.login_method_wechat));
                break;
        }
    }

    @Override
    public final void onAuthFailure(String message) {
        switch (kind) {
            case 0:
                ((WechatBindCallback) target).onBindFailed(message);
                break;
            default:
                ((LoginActivity) target).setButtonsBusy(false);
                new Handler(Looper.getMainLooper()).post(new DispatchRunnable2(this, 28, message));
                break;
        }
    }
}
