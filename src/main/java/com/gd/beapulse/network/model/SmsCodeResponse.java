/*
 * Gson model for the SMS send result. Success needs the code to be exactly SUCCESS. The session id
 * and the _devCode value are read through getters.
 */
package com.gd.beapulse.network.model;

import com.google.gson.annotations.SerializedName;

public class SmsCodeResponse {
    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    @SerializedName("session_id")
    private String sessionId;

    @SerializedName("_devCode")
    private String devCode;

    public String getDevCode() { return devCode; }

    public boolean isSuccess() { return "SUCCESS".equals(code); }
    public String getSessionId() { return sessionId; }
    public String getErrorMsg() {
        return message != null ? message : "发送失败";
    }
}
