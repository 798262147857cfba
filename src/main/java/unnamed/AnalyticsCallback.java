/*
 * Adapts the verification SDK's pre-login result to the app's own listener interface. One result
 * fans out to up to two listeners: the helper's long-lived state listener and the one passed for
 * this call.
 */
package unnamed;

import android.util.Log;

/**
 * The SDK's pre-login callback; kind 2 hands the result to the helper's state listener and to the
 * caller's listener. Code 7000 is the SDK's pre-login success.
 */
public final class AnalyticsCallback implements cn.jiguang.verifysdk.api.PreLoginListener {
    public final NumberAuthHelper host;
    public final int kind;
    public final PreLoginListener listener;

    public AnalyticsCallback(NumberAuthHelper host, int kind, PreLoginListener listener) {
        this.host = host;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onResult(int code, String content) {
        switch (kind) {
            default:
                // Logging failures are swallowed, so a logging problem cannot stop delivery to the
                // listeners.
                try { Log.d("NumberAuthHelper", "预取号结果: code=" + code + ", msg=" + content); } catch (Throwable ignored) { }
                PreLoginListener[] targets = {host.listener, listener};
                for (PreLoginListener target : targets) {
                    // Either listener may be null; only the present ones are told.
                    if (target == null) continue;
                    if (code == 7000) {
                        target.onPreFetchSuccess();
                    } else {
                        target.onPreFetchFailed(code, content);
                    }
                }
                break;
        }
    }
}
