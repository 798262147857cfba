/*
 * Immutable record of one meal's pair of glucose readings, with the change computed once in the
 * constructor.
 */
package unnamed;

/**
 * One meal's glucose change in the correlations: the day, the meal, the pre- and post-meal
 * readings (mmol/L), the diet noted for that meal, and the change (after minus before).
 */
public final class CorrelationPoint {
    public final String time;
    public final String mealName;
    public final double before;
    public final double after;
    public final String dietNote;
    public final double delta;

    public CorrelationPoint(String time, String mealName, double before, double after, String dietNote) {
        this.time = time;
        this.mealName = mealName;
        this.before = before;
        this.after = after;
        this.dietNote = dietNote;
        // Example: before 5.6 and after 8.1 give a delta of about 2.5 (double rounding applies); a
        // drop after the meal gives a negative delta.
        this.delta = after - before;
    }
}
