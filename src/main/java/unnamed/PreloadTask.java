package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Background work posted with a kind. Kind 1 (BeapulseApplication) loads the calorie tables
 * (food and sport) that CalorieCalculator keeps, so the first estimate does not wait for them.
 */
public final class PreloadTask implements Runnable {
    public final Context context;
    public final int kind;

    public PreloadTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                if (CalorieCalculator.foodDb == null) {
                    try {
                        CalorieCalculator.loadFoodDb(context);
                    } catch (Exception e) {
                        try { Log.w("CalorieCalculator", "食物热量库加载失败", e); } catch (Throwable ignored) {}
                    }
                }
                if (CalorieCalculator.sportTable == null) {
                    try {
                        CalorieCalculator.loadSportDb(context);
                    } catch (Exception e) {
                        try { Log.w("CalorieCalculator", "运动热量库加载失败", e); } catch (Throwable ignored) {}
                    }
                }
                return;
            default:
                return;
        }
    }
}
