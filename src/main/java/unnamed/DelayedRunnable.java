/*
 * Repeats a weight step while a button is held. Each run uses the time since startTime to pick
 * level 0, 1 or 2, applies that level's step through adjustWeight, then posts itself again on the
 * fragment's mainHandler.
 */
package unnamed;

import android.os.SystemClock;

import com.gd.beapulse.ui.fragment.WeightInputFragment;

/**
 * Repeat step of a held weight button. The longer the hold, the larger and faster the step: up to
 * LONG_PRESS_DELAYS[0] ms STEP_VALUES[0] tenths of a kilogram every HOLD_THRESHOLDS[0] ms, then
 * the next pair, then the last. Stops by itself at a bound (adjustWeight returns false).
 */
public final class DelayedRunnable implements Runnable {
    public final WeightInputFragment fragment;
    public final boolean increase;
    public final long startTime;

    public DelayedRunnable(WeightInputFragment fragment, boolean increase, long startTime) {
        this.fragment = fragment;
        this.increase = increase;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        // Hold time is measured on the uptime clock, which keeps running when the wall clock is
        // changed. startTime must come from the same clock.
        long held = SystemClock.uptimeMillis() - startTime;
        int level = held < WeightInputFragment.LONG_PRESS_DELAYS[0] ? 0
                : held < WeightInputFragment.LONG_PRESS_DELAYS[1] ? 1 : 2;
        // The runnable reposts itself only while adjustWeight accepts the step. A false return
        // ends the loop, so reaching a bound needs no separate cancel.
        if (fragment.adjustWeight(WeightInputFragment.STEP_VALUES[level] * 10, increase)) {
            fragment.mainHandler.postDelayed(this, WeightInputFragment.HOLD_THRESHOLDS[level]);
        }
    }
}
