/*
 * Immutable value row whose delta is worked out once, in the constructor.
 */
package unnamed;

/** One meal's glucose before and after eating, with what was eaten (insight card rows). */
public final class SugarChangeItem {
    public final String date;
    public final String mealName;
    public final double beforeValue;
    public final double afterValue;
    public final double delta;
    public final String dietNote;

    public SugarChangeItem(String date, String mealName, double beforeValue, double afterValue, String dietNote) {
        this.date = date;
        this.mealName = mealName;
        this.beforeValue = beforeValue;
        this.afterValue = afterValue;
        // Positive when glucose rose after the meal: before 5.6 and after 8.1 give about 2.5, with
        // double rounding.
        this.delta = afterValue - beforeValue;
        this.dietNote = dietNote;
    }
}
