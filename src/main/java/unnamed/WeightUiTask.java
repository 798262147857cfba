/*
 * Hands a weight to ExerciseInputFragment by storing it in the fragment's met field; kind 0 then
 * schedules a recalculation, while every other kind also sets inputReady and recalculates at once.
 */
package unnamed;

import com.gd.beapulse.ui.fragment.ExerciseInputFragment;

/**
 * Exercise screen, UI thread, with the latest weight in kg (-1 when none could be read): kind 0
 * takes a changed weight and recalculates; kind 1 takes the first weight, marks the screen ready
 * and makes the first estimate.
 */
public final class WeightUiTask implements Runnable {
    public final ExerciseInputFragment fragment;
    public final float weightKg;
    public final int kind;

    public WeightUiTask(ExerciseInputFragment fragment, float weightKg, int kind) {
        this.fragment = fragment;
        this.weightKg = weightKg;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                fragment.met = weightKg;
                fragment.scheduleRecalc();
                break;
            // Any kind other than 0 takes this path.
            default:
                fragment.met = weightKg;
                fragment.inputReady = true;
                fragment.recalculate();
                break;
        }
    }
}
