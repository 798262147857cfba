/*
 * Plain mutable holder for one day of the export preview. Only the two date fields are fixed at
 * construction. Every value and time field starts null and stays null until whoever builds the day
 * assigns it.
 */
package unnamed;

/**
 * One day of the export preview: each cell's value and its clock time, by meal, slot and record
 * type, before it is split into the morning, noon and evening rows.
 */
public final class ExportDayRow {
    /**
     * Short label for the day, kept next to the full date. Both are final for the row's life.
     */
    public final String dateLabel;
    public final String fullDate;
    /**
     * Each cell is a pair: the value field and the field of the same name ending in Time. Keep the
     * two in step when adding or removing a cell.
     */
    public String afternoonSnack;
    public String afternoonSnackTime;
    /**
     * The bp and ua cells come in morning, noon and evening variants, one for each row the day is
     * split into.
     */
    public String bpEvening;
    public String bpEveningTime;
    public String bpMorning;
    public String bpMorningTime;
    public String bpNoon;
    public String bpNoonTime;
    public String breakfast;
    /**
     * Glucose is split per meal into a pre and a post reading, each with its own time, while the
     * meal itself is one cell.
     */
    public String breakfastPostGlucose;
    public String breakfastPostGlucoseTime;
    public String breakfastPreGlucose;
    public String breakfastPreGlucoseTime;
    public String breakfastTime;
    public String dinner;
    public String dinnerPostGlucose;
    public String dinnerPostGlucoseTime;
    public String dinnerPreGlucose;
    public String dinnerPreGlucoseTime;
    public String dinnerTime;
    public String eveningExercise;
    public String eveningExerciseTime;
    public String eveningMedication;
    public String eveningMedicationTime;
    public String eveningSnack;
    public String eveningSnackTime;
    public String lunch;
    public String lunchPostGlucose;
    public String lunchPostGlucoseTime;
    public String lunchPreGlucose;
    public String lunchPreGlucoseTime;
    public String lunchTime;
    public String morningExercise;
    public String morningExerciseTime;
    public String morningMedication;
    public String morningMedicationTime;
    public String morningSnack;
    public String morningSnackTime;
    public String noonExercise;
    public String noonExerciseTime;
    public String noonMedication;
    public String noonMedicationTime;
    public String uaEvening;
    public String uaEveningTime;
    public String uaMorning;
    public String uaMorningTime;
    public String uaNoon;
    public String uaNoonTime;
    /**
     * Weight has a single cell per day, with no slot variants.
     */
    public String weight;
    public String weightTime;

    public ExportDayRow(String dateLabel, String fullDate) {
        this.dateLabel = dateLabel;
        this.fullDate = fullDate;
    }
}
