/*
 * Each run applies one step through the fragment's adjustValue and schedules itself again on the
 * same mainHandler. It keeps going until removeCallbacks takes it off the queue.
 */
package unnamed;

import com.gd.beapulse.ui.fragment.GlucoseInputSimpleFragment;
import com.gd.beapulse.ui.fragment.UricAcidInputFragment;

/**
 * One repeat step of a held plus/minus button (kind 0 glucose, 1 uric acid); reposts itself every
 * INTERVAL_MS until RepeatTouchListener or the fragment removes it.
 */
public final class RepeatRunnable implements Runnable {
    /**
     * At 100 ms per step, a held button moves ten steps a second.
     */
    public static final long INTERVAL_MS = 100L;

    public final Object fragment;
    public final boolean increase;
    public final int kind;

    public RepeatRunnable(Object fragment, boolean increase, int kind) {
        this.fragment = fragment;
        this.increase = increase;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                GlucoseInputSimpleFragment f = (GlucoseInputSimpleFragment) fragment;
                f.adjustValue(increase);
                f.mainHandler.postDelayed(this, INTERVAL_MS);
                break;
            }
            // Every kind other than 0 treats the target as a UricAcidInputFragment.
            default: {
                UricAcidInputFragment f = (UricAcidInputFragment) fragment;
                f.adjustValue(increase);
                f.mainHandler.postDelayed(this, INTERVAL_MS);
                break;
            }
        }
    }
}
