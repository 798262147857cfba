/*
 * Lazily created singleton that signs a user in with a WeChat authorization code and links an
 * openid to a phone number. Each request is a map of fields posted to a cloud HTTP endpoint, with
 * the asynchronous reply handed to a callback built with this manager and the caller's listener.
 * Login state is judged from the loggedIn and accessToken fields.
 */
package unnamed;

import android.content.Context;

import com.gd.beapulse.R;
import com.gd.beapulse.network.cloudbase.CloudBaseApi;

import java.util.HashMap;

/**
 * 微信登录管理器
 */
public final class WechatLoginManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built manager to
     * other threads.
     */
    public static volatile WechatLoginManager instance;

    public Context context;

    public boolean loggedIn;
    public String  accessToken;

    public static WechatLoginManager getInstance() {
        if (instance == null) {
            synchronized (WechatLoginManager.class) {
                if (instance == null) {
                    WechatLoginManager manager = new WechatLoginManager();
                    manager.loggedIn = false;
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * 用微信授权 code 登录。
     */
    public final void loginWithWechat(String code, AuthResultListener listener) {
        // A null or empty code fails through the listener without sending a request.
        if (code == null || code.isEmpty()) {
            // context is never set in this class, so it must be assigned before a missing code is
            // reported, or this line throws.
            listener.onAuthFailure(context.getString(R.string.wechat_auth_code_missing));
            return;
        }

        // 通过 CloudBase HTTP 触发
        CloudBaseApi api = ApiClient.getService();
        HashMap<String, Object> wxLoginBody = new HashMap<>();
        wxLoginBody.put("code", code);
        wxLoginBody.put("deviceId", CalorieProfile.getInstance().getDeviceId());
        // The call is queued and returns at once; the outcome arrives through WechatLoginListener,
        // not to this method's caller.
        api.wxLogin("https://api.service.example/wxLogin", wxLoginBody)
                .enqueue(new WechatLoginListener(this, listener));
    }

    /**
     * 把 openid 和手机号关联。
     */
    public final void bindWechatPhone(String openId, String phoneNumber, String verificationCode,
            AuthResultListener listener) {
        // Unlike login, no argument is checked before the request is sent.
        CloudBaseApi api = ApiClient.getService();
        HashMap<String, Object> bindBody = new HashMap<>();
        bindBody.put("openid", openId);
        bindBody.put("phoneNumber", phoneNumber);
        bindBody.put("verificationCode", verificationCode);
        api.bindWechatPhone("https://api.service.example/bindWechatPhone", bindBody)
                .enqueue(new WeChatAuthCallback(this, phoneNumber, listener));
    }

    /**
     * 检查当前是否已登录。
     */
    public final boolean isLoggedIn() {
        // Both the flag and a non-empty token are needed; loggedIn true with a null or empty token
        // still reads as logged out.
        return loggedIn && accessToken != null && !accessToken.isEmpty();
    }
}
