/*
 * Collects everything recorded for one day into a single flat object. It covers fasting, pre-meal
 * and post-meal values with their times, three meals and up to three snacks with calories, three
 * sport and three medication slots, and three weight slots. It also has a separate weight and
 * weight time, plus height, bmi and a remark. Every value is a string set by its own setter, so
 * the class parses, checks and computes nothing, and a field nobody set reads back as null.
 */
package com.gd.beapulse.data.entity;

public class GlucoseDailyRecord {
    /**
     * Set only by the constructor or by setDate.
     */
    private String date;

    /**
     * Each value field here is paired with a Time field that is set independently. A value can
     * therefore have no time, and a time can have no value.
     */
    private String fasting;
    private String fastingTime;

    /**
     * Breakfast has a value, a time and a calorie field but no pre-meal pair, unlike lunch and
     * dinner. The fasting pair sits in that position instead.
     */
    private String breakfast;
    private String breakfastTime;

    /**
     * Calorie text is stored as given. This class keeps no total across meals, snacks or sport.
     */
    private String breakfastCal;

    /**
     * Post-breakfast pair. Nothing links its time to breakfastTime or checks their order.
     */
    private String breakfastPost;
    private String breakfastPostTime;

    /**
     * Pre-lunch pair, which breakfast lacks.
     */
    private String lunchPre;
    private String lunchPreTime;

    /**
     * Lunch value and time, with the calorie field just below.
     */
    private String lunch;
    private String lunchTime;

    private String lunchCal; // 午餐热量

    /**
     * Post-lunch pair, again with no check against lunchTime.
     */
    private String lunchPost;
    private String lunchPostTime;

    /**
     * Dinner follows the lunch pattern: a pre-dinner pair, then the dinner value, time and
     * calories, then a post-dinner pair.
     */
    private String dinnerPre;
    private String dinnerPreTime;

    private String dinner;
    private String dinnerTime;

    private String dinnerCal; // 晚餐热量

    private String dinnerPost;
    private String dinnerPostTime;

    /**
     * Snacks are numbered 1 to 3 rather than tied to a meal. Each has a value, a time and
     * calories.
     */
    private String snack1;
    private String snack1Time;

    private String snack1Cal; // 加餐1热量

    /**
     * Second snack, with the same three fields as the first.
     */
    private String snack2;
    private String snack2Time;

    private String snack2Cal;

    /**
     * Third snack. There is no field for a fourth.
     */
    private String snack3;
    private String snack3Time;

    private String snack3Cal;

    /**
     * Sport slots are morning, noon and evening, each with a value, a time and calories.
     */
    private String sportMorning;
    private String sportMorningTime;

    private String sportMorningCal; // 运动热量

    private String sportNoon;
    private String sportNoonTime;

    private String sportNoonCal;

    private String sportEvening;
    private String sportEveningTime;

    private String sportEveningCal;

    /**
     * Medication slots use the same morning, noon and evening split but carry no calorie field.
     */
    private String medMorning;
    private String medMorningTime;

    private String medNoon;
    private String medNoonTime;

    private String medEvening;
    private String medEveningTime;

    /**
     * Weight slots follow the same split. They are distinct from the single weight and weightTime
     * fields declared near the end of the class.
     */
    private String weightMorning;
    private String weightMorningTime;

    private String weightNoon;
    private String weightNoonTime;

    private String weightEvening;
    private String weightEveningTime;

    /**
     * Height and bmi are both stored strings. bmi is not computed here from height or from any
     * weight field.
     */
    private String height;
    private String bmi;

    /**
     * Free text for the day.
     */
    private String remark;

    /**
     * A second date string, separate from date. Only setFullDate writes it.
     */
    private String fullDate;

    /**
     * Accessors mostly follow field order, but the snack 2 and snack 3 accessors sit near the end
     * of the class, after remark's.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFullDate() {
        return fullDate;
    }

    public void setFullDate(String fullDate) {
        this.fullDate = fullDate;
    }

    public String getFasting() {
        return fasting;
    }

    public void setFasting(String fasting) {
        this.fasting = fasting;
    }

    public String getFastingTime() {
        return fastingTime;
    }

    public void setFastingTime(String fastingTime) {
        this.fastingTime = fastingTime;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public String getBreakfastTime() {
        return breakfastTime;
    }

    public void setBreakfastTime(String breakfastTime) {
        this.breakfastTime = breakfastTime;
    }

    /**
     * Returns the stored text unchanged. A caller wanting a number must parse it and handle null.
     */
    public String getBreakfastCal() {
        return breakfastCal;
    }

