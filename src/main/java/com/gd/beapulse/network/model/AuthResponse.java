/*
 * Gson model for the login and binding responses, mapping snake_case JSON keys onto private fields
 * read through getters. Status comes from the code string plus the need_bind_phone flag, and the
 * nested user object supplies the uid.
 */
package com.gd.beapulse.network.model;

import com.google.gson.annotations.SerializedName;

public class AuthResponse {
    @SerializedName("code")
    private String code;

    @SerializedName("openid")
    private String openid;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("need_bind_phone")
    private boolean needBindPhone;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("token_type")
    private String tokenType;

    /**
     * Left at 0 when the JSON has no expires_in.
     */
    @SerializedName("expires_in")
    private long expiresIn;

    @SerializedName("user")
    private UserInfo user;

    @SerializedName("message")
    private String message;

    public String getOpenid() { return openid; }
    /**
     * Falls back to a fixed display name when the server sends no nickname.
     */
    public String getNickname() { return nickname != null ? nickname : "微信用户"; }
    public String getAvatar() { return avatar; }
    /**
     * Returns only the raw need_bind_phone flag; unlike needBindPhone() it ignores code.
     */
    public boolean isGuestUser() { return needBindPhone; }
    /**
     * True for code BIND_PHONE or for the flag set, so the flag alone is enough even when code
     * says SUCCESS.
     */
    public boolean needBindPhone() { return "BIND_PHONE".equals(code) || needBindPhone; }
    public String getAccessToken() { return accessToken; }
    public String getRefreshToken() { return refreshToken; }
    public long getExpiresIn() { return expiresIn; }
    public UserInfo getUser() { return user; }

    public String getUid() {
        return user != null ? user.getUid() : null;
    }

    public boolean isSuccess() {
        // A missing or empty code counts as success, so an empty JSON object passes; any other
        // value, BIND_PHONE included, fails.
        return "SUCCESS".equals(code) || code == null || code.isEmpty();
    }

    public String getErrorMsg() {
        return message != null ? message : "认证失败";
    }

    public static class UserInfo {
        @SerializedName("uid")
        private String uid;
        @SerializedName("username")
        private String username;
        @SerializedName("name")
        private String name;
        @SerializedName("create_time")
        private Long createTime;

        public String getUid() { return uid; }
        public String getUsername() { return username; }
        public String getName() { return name; }
    }
}
