/*
 * On a press the listener steps the value once right away, stores a new repeat task on the
 * fragment, and schedules it REPEAT_DELAY_MS later on the fragment's mainHandler. On lift or
 * cancel it removes that stored task. The field written on press is the one read on release, which
 * is how a release finds the chain and stops it. Glucose and uric acid repeat with RepeatRunnable;
 * weight uses DelayedRunnable, which is given the time of the press.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gd.beapulse.ui.fragment.GlucoseInputSimpleFragment;
import com.gd.beapulse.ui.fragment.UricAcidInputFragment;
import com.gd.beapulse.ui.fragment.WeightInputFragment;

/**
 * Plus/minus buttons of the input screens with hold-to-repeat, chosen by kind: 0 glucose (0.1),
 * 1 uric acid (10), 2 weight (0.1 kg, faster and larger steps the longer it is held). A press
 * steps once; holding past REPEAT_DELAY_MS repeats until the finger lifts.
 */
public final class RepeatTouchListener implements View.OnTouchListener {
    /**
     * A press released within 400 ms ends before the first repeat, giving exactly one step.
     */
    public static final long REPEAT_DELAY_MS = 400L;

    public final Object fragment;
    public final boolean increase;
    public final int kind;

    public RepeatTouchListener(Object fragment, boolean increase, int kind) {
        this.fragment = fragment;
        this.increase = increase;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Masking strips the pointer index, so a second finger's events arrive as pointer actions
        // and fall through to return false.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            switch (kind) {
                case 0: {
                    GlucoseInputSimpleFragment f = (GlucoseInputSimpleFragment) fragment;
                    f.adjustValue(increase);
                    f.repeatTask = new RepeatRunnable(f, increase, 0);
                    f.mainHandler.postDelayed(f.repeatTask, REPEAT_DELAY_MS);
                    break;
                }
                case 1: {
                    UricAcidInputFragment f = (UricAcidInputFragment) fragment;
                    f.adjustValue(increase);
                    f.pendingRunnable = new RepeatRunnable(f, increase, 1);
                    f.mainHandler.postDelayed(f.pendingRunnable, REPEAT_DELAY_MS);
                    break;
                }
                default: {
                    WeightInputFragment f = (WeightInputFragment) fragment;
                    f.adjustWeight(WeightInputFragment.STEP_VALUES[0] * 10, increase);
                    // The uptimeMillis taken at the press is passed on so that DelayedRunnable
                    // knows when the hold began.
                    f.repeatRunnable = new DelayedRunnable(f, increase, SystemClock.uptimeMillis());
                    f.mainHandler.postDelayed(f.repeatRunnable, REPEAT_DELAY_MS);
                    break;
                }
            }
            // The pressed state is set by hand, because returning true consumes the events the
            // view would otherwise use to show it.
            view.setPressed(true);
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            switch (kind) {
                case 0: {
                    GlucoseInputSimpleFragment f = (GlucoseInputSimpleFragment) fragment;
                    // The null check covers a release with no task stored, such as an up or cancel
                    // on a view that never saw ACTION_DOWN.
                    if (f.repeatTask != null) f.mainHandler.removeCallbacks(f.repeatTask);
                    break;
                }
                case 1: {
                    UricAcidInputFragment f = (UricAcidInputFragment) fragment;
                    if (f.pendingRunnable != null) f.mainHandler.removeCallbacks(f.pendingRunnable);
                    break;
                }
                default: {
                    WeightInputFragment f = (WeightInputFragment) fragment;
                    if (f.repeatRunnable != null) f.mainHandler.removeCallbacks(f.repeatRunnable);
                    break;
                }
            }
            view.setPressed(false);
            // performClick fires only on a real lift, not on cancel, so the view's click handling
            // and accessibility events run once per completed tap.
            if (action == MotionEvent.ACTION_UP) view.performClick();
            return true;
        }
        // Moves and all other actions are left unhandled.
        return false;
    }
}