    public void setBreakfastCal(String breakfastCal) {
        this.breakfastCal = breakfastCal;
    }

    public String getBreakfastPost() {
        return breakfastPost;
    }

    public void setBreakfastPost(String breakfastPost) {
        this.breakfastPost = breakfastPost;
    }

    public String getBreakfastPostTime() {
        return breakfastPostTime;
    }

    public void setBreakfastPostTime(String breakfastPostTime) {
        this.breakfastPostTime = breakfastPostTime;
    }

    public String getLunchPre() {
        return lunchPre;
    }

    public void setLunchPre(String lunchPre) {
        this.lunchPre = lunchPre;
    }

    public String getLunchPreTime() {
        return lunchPreTime;
    }

    public void setLunchPreTime(String lunchPreTime) {
        this.lunchPreTime = lunchPreTime;
    }

    public String getLunch() {
        return lunch;
    }

    public void setLunch(String lunch) {
        this.lunch = lunch;
    }

    public String getLunchTime() {
        return lunchTime;
    }

    public void setLunchTime(String lunchTime) {
        this.lunchTime = lunchTime;
    }

    public String getLunchCal() {
        return lunchCal;
    }

    public void setLunchCal(String lunchCal) {
        this.lunchCal = lunchCal;
    }

    public String getLunchPost() {
        return lunchPost;
    }

    public void setLunchPost(String lunchPost) {
        this.lunchPost = lunchPost;
    }

    public String getLunchPostTime() {
        return lunchPostTime;
    }

    public void setLunchPostTime(String lunchPostTime) {
        this.lunchPostTime = lunchPostTime;
    }

    public String getDinnerPre() {
        return dinnerPre;
    }

    public void setDinnerPre(String dinnerPre) {
        this.dinnerPre = dinnerPre;
    }

    public String getDinnerPreTime() {
        return dinnerPreTime;
    }

    public void setDinnerPreTime(String dinnerPreTime) {
        this.dinnerPreTime = dinnerPreTime;
    }

    public String getDinner() {
        return dinner;
    }

    public void setDinner(String dinner) {
        this.dinner = dinner;
    }

    public String getDinnerTime() {
        return dinnerTime;
    }

    public void setDinnerTime(String dinnerTime) {
        this.dinnerTime = dinnerTime;
    }

    public String getDinnerCal() {
        return dinnerCal;
    }

    public void setDinnerCal(String dinnerCal) {
        this.dinnerCal = dinnerCal;
    }

    public String getDinnerPost() {
        return dinnerPost;
    }

    public void setDinnerPost(String dinnerPost) {
        this.dinnerPost = dinnerPost;
    }

    public String getDinnerPostTime() {
        return dinnerPostTime;
    }

    public void setDinnerPostTime(String dinnerPostTime) {
        this.dinnerPostTime = dinnerPostTime;
    }

    /**
     * Snack 1 accessors. The accessors for snacks 2 and 3 come further down.
     */
    public String getSnack1() {
        return snack1;
    }

    public void setSnack1(String snack1) {
        this.snack1 = snack1;
    }

    public String getSnack1Time() {
        return snack1Time;
    }

    public void setSnack1Time(String snack1Time) {
        this.snack1Time = snack1Time;
    }

    public String getSnack1Cal() {
        return snack1Cal;
    }

    public void setSnack1Cal(String snack1Cal) {
        this.snack1Cal = snack1Cal;
    }

    /**
     * Sport accessors. Each getter returns its slot's stored value, and each setter overwrites it,
     * null included.
     */
    public String getSportMorning() {
        return sportMorning;
    }

    public void setSportMorning(String sportMorning) {
        this.sportMorning = sportMorning;
    }

    public String getSportMorningTime() {
        return sportMorningTime;
    }

    public void setSportMorningTime(String sportMorningTime) {
        this.sportMorningTime = sportMorningTime;
    }

    public String getSportMorningCal() {
        return sportMorningCal;
    }

    public void setSportMorningCal(String sportMorningCal) {
        this.sportMorningCal = sportMorningCal;
    }

    public String getSportNoon() {
        return sportNoon;
    }

    public void setSportNoon(String sportNoon) {
        this.sportNoon = sportNoon;
    }

    public String getSportNoonTime() {
        return sportNoonTime;
    }

    public void setSportNoonTime(String sportNoonTime) {
        this.sportNoonTime = sportNoonTime;
    }

    public String getSportNoonCal() {
        return sportNoonCal;
    }

    public void setSportNoonCal(String sportNoonCal) {
        this.sportNoonCal = sportNoonCal;
    }

