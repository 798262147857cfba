/*
 * Gson model for the member order result. The order number and channel sit beside two groups of
 * fields, one with the WeChat Pay parameters and one with the Alipay order string. Unlike
 * CloudBaseResponse, success here needs the code to be exactly SUCCESS.
 */
package com.gd.beapulse.network.model;

import com.google.gson.annotations.SerializedName;

// 支付下单响应模型
public class PayParamsResponse {
    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private PayData data;

    /**
     * A null or empty code is a failure here.
     */
    public boolean isSuccess() { return "SUCCESS".equals(code); }
    public String getErrorMsg() {
        return message != null ? message : "未知错误";
    }
    public PayData getData() { return data; }

    public static class PayData {
        @SerializedName("channel")
        private String channel;

        @SerializedName("orderNo")
        private String orderNo;

        // 微信支付参数
        @SerializedName("appid")
        private String appid;

        @SerializedName("partnerid")
        private String partnerid;

        @SerializedName("prepayid")
        private String prepayid;

        /**
         * Kept as the string received, not parsed to a number.
         */
        @SerializedName("timestamp")
        private String timestamp;

        @SerializedName("noncestr")
        private String noncestr;

        /**
         * The JSON key "package" is a Java keyword, so the field takes another name and
         * SerializedName maps it.
         */
        @SerializedName("package")
        private String packageValue;

        @SerializedName("sign")
        private String sign;

        // 支付宝支付参数
        @SerializedName("alipayOrderString")
        private String alipayOrderString;

        public String getChannel() { return channel; }
        public String getOrderNo() { return orderNo; }
        public String getAppid() { return appid; }
        public String getPartnerid() { return partnerid; }
        public String getPrepayid() { return prepayid; }
        public String getTimestamp() { return timestamp; }
        public String getNoncestr() { return noncestr; }
        public String getPackageValue() { return packageValue; }
        public String getSign() { return sign; }
        public String getAlipayOrderString() { return alipayOrderString; }
    }
}
