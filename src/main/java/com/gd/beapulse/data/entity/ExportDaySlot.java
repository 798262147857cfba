/*
 * Holds one row of an exported table: a day and one of its time slots. The row has text cells for
 * weight, glucose, medication, meal, exercise, snack, bp and ua, plus a per-column map of the time
 * each cell was recorded. slotIndexOf maps a time string to slot 0, 1 or 2. hasData tells whether
 * a row carries any cell value at all.
 */
package com.gd.beapulse.data.entity;

import java.util.HashMap;
import java.util.Map;

public class ExportDaySlot {
    private String date;
    /**
     * Only stored and returned. Nothing here sets it from date or slot.
     */
    private boolean showDate;
    private String weight;
    private String fastingGlucose;
    private String slot;
    private String preMealGlucose;
    private String medication;
    private String meal;
    private String postMealGlucose;
    private String exercise;
    private String snack;
    private String bpMorning;
    private String bpNoon;
    private String bpEvening;
    /**
     * Keyed by column index. Only columns given a non-empty time have an entry.
     */
    private final Map<Integer, String> cellTimeMap = new HashMap<>();
    private String uaMorning;
    private String uaNoon;
    private String uaEvening;

    private String fullDate;

    public String getFullDate() {
        return fullDate;
    }

    public void setFullDate(String fullDate) {
        this.fullDate = fullDate;
    }
    public ExportDaySlot() {}

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getFastingGlucose() {
        return fastingGlucose;
    }

    public void setFastingGlucose(String fastingGlucose) {
        this.fastingGlucose = fastingGlucose;
    }

    public String getPreMealGlucose() {
        return preMealGlucose;
    }

    public void setPreMealGlucose(String preMealGlucose) {
        this.preMealGlucose = preMealGlucose;
    }

    public String getMedication() {
        return medication;
    }

    public void setMedication(String medication) {
        this.medication = medication;
    }

    public String getMeal() {
        return meal;
    }

    public void setMeal(String meal) {
        this.meal = meal;
    }

    public String getPostMealGlucose() {
        return postMealGlucose;
    }

    public void setPostMealGlucose(String postMealGlucose) {
        this.postMealGlucose = postMealGlucose;
    }

    public String getExercise() {
        return exercise;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public String getSnack() {
        return snack;
    }

    public void setSnack(String snack) {
        this.snack = snack;
    }

    public String getBpMorning() {
        return bpMorning;
    }

    public void setBpMorning(String bpMorning) {
        this.bpMorning = bpMorning;
    }

    public String getBpNoon() {
        return bpNoon;
    }

    public void setBpNoon(String bpNoon) {
        this.bpNoon = bpNoon;
    }

    public String getBpEvening() {
        return bpEvening;
    }

    public void setBpEvening(String bpEvening) {
        this.bpEvening = bpEvening;
    }

    public String getUaMorning() {
        return uaMorning;
    }

    public void setUaMorning(String uaMorning) {
        this.uaMorning = uaMorning;
    }

    public String getUaNoon() {
        return uaNoon;
    }

    public void setUaNoon(String uaNoon) {
        this.uaNoon = uaNoon;
    }

    public String getUaEvening() {
        return uaEvening;
    }

    public void setUaEvening(String uaEvening) {
        this.uaEvening = uaEvening;
    }

    public String getSlot() {
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public void setCellTime(int col, String time) {
        // A null or empty time is ignored rather than stored, so it cannot erase a time already
        // set for that column.
        if (time != null && !time.isEmpty()) cellTimeMap.put(col, time);
    }

    public String getCellTime(int col) {
        // Returns null for a column with no stored time.
        return cellTimeMap.get(col);
    }

    public static int slotIndexOf(String time) {
        try {
            // For a string of 16 or more characters, takes characters 11 to 15 as the clock part.
            // Shorter strings such as "14:05" are used whole.
            String t = (time != null && time.length() >= 16) ? time.substring(11, 16) : time;
            // A null or one-character string counts as slot 0.
            if (t == null || t.length() < 2) return 0;
            int h = Integer.parseInt(t.substring(0, 2));
            // An hour before 11 gives 0, 11 to 16 gives 1, and 17 or later gives 2. For example,
            // "14:05" reads hour 14 and returns 1.
            if (h < 11) return 0;
            if (h < 17) return 1;
            return 2;
        } catch (Exception e) { return 0; }
    }

    private boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public boolean hasData() {
        // True when any of the fourteen value fields is non-null and non-empty. date, showDate,
        // slot, fullDate and the cell times are not counted, so a row with only those set reports
        // no data.
        return !isEmpty(weight) || !isEmpty(fastingGlucose) || !isEmpty(preMealGlucose)
                || !isEmpty(medication) || !isEmpty(meal) || !isEmpty(postMealGlucose)
                || !isEmpty(exercise) || !isEmpty(snack)
                || !isEmpty(bpMorning) || !isEmpty(bpNoon) || !isEmpty(bpEvening)
                || !isEmpty(uaMorning) || !isEmpty(uaNoon) || !isEmpty(uaEvening);
    }
}
