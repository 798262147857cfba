/*
 * A lazily created, process-wide holder of login settings. Its fields are public and mutable and
 * are set from outside this class.
 */
package unnamed;

import android.content.Context;

/**
 * WeChat login settings, filled in by BeapulseApplication after privacy consent: the app id the
 * login requests are sent with.
 */
public final class WXAuthManager {
    public static volatile WXAuthManager instance;
    public Context context;
    public String appId;
    public boolean initialized;

    public static WXAuthManager getInstance() {
        if (instance == null) {
            synchronized (WXAuthManager.class) {
                if (instance == null) {
                    instance = new WXAuthManager();
                }
            }
        }
        return instance;
    }
}
