package com.gd.beapulse.network.model;

import unnamed.px0;

// 支付下单响应模型
public class PayParamsResponse {
    @px0("code")
    private String code;

    @px0("message")
    private String message;

    @px0("data")
    private PayData data;

    /**
     * This is stricter than the other auth responses here: only an exact SUCCESS passes, and a
     * null code fails.
     */
    public boolean isSuccess() { return "SUCCESS".equals(code); }
    public String getErrorMsg() {
        return message != null ? message : "未知错误";
    }
    public PayData getData() { return data; }

    /**
     * Only one channel's fields are expected to be filled. The WeChat fields or alipayOrderString
     * stay null depending on channel.
     */
    public static class PayData {
        @px0("channel")
        private String channel;

        @px0("orderNo")
        private String orderNo;

        // 微信支付参数
        @px0("appid")
        private String appid;

        @px0("partnerid")
        private String partnerid;

        @px0("prepayid")
        private String prepayid;

        @px0("timestamp")
        private String timestamp;

        @px0("noncestr")
        private String noncestr;

        /**
         * The JSON key "package" is a Java keyword, so the field is named packageValue.
         */
        @px0("package")
        private String packageValue;

        @px0("sign")
        private String sign;

        // 支付宝支付参数
        @px0("alipayOrderString")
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
