/*
 * Runnable that keeps adjusting a blood pressure value on BloodPressureInputFragment while it
 * stays posted to the fragment's handler.
 */
package unnamed;

import com.gd.beapulse.ui.fragment.BloodPressureInputFragment;

public final class RepeatingAdjustTask implements Runnable {
    public final BloodPressureInputFragment fragment;
    public final boolean increment;
    public final boolean fastMode;

    public RepeatingAdjustTask(BloodPressureInputFragment fragment, boolean increment, boolean fastMode) {
        this.fragment = fragment;
        this.increment = increment;
        this.fastMode = fastMode;
    }

    @Override
    public final void run() {
        if (increment) {
            fragment.adjustSystolic(fastMode);
        } else {
            fragment.adjustDiastolic(fastMode);
        }
        // Reschedules itself until removed from the handler
        fragment.handler.postDelayed(this, 80L);
    }
}
