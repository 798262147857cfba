/*
 * Groups one day's blood pressure readings into three fixed slots: morning, noon and evening. Each
 * slot has a time, systolic, diastolic and pulse value and a status, all held as strings. The
 * class only stores and returns what it is given and parses, checks or derives nothing. Any slot
 * that is never set stays null.
 */
package com.gd.beapulse.data.entity;

public class BloodPressureDailyRecord {
    /**
     * The day key passed to the one-argument constructor. It is kept apart from fullDate, and
     * neither is filled from the other here.
     */
    private String date;

    /**
     * Morning slot. Its five fields are set one by one, so a slot can be partly filled, for
     * example a systolic value with a null pulse.
     */
    private String morningTime;
    private String morningSystolic;
    private String morningDiastolic;
    private String morningPulse;
    private String morningStatus;

    /**
     * Noon slot, with the same five-field layout as the morning one.
     */
    private String noonTime;
    private String noonSystolic;
    private String noonDiastolic;
    private String noonPulse;
    private String noonStatus;

    /**
     * Evening slot, with the same layout. Nothing here orders the three slots by their time
     * values.
     */
    private String eveningTime;
    private String eveningSystolic;
    private String eveningDiastolic;
    private String eveningPulse;
    private String eveningStatus;

    /**
     * Sets only the day. Every slot field stays null until its setter is called.
     */
    public BloodPressureDailyRecord(String date) {
        this.date = date;
    }

    /**
     * Leaves every field null, date included, for callers that fill the record through setters
     * alone.
     */
    public BloodPressureDailyRecord() {}

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMorningTime() {
        return morningTime;
    }

    public void setMorningTime(String morningTime) {
        this.morningTime = morningTime;
    }

    public String getMorningSystolic() {
        return morningSystolic;
    }

    public void setMorningSystolic(String morningSystolic) {
        this.morningSystolic = morningSystolic;
    }

    public String getMorningDiastolic() {
        return morningDiastolic;
    }

    public void setMorningDiastolic(String morningDiastolic) {
        this.morningDiastolic = morningDiastolic;
    }

    public String getMorningPulse() {
        return morningPulse;
    }

    public void setMorningPulse(String morningPulse) {
        this.morningPulse = morningPulse;
    }

    public String getMorningStatus() {
        return morningStatus;
    }

    public void setMorningStatus(String morningStatus) {
        this.morningStatus = morningStatus;
    }

    public String getNoonTime() {
        return noonTime;
    }

    public void setNoonTime(String noonTime) {
        this.noonTime = noonTime;
    }

    public String getNoonSystolic() {
        return noonSystolic;
    }

    public void setNoonSystolic(String noonSystolic) {
        this.noonSystolic = noonSystolic;
    }

    public String getNoonDiastolic() {
        return noonDiastolic;
    }

    public void setNoonDiastolic(String noonDiastolic) {
        this.noonDiastolic = noonDiastolic;
    }

    public String getNoonPulse() {
        return noonPulse;
    }

    public void setNoonPulse(String noonPulse) {
        this.noonPulse = noonPulse;
    }

    public String getNoonStatus() {
        return noonStatus;
    }

    public void setNoonStatus(String noonStatus) {
        this.noonStatus = noonStatus;
    }

    public String getEveningTime() {
        return eveningTime;
    }

    public void setEveningTime(String eveningTime) {
        this.eveningTime = eveningTime;
    }

    public String getEveningSystolic() {
        return eveningSystolic;
    }

    public void setEveningSystolic(String eveningSystolic) {
        this.eveningSystolic = eveningSystolic;
    }

    public String getEveningDiastolic() {
        return eveningDiastolic;
    }

    public void setEveningDiastolic(String eveningDiastolic) {
        this.eveningDiastolic = eveningDiastolic;
    }

    public String getEveningPulse() {
        return eveningPulse;
    }

    public void setEveningPulse(String eveningPulse) {
        this.eveningPulse = eveningPulse;
    }

    public String getEveningStatus() {
        return eveningStatus;
    }

    public void setEveningStatus(String eveningStatus) {
        this.eveningStatus = eveningStatus;
    }

    /**
     * A second date string, set only through setFullDate. Both constructors leave it null.
     */
    private String fullDate;

    public String getFullDate() {
        return fullDate;
    }

    public void setFullDate(String fullDate) {
        this.fullDate = fullDate;
    }
}
