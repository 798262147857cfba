/*
 * Plain mutable counters that start at zero and are filled in place while a meal text is parsed.
 */
package unnamed;

/**
 * Outcome of CalorieCalculator.parseMeal: the summed calories and how many parts of the meal text
 * were found in the food table or not.
 */
public final class CalorieResult {
    public int totalCalories;
    public int matchedCount;
    public int unmatchedCount;
}
