/*
 * A Retrofit callback. A successful reply updates the manager's login fields and then tells the
 * listener; any other reply, or a transport error, becomes a failure message.
 */
package unnamed;

import android.util.Log;

import com.gd.beapulse.R;
import com.gd.beapulse.network.model.AuthResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Reply of /wxLogin: a successful sign-in marks the manager logged in with the new token.
 */
public final class WechatLoginListener implements retrofit2.Callback<AuthResponse> {
    public final WechatLoginManager host;
    public final AuthResultListener listener;

    public WechatLoginListener(WechatLoginManager host, AuthResultListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
        AuthResponse body = response.body();
        // Success needs an HTTP 2xx, a body and the body's own success flag. For example, HTTP 200
        // with isSuccess false goes to the next branch and passes on the server's error text.
        if (response.isSuccessful() && body != null && body.isSuccess()) {
            // The host fields are set before the listener runs, so the listener already sees the
            // new login.
            host.loggedIn = true;
            host.accessToken = body.getAccessToken();
            listener.onAuthSuccess(body);
        } else if (body != null) {
            listener.onAuthFailure(body.getErrorMsg());
        } else {
            // Without a body only the HTTP code is logged. Logging errors are swallowed so the
            // listener is always told.
            try { Log.e("WXAuthManager", "" + response.code()); } catch (Throwable ignored) { }
            listener.onAuthFailure(host.context.getString(R.string.network_request_failed));
        }
    }

    @Override
    public final void onFailure(Call<AuthResponse> call, Throwable error) {
        try { Log.e("WXAuthManager", "微信登录异常", error); } catch (Throwable ignored) { }
        // The Throwable's message, which may be null, fills the format string.
        listener.onAuthFailure(host.context.getString(R.string.network_abnormal_format, error.getMessage()));
    }
}
