/*
 * Holds one medication entry as plain mutable data: a numeric id plus user id, time, value,
 * dosage, tag and remark as text, each read and written through its own getter and setter with no
 * checks.
 */
package com.gd.beapulse.data.entity;

import java.io.Serializable;

/**
 * 用药记录实体类，对应 medication_records 表；value 为药名。
 */
public class MedicationRecord implements Serializable, Taggable {

    private long id;
    private String userId;
    /**
     * Time is kept as text, so no format is checked here.
     */
    private String time;
    private String value;
    /**
     * Dosage is free text rather than a number, so amounts and units are kept exactly as set.
     */
    private String dosage;
    private String tag;
    private String remark;

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getTime() { return time; }

    public void setTime(String time) { this.time = time; }

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }

    public String getDosage() { return dosage; }

    public void setDosage(String dosage) { this.dosage = dosage; }

    public String getTag() { return tag; }

    public void setTag(String tag) { this.tag = tag; }

    public String getRemark() { return remark; }

    public void setRemark(String remark) { this.remark = remark; }
}
