package com.gd.beapulse.network.model;

import unnamed.px0;

/**
 * Login and bind results. Several fields apply only to some flows, so any of them may be null.
 */
public class AuthResponse {
    @px0("code")
    private String code;

    @px0("openid")
    private String openid;

    @px0("nickname")
    private String nickname;

    @px0("avatar")
    private String avatar;

    @px0("need_bind_phone")
    private boolean needBindPhone;

    @px0("access_token")
    private String accessToken;

    @px0("refresh_token")
    private String refreshToken;

    @px0("token_type")
    private String tokenType;

    @px0("expires_in")
    private long expiresIn;

    @px0("user")
    private UserInfo user;

    @px0("message")
    private String message;

    public String getOpenid() { return openid; }
    /**
     * A missing nickname falls back to a fixed display name, so this never returns null.
     */
    public String getNickname() { return nickname != null ? nickname : "微信用户"; }
    public String getAvatar() { return avatar; }
    /**
     * This shares the need_bind_phone flag with needBindPhone() but ignores the BIND_PHONE code.
     */
    public boolean isGuestUser() { return needBindPhone; }
    /**
     * This is true if either the code says BIND_PHONE or the boolean field is set.
     */
    public boolean needBindPhone() { return "BIND_PHONE".equals(code) || needBindPhone; }
    public String getAccessToken() { return accessToken; }
    public String getRefreshToken() { return refreshToken; }
    public long getExpiresIn() { return expiresIn; }
    public UserInfo getUser() { return user; }

    /**
     * This returns null when the response carries no user object.
     */
    public String getUid() {
        return user != null ? user.getUid() : null;
    }

    public boolean isSuccess() {
        // A null or empty code counts as success, so a body without a code passes this check.
        return "SUCCESS".equals(code) || code == null || code.isEmpty();
    }

    public String getErrorMsg() {
        return message != null ? message : "认证失败";
    }

    public static class UserInfo {
        @px0("uid")
        private String uid;
        @px0("username")
        private String username;
        @px0("name")
        private String name;
        @px0("create_time")
        private Long createTime;

        public String getUid() { return uid; }
        public String getUsername() { return username; }
        public String getName() { return name; }
    }
}
