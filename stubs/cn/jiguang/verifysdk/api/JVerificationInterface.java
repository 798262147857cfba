// Stand-in for the JVerification SDK (cn.jiguang.verifysdk.api.JVerificationInterface), the carrier
// one-key sign-in service. It cannot be had here, so every call reports the service unavailable
// through its callback and the app's own fallback (SMS login) runs.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    /** Code every callback gets: the carrier service cannot be reached from this host. */
    public static final int CODE_SERVICE_UNAVAILABLE = -1;
    public static final String MSG_SERVICE_UNAVAILABLE = "one-key login service unavailable";

    static volatile boolean initSuccess;
    static volatile JVerifyUIConfig customUIConfig;

    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        initSuccess = false;
        if (callback != null) {
            callback.onResult(CODE_SERVICE_UNAVAILABLE, MSG_SERVICE_UNAVAILABLE);
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /**
     * Always false here; the real SDK checks whether the current network supports one-key login.
     */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) {
            listener.onResult(CODE_SERVICE_UNAVAILABLE, MSG_SERVICE_UNAVAILABLE);
        }
    }

    /**
     * The landscape config is dropped; the real SDK uses it when the page shows in landscape.
     */
    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        customUIConfig = portrait;
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(CODE_SERVICE_UNAVAILABLE, MSG_SERVICE_UNAVAILABLE, null);
        }
    }

    public static void dismissLoginAuthActivity() {
        customUIConfig = null;
    }
}
