/*
 * Built with the screen's local estimate and a request id. run either recomputes with
 * CalorieCalculator.estimateLocally or reuses that estimate, then hands the number to the
 * handler's thread.
 */
package unnamed;

import android.os.Handler;

/**
 * Background exercise estimate (on CalorieCalculator.executor): uses the sport table once it is
 * loaded, else keeps the local estimate, and posts the result to the screen's ResultCallback unless
 * a newer request has started meanwhile.
 */
public final class CalcTask implements Runnable {
    public final String sportName;
    public final int minutes;
    public final float weightKg;
    public final long requestId;
    public final int localEstimate;
    public final Handler handler;
    public final ResultCallback callback;

    public CalcTask(String sportName, int minutes, float weightKg, long requestId, int localEstimate,
                    Handler handler, ResultCallback callback) {
        this.sportName = sportName;
        this.minutes = minutes;
        this.weightKg = weightKg;
        this.requestId = requestId;
        this.localEstimate = localEstimate;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // sportTable being non-null is the only check. While it is null, the precomputed local
        // estimate is posted unchanged.
        int calories = CalorieCalculator.sportTable != null
                ? CalorieCalculator.estimateLocally(sportName, minutes, weightKg)
                : localEstimate;
        handler.post(() -> {
            // Checked when the posted block runs, not when the work ends. Example: task 3,
            // finishing after request 4 began, sees latestRequestId 4 and drops its result.
            if (requestId == CalorieCalculator.latestRequestId) {
                callback.updateCalories(calories);
            }
        });
    }
}
