/*
 * The shared instance uses only context and deviceId; per-request instances use kind, target and
 * extra. A Retrofit reply lands in onResponse or onFailure, which reduce it to either success or
 * an error text and then route it by kind. Kind 2 goes to the account screen; every other kind
 * goes to the login screen. On the login screen, success reveals the code row and starts watching
 * the clipboard. Failure resets the sending button or the login state and shows the error text.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.network.model.SmsCodeResponse;
import com.gd.beapulse.ui.activity.AccountManagementActivity;
import com.gd.beapulse.ui.activity.LoginActivity;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Two roles: the app-wide device id (getInstance, with the application context set at start), and
 * the reply of a sendSmsCode request (kind 16 for the login screen, kind 2 for the bind-phone
 * dialog of the account screen).
 */
public final class CalorieProfile implements retrofit2.Callback<SmsCodeResponse> {
    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    public static volatile CalorieProfile instance;
    public Context context;
    public int kind;
    public Object target;
    public Object extra;
    public String deviceId;

    public CalorieProfile() {
    }

    public CalorieProfile(LoginActivity activity, String phone, int kind, boolean unused) {
        this.target = activity;
        this.extra = phone;
        this.kind = kind;
    }

    public CalorieProfile(AccountManagementActivity activity, int kind, Button button) {
        this.target = activity;
        this.extra = button;
        this.kind = kind;
    }

    public static CalorieProfile getInstance() {
        if (instance == null) {
            // Double-checked: the lock is taken only while no instance exists, and the second
            // check stops two threads that both saw null from each creating one.
            synchronized (CalorieProfile.class) {
                if (instance == null) {
                    instance = new CalorieProfile();
                }
            }
        }
        return instance;
    }

    /**
     * A random id made once and kept in the app's preferences, so every login from this install
     * names the same device.
     */
    public final synchronized String getDeviceId() {
        // context must be set before the first call, or opening the preferences throws.
        if (deviceId == null) {
            SharedPreferences prefs = context.getSharedPreferences("device_prefs", Context.MODE_PRIVATE);
            deviceId = prefs.getString("device_id", null);
            if (deviceId == null) {
                // apply writes in the background, but the value is cached in deviceId at once, so
                // later calls in this process never read the preferences again.
                deviceId = UUID.randomUUID().toString();
                prefs.edit().putString("device_id", deviceId).apply();
            }
        }
        return deviceId;
    }

    @Override
    public final void onResponse(Call<SmsCodeResponse> call, Response<SmsCodeResponse> response) {
        SmsCodeResponse body = response.body();
        // All three must hold: a 2xx reply whose body reports failure is still a failure.
        if (response.isSuccessful() && body != null && body.isSuccess()) {
            onSent();
        } else {
            // Retrofit leaves body null for non-2xx replies, so the text is then the HTTP status
            // code, for example "500".
            onFailed(body != null ? body.getErrorMsg() : String.valueOf(response.code()));
        }
    }

    @Override
    public final void onFailure(Call<SmsCodeResponse> call, Throwable t) {
        // A null exception message becomes the text "null".
        onFailed(String.valueOf(t.getMessage()));
    }

    private void onSent() {
        // Any kind other than 2 is treated as the login screen.
        switch (kind) {
            case 2: {
                AccountManagementActivity activity = (AccountManagementActivity) target;
                // The reply can arrive after the screen has closed; in that case nothing is shown.
                if (!activity.isActivityAlive()) return;
                Toast.makeText(activity, R.string.sms_code_sent, Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                // 进入验证码步骤，并监听剪贴板中复制的验证码
                LoginActivity activity = (LoginActivity) target;
                Toast.makeText(activity, R.string.sms_code_sent, Toast.LENGTH_SHORT).show();
                activity.binding.layoutSmsCodeRow.setVisibility(View.VISIBLE);
                activity.binding.dividerSmsCode.setVisibility(View.VISIBLE);
                activity.binding.btnSmsLogin.setText(R.string.btn_login);
                activity.binding.btnSmsLogin.setEnabled(true);
                activity.binding.etSmsCode.requestFocus();
                // The old listener is removed first, so repeated sends never leave two listeners
                // on the clipboard.
                activity.unregisterClipboardListener();
                // Cleared so that the new listener acts on the next copied code.
                activity.clipboardHandled = false;
                activity.clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                activity.clipboardListener = new ClipboardListener(activity);
                activity.clipboardManager.addPrimaryClipChangedListener(activity.clipboardListener);
                break;
            }
        }
    }

    private void onFailed(String message) {
        // Logging is wrapped, so a failure while logging cannot stop the UI reset below.
        try { Log.w("SmsCode", "验证码发送失败: " + message); } catch (Throwable ignored) { }
        switch (kind) {
            case 2: {
                AccountManagementActivity activity = (AccountManagementActivity) target;
                if (!activity.isActivityAlive()) return;
                // extra holds the button that sent this request; it is made usable again.
                activity.resetCodeButton((Button) extra);
                Toast.makeText(activity, activity.getString(R.string.sms_send_failed_format, message), Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                LoginActivity activity = (LoginActivity) target;
                // Brings the login screen back to its state from before the send.
                activity.resetLoginState();
                Toast.makeText(activity, activity.getString(R.string.sms_send_failed_format, message), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
