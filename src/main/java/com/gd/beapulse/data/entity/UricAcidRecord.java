/*
 * Holds one uric acid reading as plain mutable data: a numeric id plus user id, time, value,
 * status and tag as text, each behind an unchecked getter and setter; unlike the other record
 * types it has no remark field.
 */
package com.gd.beapulse.data.entity;

import java.io.Serializable;

/**
 * 尿酸记录实体类，对应 uric_acid_records 表。
 */
public class UricAcidRecord implements Serializable, Taggable {

    private long id;
    private String userId;
    private String time;
    /**
     * The reading is stored as text, so nothing here checks that it is numeric.
     */
    private String value;
    private String status;
    private String tag;

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getTime() { return time; }

    public void setTime(String time) { this.time = time; }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public String getTag() { return tag; }

    public void setTag(String tag) { this.tag = tag; }
}
