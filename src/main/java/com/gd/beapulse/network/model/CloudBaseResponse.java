/*
 * Gson model for generic cloud and database responses. As in AuthResponse, a null, empty or
 * SUCCESS code means success. Its data block carries an id, or records with a total count.
 */
package com.gd.beapulse.network.model;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class CloudBaseResponse {
    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    @SerializedName("requestId")
    private String requestId;

    @SerializedName("data")
    private ResponseData data;

    public String getCode() { return code; }
    public ResponseData getData() { return data; }

    public boolean isSuccess() {
        return "SUCCESS".equals(code) || code == null || code.isEmpty();
    }

    public String getErrorMsg() {
        return message != null ? message : "未知错误";
    }

    public static class ResponseData {
        @SerializedName("id")
        private String id;

        /**
         * Each record is an untyped map, so Gson turns JSON numbers inside it into Double.
         */
        @SerializedName("records")
        private List<Map<String, Object>> records;

        @SerializedName("total")
        private Integer total;

        @SerializedName("created_at")
        private Long createdAt;

        @SerializedName("updated_at")
        private Long updatedAt;

        public String getId() { return id; }
        public List<Map<String, Object>> getRecords() { return records; }
        /**
         * An absent total reads as 0 instead of failing on unboxing null.
         */
        public int getTotal() { return total != null ? total : 0; }
    }
}
