/*
 * Success carries the server's auth response, and failure carries a readable message.
 */
package unnamed;

import com.gd.beapulse.network.model.AuthResponse;

/**
 * Result of a WeChat sign-in or of linking a phone to a WeChat account.
 */
public interface AuthResultListener {
    void onAuthSuccess(AuthResponse response);

    void onAuthFailure(String message);
}
