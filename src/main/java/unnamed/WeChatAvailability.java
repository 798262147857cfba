/*
 * A lazily created singleton whose isAvailable checks, at runtime, whether a WeChat SDK class can
 * be loaded.
 */
package unnamed;

/**
 * Whether WeChat login can be offered: the WeChat OpenSDK must be present in the app.
 */
public final class WeChatAvailability {
    public static volatile WeChatAvailability instance;

    public static WeChatAvailability getInstance() {
        if (instance == null) {
            synchronized (WeChatAvailability.class) {
                if (instance == null) {
                    instance = new WeChatAvailability();
                }
            }
        }
        return instance;
    }

    public final boolean isAvailable() {
        try {
            // Class.forName also initialises the class. The lookup repeats on every call, and only
            // a missing class counts as unavailable.
            Class.forName("com.tencent.mm.opensdk.openapi.WXAPIFactory");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