    public String getSportEvening() {
        return sportEvening;
    }

    public void setSportEvening(String sportEvening) {
        this.sportEvening = sportEvening;
    }

    public String getSportEveningTime() {
        return sportEveningTime;
    }

    public void setSportEveningTime(String sportEveningTime) {
        this.sportEveningTime = sportEveningTime;
    }

    public String getSportEveningCal() {
        return sportEveningCal;
    }

    public void setSportEveningCal(String sportEveningCal) {
        this.sportEveningCal = sportEveningCal;
    }

    /**
     * Medication accessors only return and replace strings. No schedule or dose rule is applied.
     */
    public String getMedMorning() {
        return medMorning;
    }

    public void setMedMorning(String medMorning) {
        this.medMorning = medMorning;
    }

    public String getMedMorningTime() {
        return medMorningTime;
    }

    public void setMedMorningTime(String medMorningTime) {
        this.medMorningTime = medMorningTime;
    }

    public String getMedNoon() {
        return medNoon;
    }

    public void setMedNoon(String medNoon) {
        this.medNoon = medNoon;
    }

    public String getMedNoonTime() {
        return medNoonTime;
    }

    public void setMedNoonTime(String medNoonTime) {
        this.medNoonTime = medNoonTime;
    }

    public String getMedEvening() {
        return medEvening;
    }

    public void setMedEvening(String medEvening) {
        this.medEvening = medEvening;
    }

    public String getMedEveningTime() {
        return medEveningTime;
    }

    public void setMedEveningTime(String medEveningTime) {
        this.medEveningTime = medEveningTime;
    }

    /**
     * Setting one weight slot leaves the other two slots and the single weight field untouched.
     */
    public String getWeightMorning() {
        return weightMorning;
    }

    public void setWeightMorning(String weightMorning) {
        this.weightMorning = weightMorning;
    }

    public String getWeightMorningTime() {
        return weightMorningTime;
    }

    public void setWeightMorningTime(String weightMorningTime) {
        this.weightMorningTime = weightMorningTime;
    }

    public String getWeightNoon() {
        return weightNoon;
    }

    public void setWeightNoon(String weightNoon) {
        this.weightNoon = weightNoon;
    }

    public String getWeightNoonTime() {
        return weightNoonTime;
    }

    public void setWeightNoonTime(String weightNoonTime) {
        this.weightNoonTime = weightNoonTime;
    }

    public String getWeightEvening() {
        return weightEvening;
    }

    public void setWeightEvening(String weightEvening) {
        this.weightEvening = weightEvening;
    }

    public String getWeightEveningTime() {
        return weightEveningTime;
    }

    public void setWeightEveningTime(String weightEveningTime) {
        this.weightEveningTime = weightEveningTime;
    }

    /**
     * Height is returned as stored. Changing it does not update bmi.
     */
    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    /**
     * Remark is returned as stored, null if never set.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Snack 2 accessors, following the same value, time and calorie pattern as snack 1.
     */
    public String getSnack2() {
        return snack2;
    }

    public void setSnack2(String snack2) {
        this.snack2 = snack2;
    }

    public String getSnack2Time() {
        return snack2Time;
    }

    public void setSnack2Time(String snack2Time) {
        this.snack2Time = snack2Time;
    }

    public String getSnack2Cal() {
        return snack2Cal;
    }

    public void setSnack2Cal(String snack2Cal) {
        this.snack2Cal = snack2Cal;
    }

    /**
     * Snack 3 accessors, the last of the numbered snacks.
     */
    public String getSnack3() {
        return snack3;
    }

    public void setSnack3(String snack3) {
        this.snack3 = snack3;
    }

    public String getSnack3Time() {
        return snack3Time;
    }

    public void setSnack3Time(String snack3Time) {
        this.snack3Time = snack3Time;
    }

    public String getSnack3Cal() {
        return snack3Cal;
    }

    public void setSnack3Cal(String snack3Cal) {
        this.snack3Cal = snack3Cal;
    }

    /**
     * The only constructor. Because it is declared, Java adds no default constructor, so new
     * GlucoseDailyRecord() does not compile.
     */
    public GlucoseDailyRecord(String date) {
        this.date = date;
    }

    /**
     * A single weight pair, declared apart from the three slots. No code here copies values
     * between them.
     */
    private String weight;
    private String weightTime;

    /**
     * Returns the single weight, not any of the morning, noon or evening slots.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Returns weightTime, which is independent of the three weight slot times.
     */
    public String getWeightTime() {
        return weightTime;
    }

    public void setWeightTime(String weightTime) {
        this.weightTime = weightTime;
    }
}
