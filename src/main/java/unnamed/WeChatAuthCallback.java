/*
 * Retrofit callback for a WeChat authentication request that stores the returned session on
 * success and reports each outcome to an AuthResultListener, with a localized message on every
 * failure path.
 */
package unnamed;

import android.util.Log;

import com.gd.beapulse.R;
import com.gd.beapulse.network.model.AuthResponse;

import retrofit2.Call;
import retrofit2.Response;

public final class WeChatAuthCallback implements retrofit2.Callback {
    public final AuthResultListener callback;
    public final String fallbackUsername;
    public final WechatLoginManager host;

    public WeChatAuthCallback(WechatLoginManager host, String fallbackUsername, AuthResultListener callback) {
        this.host = host;
        this.fallbackUsername = fallbackUsername;
        this.callback = callback;
    }

    // Logging failures are ignored so that the listener is always notified.
    @Override
    public void onResponse(Call call, Response response) {
        // A body is read only for a successful HTTP status with a non-null body; anything else is
        // treated as a network failure, with the status code logged.
        if (response.raw().isSuccessful() && response.body() != null) {
            AuthResponse authResponse = (AuthResponse) response.body();
            if (authResponse.isSuccess()) {
                // Without a user object, the session falls back to the constructor's username and
                // a localized default nickname; the login type is stored as "wechat".
                AppConfig.getInstance().saveSession(authResponse.getAccessToken(), authResponse.getUid(), authResponse.getUser() != null ? authResponse.getUser().getUsername() : this.fallbackUsername, authResponse.getUser() != null ? authResponse.getUser().getName() : this.host.context.getString(R.string.wechat_default_nickname), authResponse.getExpiresIn(), "wechat", authResponse.getAvatar());
                // The phone is saved from the constructor argument, not from the response.
                AppConfig.getInstance().savePhone(this.fallbackUsername);
                try {
                    Log.d("WXAuthManager", "" + authResponse.getUid());
                } catch (Throwable ignored) {
                }
                this.callback.onAuthSuccess(authResponse);
            } else {
                try {
                    Log.w("WXAuthManager", "" + authResponse.getErrorMsg());
                } catch (Throwable ignored) {
                }
                this.callback.onAuthFailure(authResponse.getErrorMsg());
            }
        } else {
            try {
                Log.e("WXAuthManager", "" + response.code());
            } catch (Throwable ignored) {
            }
            this.callback.onAuthFailure(this.host.context.getString(R.string.network_request_failed));
        }

    }

    @Override
    public void onFailure(Call call, Throwable error) {
        try {
            Log.e("WXAuthManager", "绑定手机号异常", error);
        } catch (Throwable ignored) {
        }
        // The failure message embeds the throwable's own message, which may be null.
        String message = this.host.context.getString(R.string.network_abnormal_format, error.getMessage());
        this.callback.onAuthFailure(message);
    }
}
