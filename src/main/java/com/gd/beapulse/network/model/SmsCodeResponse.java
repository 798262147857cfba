package com.gd.beapulse.network.model;

import unnamed.px0;

public class SmsCodeResponse {
    @px0("code")
    private String code;

    @px0("message")
    private String message;

    @px0("session_id")
    private String sessionId;

    @px0("_devCode")
    private String devCode;

    public String getDevCode() { return devCode; }

    /**
     * Only an exact SUCCESS counts as success. A null or empty code fails.
     */
    public boolean isSuccess() { return "SUCCESS".equals(code); }
    public String getSessionId() { return sessionId; }
    public String getErrorMsg() {
        return message != null ? message : "发送失败";
    }
}
