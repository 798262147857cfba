/*
 * Callback with one method per bind outcome: success with the response, a phone link needed, or
 * failure text.
 */
package unnamed;

import com.gd.beapulse.network.model.AuthResponse;

/**
 * Result of linking WeChat to the signed-in account.
 */
public interface WechatBindCallback {
    void onBindSuccess(AuthResponse response);

    /** The WeChat account must first be tied to a phone number. */
    void onPhoneRequired(String openid);

    void onBindFailed(String message);
}
