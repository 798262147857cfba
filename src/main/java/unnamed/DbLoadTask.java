/*
 * Fills CalorieCalculator's static food and sport tables when they are missing, logging and
 * swallowing any load error.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Loads the calorie tables from the assets (food_calorie_db.json, sport_calorie_db.json) on
 * CalorieCalculator's single thread; kind 1 loads whichever table is still missing.
 */
public final class DbLoadTask implements Runnable {
    public final Context context;
    public final int kind;

    public DbLoadTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Every kind takes the same branch, so kind does not change what is loaded.
        switch (kind) {
            default:
                try {
                    // The food table is reloaded when absent or empty, the sport table only when
                    // null; a loaded table is left alone.
                    if (CalorieCalculator.foodDb == null || CalorieCalculator.foodDb.calories.isEmpty()) {
                        CalorieCalculator.loadFoodDb(context);
                    }
                    if (CalorieCalculator.sportTable == null) {
                        CalorieCalculator.loadSportDb(context);
                    }
                } catch (Exception e) {
                    try {
                        Log.w("CalorieCalculator", "热量数据库加载失败", e);
                    } catch (Throwable ignored) {
                    }
                }
                break;
        }
    }
}
