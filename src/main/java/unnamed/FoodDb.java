/*
 * Both maps start empty and are filled by the loader. An alias value names a food, so a lookup can
 * go from alias to name to calories.
 */
package unnamed;

import java.util.HashMap;

/**
 * Food calorie table loaded by CalorieCalculator.loadFoodDb: calories per serving by food name,
 * and aliases pointing at a food name.
 */
public final class FoodDb {
    public final int kind;
    public final HashMap<String, Integer> calories = new HashMap<>();
    public final HashMap<String, String> aliases = new HashMap<>();

    public FoodDb(int kind) {
        this.kind = kind;
    }
}
