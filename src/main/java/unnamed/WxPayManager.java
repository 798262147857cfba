/*
 * A lazily created singleton that holds the WeChat Pay fields. getInstance uses double-checked
 * locking on the class, and the volatile field keeps other threads from seeing a half-built
 * object.
 */
package unnamed;

/**
 * WeChat Pay settings, filled in by BeapulseApplication after privacy consent: the app id, whether
 * the pay manager is ready, and whether the WeChat app is installed on the device.
 */
public final class WxPayManager {
    public static volatile WxPayManager instance;
    public String appId;
    public boolean initialized;
    public boolean installed;

    public static WxPayManager getInstance() {
        if (instance == null) {
            synchronized (WxPayManager.class) {
                // The second check stops two threads that both saw null from creating two
                // instances.
                if (instance == null) {
                    instance = new WxPayManager();
                }
            }
        }
        return instance;
    }
}
