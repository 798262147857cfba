/*
 * Gathers one day's uric-acid readings into three slots, morning, noon and evening, each holding a
 * value, a status and a time as text. The constructor sets only the display date; every other
 * field stays null until its setter is called, so a slot with no reading reads back as null.
 * Nothing here parses or validates the values.
 */
package com.gd.beapulse.data.entity;

/**
 * 每日汇总数据实体 —— 聚合当天三个时段（清晨/中午/晚间）的血尿酸数据。
 */
public class UricAcidDailyRecord {
    /**
     * Display label from the constructor; fullDate holds the complete date separately and is not
     * set by the constructor.
     */
    private String date;          // 日期显示文本
    private String fullDate;      // 完整日期
    private String morningValue;   // 清晨 血尿酸值
    /**
     * Stored as given, with no check against any code set, and returned unchanged by its getter.
     */
    private String morningStatus;  // 清晨 状态
    private String morningTime;    // 清晨 测量时间
    private String noonValue;      // 中午 血尿酸值
    private String noonStatus;     // 中午 状态
    private String noonTime;       // 中午 测量时间
    private String eveningValue;   // 晚间 血尿酸值
    private String eveningStatus;  // 晚间 状态
    private String eveningTime;    // 晚间 测量时间

    /**
     * Only the display date is required; callers fill the slots afterwards, one setter per field.
     */
    public UricAcidDailyRecord(String date) {
        this.date = date;
    }

    public String getDate() { return date; }
    public String getFullDate() { return fullDate; }
    public String getMorningValue() { return morningValue; }
    public String getMorningStatus() { return morningStatus; }
    public String getMorningTime() { return morningTime; }
    public String getNoonValue() { return noonValue; }
    public String getNoonStatus() { return noonStatus; }
    public String getNoonTime() { return noonTime; }
    public String getEveningValue() { return eveningValue; }
    public String getEveningStatus() { return eveningStatus; }
    public String getEveningTime() { return eveningTime; }

    public void setDate(String date) { this.date = date; }
    public void setFullDate(String fullDate) { this.fullDate = fullDate; }
    public void setMorningValue(String morningValue) { this.morningValue = morningValue; }
    public void setMorningStatus(String morningStatus) { this.morningStatus = morningStatus; }
    public void setMorningTime(String morningTime) { this.morningTime = morningTime; }
    public void setNoonValue(String noonValue) { this.noonValue = noonValue; }
    public void setNoonStatus(String noonStatus) { this.noonStatus = noonStatus; }
    public void setNoonTime(String noonTime) { this.noonTime = noonTime; }
    public void setEveningValue(String eveningValue) { this.eveningValue = eveningValue; }
    public void setEveningStatus(String eveningStatus) { this.eveningStatus = eveningStatus; }
    public void setEveningTime(String eveningTime) { this.eveningTime = eveningTime; }
}
