/*
 * Every kind takes the default branch, so the kind passed in does not change the outcome.
 */
package unnamed;

import com.gd.beapulse.ui.fragment.DietInputFragment;

/**
 * Diet screen, UI thread: the food text has settled (typed, given as an argument or recognized),
 * so its calorie estimate is worked out (DietInputFragment.saveFood). A text that no longer
 * matches the recognized food drops the recognized calories.
 */
public final class FoodTextRunnable implements Runnable {
    public final DietInputFragment fragment;
    public final String text;
    public final int kind;

    public FoodTextRunnable(DietInputFragment fragment, String text, int kind) {
        this.fragment = fragment;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                // Does nothing once the fragment's view is no longer alive, so a post that runs
                // after leaving the screen has no effect.
                if (!fragment.isViewAlive()) return;
                // The text is trimmed before comparing, so surrounding spaces alone don't clear
                // pendingDate. A mismatch also resets pendingMealIndex to 0 before saveFood(false)
                // runs.
                if (fragment.pendingDate != null && !fragment.pendingDate.equals(text.trim())) {
                    fragment.pendingDate = null;
                    fragment.pendingMealIndex = 0;
                }
                fragment.saveFood(false);
                break;
        }
    }
}
