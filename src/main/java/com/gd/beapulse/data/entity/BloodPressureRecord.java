/*
 * Holds one blood pressure reading as strings, tagged through Taggable, with an id and an owning
 * user id. It also builds a one-line display value from the reading.
 */
package com.gd.beapulse.data.entity;

import unnamed.ReportTextUtils;

public class BloodPressureRecord implements Taggable {
    /**
     * Stays 0 until setId is called.
     */
    private long id;
    /**
     * Every new record starts with this user id, whichever constructor is used. setUserId replaces
     * it.
     */
    private String userId = "default_user";
    private String time;
    private String systolic;
    private String diastolic;
    private String pulse;
    private String status;
    private String tag;

    public BloodPressureRecord() {};

    /**
     * Sets the reading fields only. id stays 0 and userId keeps its default.
     */
    public BloodPressureRecord(String time, String systolic, String diastolic, String pulse, String status, String tag) {
        this.time = time;
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
        this.status = status;
        this.tag = tag;
    }

    public String getDiastolic() {
        return diastolic;
    }

    public long getId() {
        return id;
    }

    public String getPulse() {
        return pulse;
    }

    public String getStatus() {
        return status;
    }

    public String getSystolic() {
        return systolic;
    }

    public String getTag() {
        return tag;
    }

    public String getTime() {
        return time;
    }

    public String getUserId() {
        return userId;
    }

    public void setDiastolic(String diastolic) {
        this.diastolic = diastolic;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSystolic(String systolic) {
        this.systolic = systolic;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Appends systolic and a slash to a new builder, then passes it to
     * ReportTextUtils.concatWithSuffix with diastolic and the " mmHg" suffix. StringBuilder writes
     * a null systolic as the text "null".
     */
    public String getValue() {
        return ReportTextUtils.concatWithSuffix(new StringBuilder().append(systolic).append("/"), diastolic, " mmHg");
    }
}
