/*
 * Passes the SDK's verification result on to the given callback. Only the code and content are
 * forwarded; the operator string is not passed on.
 */
package unnamed;

import cn.jiguang.verifysdk.api.VerifyListener;

/**
 * The SDK's authorization result, handed to the login screen's callback.
 */
public final class LoginAuthListener implements VerifyListener {
    public final NumberAuthHelper manager;
    public final AuthResultCallback callback;

    public LoginAuthListener(NumberAuthHelper manager, AuthResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onResult(int code, String content, String operator) {
        callback.onResult(code, content);
    }
}
