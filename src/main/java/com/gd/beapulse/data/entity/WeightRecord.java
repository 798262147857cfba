/*
 * Holds one weight entry as plain mutable data: a numeric id, user id, time, tag and remark as
 * text, and the value as a float, each behind an unchecked getter and setter.
 */
package com.gd.beapulse.data.entity;

import java.io.Serializable;

/**
 * 体重记录实体类，对应 weight_records 表；value 为公斤数。
 */
public class WeightRecord implements Serializable, Taggable {

    private long id;
    private String userId;
    private String time;
    /**
     * A primitive float, unlike the text values of the other record types, so an unset weight
     * reads 0.0.
     */
    private float value;
    private String tag;
    private String remark;

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getTime() { return time; }

    public void setTime(String time) { this.time = time; }

    public float getValue() { return value; }

    public void setValue(float value) { this.value = value; }

    public String getTag() { return tag; }

    public void setTag(String tag) { this.tag = tag; }

    public String getRemark() { return remark; }

    public void setRemark(String remark) { this.remark = remark; }
}
