package com.gd.beapulse.network.model;

import java.util.List;
import java.util.Map;

import unnamed.px0;

/**
 * Common wrapper for the database and user-center calls.
 */
public class CloudBaseResponse {
    @px0("code")
    private String code;

    @px0("message")
    private String message;

    @px0("requestId")
    private String requestId;

    @px0("data")
    private ResponseData data;

    public String getCode() { return code; }
    public ResponseData getData() { return data; }

    public boolean isSuccess() {
        // A null or empty code counts as success, the same rule as AuthResponse.
        return "SUCCESS".equals(code) || code == null || code.isEmpty();
    }

    public String getErrorMsg() {
        return message != null ? message : "未知错误";
    }

    public static class ResponseData {
        @px0("id")
        private String id;

        @px0("records")
        private List<Map<String, Object>> records;

        @px0("total")
        private Integer total;

        @px0("created_at")
        private Long createdAt;

        @px0("updated_at")
        private Long updatedAt;

        public String getId() { return id; }
        public List<Map<String, Object>> getRecords() { return records; }
        /**
         * A missing total reads as 0, so a null value never reaches the int unboxing.
         */
        public int getTotal() { return total != null ? total : 0; }
    }
}
