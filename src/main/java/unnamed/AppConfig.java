/*
 * Holds the signed-in user in memory and mirrors it to shared preferences. load fills the fields
 * from the stored keys, the save methods update fields and storage together, and clear empties
 * both. getInstance returns whatever instance has been assigned to the static field, which is null
 * until then.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The login session, kept in the auth preferences that BeapulseApplication opens (encrypted, or
 * the plain "beapulse_auth" file when encryption is unavailable) and read back by load() on start.
 */
public final class AppConfig {

    public static volatile AppConfig instance;

    /**
     * Must be assigned before load, any save method or clear, since each of them dereferences it.
     */
    public SharedPreferences prefs;
    public String token;
    public String userId;
    public String username;
    public String nickname;
    public String avatarUrl;
    public String phone;
    public String loginType;
    public String wxOpenId;
    public long expiresAt;

    public static AppConfig getInstance() {
        return instance;
    }

    public static String getCurrentUserId() {
        // Throws NullPointerException when no instance has been assigned yet.
        return instance.userId;
    }

    /** A session counts while it has a token and a user id; the server judges the token. */
    public boolean isLoggedIn() {
        return token != null && !token.isEmpty() && userId != null && !userId.isEmpty();
    }

    public void load() {
        // Missing keys read as null, and a missing expiry reads as 0, meaning no recorded
        // lifetime.
        token = prefs.getString("access_token", null);
        userId = prefs.getString("user_id", null);
        username = prefs.getString("user_name", null);
        nickname = prefs.getString("nickname", null);
        avatarUrl = prefs.getString("user_avatar", null);
        phone = prefs.getString("phone", null);
        loginType = prefs.getString("login_type", null);
        wxOpenId = prefs.getString("wx_open_id", null);
        expiresAt = prefs.getLong("expires_at", 0);
    }

    /**
     * expiresIn is in seconds from now; 0 means the server gave no lifetime. The account's
     * username is its phone number for SMS and one-key logins.
     */
    public void saveSession(String token, String userId, String username, String nickname,
            long expiresIn, String loginType, String avatarUrl) {
        this.token = token;
        this.userId = userId;
        this.username = username;
        this.nickname = nickname;
        this.loginType = loginType;
        this.avatarUrl = avatarUrl;
        // Example: expiresIn 7200 stores now plus 7,200,000 milliseconds; a negative value is
        // treated like 0.
        this.expiresAt = expiresIn > 0 ? System.currentTimeMillis() + expiresIn * 1000 : 0;
        // A WeChat session keeps whatever phone was already held, so a phone bound earlier
        // survives a new WeChat login.
        if (!"wechat".equals(loginType)) this.phone = username;
        // apply writes asynchronously, but the in-memory fields are already current, so readers
        // see the new session at once. wx_open_id is left untouched here.
        prefs.edit().putString("access_token", token).putString("user_id", userId)
                .putString("user_name", username).putString("nickname", nickname)
                .putString("user_avatar", avatarUrl).putString("phone", phone)
                .putString("login_type", loginType).putLong("expires_at", expiresAt).apply();
    }

    /** The phone number just bound to the account (a WeChat session keeps no phone of its own). */
    public void savePhone(String phone) {
        this.phone = phone;
        prefs.edit().putString("phone", phone).apply();
    }

    public void saveProfile(String openId, String nickname, String avatarUrl) {
        this.wxOpenId = openId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        prefs.edit().putString("wx_open_id", openId).putString("nickname", nickname)
                .putString("user_avatar", avatarUrl).apply();
    }

    public void clear() {
        token = null;
        userId = null;
        username = null;
        nickname = null;
        avatarUrl = null;
        phone = null;
        loginType = null;
        wxOpenId = null;
        expiresAt = 0;
        // Clearing the editor removes every key in this preferences file, not only the keys this
        // class writes.
        prefs.edit().clear().apply();
    }

    public String getLoginType() { return loginType; }
    public String getNickname() { return nickname; }
    public String getPhone() { return phone; }
    public String getOpenId() { return wxOpenId; }
    public String getAvatarUrl() { return avatarUrl; }
}
