/*
 * A mutable row whose column fields are filled by the export code as it meets matching records.
 * Fields stay null until set, so an empty cell is null rather than an empty string.
 */
package unnamed;

/**
 * One day of the Excel export: each cell's value by meal, slot and record type (blood pressure
 * and uric acid keep their time so the latest reading of a slot wins).
 */
public final class DaySummary {
    /**
     * Row label and full day key; the only fields that cannot change after construction.
     */
    public final String shortDate;
    public final String fullDate;
    public String afternoonSnack;
    public String bpEvening;
    public String bpEveningTime;
    public String bpMorning;
    public String bpMorningTime;
    public String bpNoon;
    public String bpNoonTime;
    public String breakfast;
    public String breakfastPostGlucose;
    public String breakfastPreGlucose;
    public String dinner;
    public String dinnerPostGlucose;
    public String dinnerPreGlucose;
    public String eveningExercise;
    public String eveningMedication;
    public String eveningSnack;
    public String lunch;
    public String lunchPostGlucose;
    public String lunchPreGlucose;
    public String morningExercise;
    public String morningMedication;
    public String morningSnack;
    public String noonExercise;
    public String noonMedication;
    public String uaEvening;
    public String uaEveningTime;
    public String uaMorning;
    public String uaMorningTime;
    public String uaNoon;
    public String uaNoonTime;
    /**
     * A single weight value per day, with no time field of its own.
     */
    public String weight;

    public DaySummary(String shortDate, String fullDate) {
        this.shortDate = shortDate;
        this.fullDate = fullDate;
    }
}
