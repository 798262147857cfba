/*
 * Turns the one-key SDK's result into a server login. On success the token and device id are
 * posted to oneKeyLogin, and MultiRoleHandler receives the reply. Any other code shows the SDK's
 * message as a toast.
 */
package unnamed;

import android.widget.Toast;

import com.gd.beapulse.network.cloudbase.CloudBaseApi;
import com.gd.beapulse.ui.activity.LoginActivity;

import java.util.HashMap;

/**
 * One-key authorization result; kind 11 serves the login screen. Code 6000 is the SDK's success and
 * carries the login token, which the server exchanges for a session.
 */
public final class AuthResultCallback {
    public final int kind;
    public final Object target;

    public AuthResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onResult(int code, String message) {
        switch (kind) {
            default:
                LoginActivity activity = (LoginActivity) target;
                if (code == 6000) {
                    // Locks the buttons so a second login cannot start while the request is in
                    // flight; they are not reset here.
                    activity.setButtonsBusy(true);
                    CloudBaseApi api = ApiClient.getService();
                    HashMap<String, String> request = new HashMap<>();
                    request.put("loginToken", message);
                    request.put("deviceId", CalorieProfile.getInstance().getDeviceId());
                    // enqueue runs the call asynchronously, and ApiClient delivers the reply on
                    // the main thread.
                    api.oneKeyLogin("https://api.app.example/oneKeyLogin", request)
                            .enqueue(new MultiRoleHandler(1, activity));
                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
