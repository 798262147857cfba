/*
 * Serves three account flows through one Retrofit callback chosen by kind and target. Kind 22
 * turns a bind reply into WechatBindCallback calls; kind 15 and every other kind treat the target
 * as the login screen. The fail, sendError and succeed methods treat it as the account screen. The
 * phone is set only by the first constructor, the repository only by the second.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.network.model.AuthResponse;
import com.gd.beapulse.ui.activity.AccountManagementActivity;
import com.gd.beapulse.ui.activity.LoginActivity;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Replies of the account calls. Kind 15: SMS sign-in of the login screen. Kind 22: bindWechat for the account screen. Kind 1: the unbind-phone result
 * of the account screen, reported through fail/sendError or succeed.
 */
public final class LoadCallback implements retrofit2.Callback<AuthResponse> {
    public static Context appContext;
    public final int kind;
    public final Object target;
    public final Object extra;
    public final String phone;

    public LoadCallback(Object target, int kind, String phone) {
        this.target = target;
        this.kind = kind;
        this.phone = phone;
        this.extra = null;
    }

    public LoadCallback(WechatLoginManager repository, WechatBindCallback callback, int kind, boolean unused) {
        this.target = callback;
        this.extra = repository;
        this.kind = kind;
        this.phone = null;
    }

    @Override
    public final void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
        // Retrofit gives a null body for non-2xx replies, so every branch checks it before use.
        AuthResponse body = response.body();
        switch (kind) {
            case 22: {
                WechatBindCallback callback = (WechatBindCallback) target;
                if (!response.isSuccessful() || body == null) {
                    // An HTTP error or empty body shows a generic failure text from the
                    // repository's context, not any server text.
                    callback.onBindFailed(((WechatLoginManager) extra).context.getString(R.string.network_request_failed));
                } else if (body.isSuccess()) {
                    callback.onBindSuccess(body);
                } else if (body.getOpenid() != null && !body.getOpenid().isEmpty()) {
                    // 服务端要求先关联手机号
                    callback.onPhoneRequired(body.getOpenid());
                } else {
                    // The server's error text is passed on as it is, which may be null.
                    callback.onBindFailed(body.getErrorMsg());
                }
                break;
            }
            default: {
                LoginActivity activity = (LoginActivity) target;
                // Success needs all three: a 2xx reply, a body and its success flag.
                if (response.isSuccessful() && body != null && body.isSuccess()) {
                    // 记住本次登录的手机号，下次登录页预填
                    activity.getApplicationContext().getSharedPreferences("login_history", Context.MODE_PRIVATE)
                            .edit().putString("last_phone", phone).apply();
                    // Runs only after the phone is stored for next time, with the localized SMS
                    // method label.
                    activity.handleLoginResponse(body, activity.getString(R.string.login_method_sms));
                } else {
                    // Failure turns the buttons back on for a retry; a null or empty server
                    // message falls back to login_failed_retry.
                    activity.setButtonsBusy(false);
                    String message = body != null ? body.getErrorMsg() : null;
                    Toast.makeText(activity, message != null && !message.isEmpty() ? message
                            : activity.getString(R.string.login_failed_retry), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    public final void onFailure(Call<AuthResponse> call, Throwable t) {
        // Logging is wrapped so a failing Log call cannot stop the user-facing error below.
        try { Log.e("LoadCallback", "请求失败", t); } catch (Throwable ignored) { }
        switch (kind) {
            case 22: {
                WechatBindCallback callback = (WechatBindCallback) target;
                callback.onBindFailed(((WechatLoginManager) extra).context.getString(R.string.network_abnormal_format, t.getMessage()));
                break;
            }
            default: {
                LoginActivity activity = (LoginActivity) target;
                // Buttons come back on before the toast, as in the refused-response path.
                activity.setButtonsBusy(false);
                Toast.makeText(activity, activity.getString(R.string.network_abnormal_format, t.getMessage()), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    /** Unbind refused locally or by the server: the account screen maps the code to a message. */
    public final void fail(String code, String message) {
        AccountManagementActivity activity = (AccountManagementActivity) target;
        // A screen that is no longer alive gets no toast.
        if (!activity.isActivityAlive()) return;
        Toast.makeText(activity, activity.mapUnbindError(code, message), Toast.LENGTH_LONG).show();
    }

    public final void sendError(String code, String message) {
        // Another entry point with the same behaviour as fail.
        fail(code, message);
    }

    /** Phone unbound on the server: the session forgets it and the screen refreshes. */
    public final void succeed() {
        AccountManagementActivity activity = (AccountManagementActivity) target;
        AppConfig config = AppConfig.getInstance();
        // Session and stored phone are cleared before the alive check, so the unbinding is kept
        // even when the screen is already gone.
        config.phone = null;
        config.prefs.edit().remove("phone").apply();
        if (!activity.isActivityAlive()) return;
        // The screen is refreshed before the toast so it already shows no phone.
        activity.refreshAll();
        Toast.makeText(activity, R.string.unbind_phone_success, Toast.LENGTH_SHORT).show();
    }
}
