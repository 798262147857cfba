/*
 * Dispatches afterTextChanged by kind to one of four screens, casting the target to that screen's
 * class; the before and on hooks do nothing. Only the diet case delays its work, through the
 * fragment's uiHandler, so a burst of typing yields one estimate.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.gd.beapulse.ui.activity.LoginActivity;
import com.gd.beapulse.ui.activity.SearchActivity;
import com.gd.beapulse.ui.fragment.DietInputFragment;
import com.gd.beapulse.ui.fragment.ExerciseInputFragment;

/**
 * Text changes by kind: 0 diet food text (the calorie estimate follows FOOD_DELAY_MS after typing
 * stops), 1 exercise sport name (chip highlight and estimate), 2 login phone field style,
 * 3 search field (clear button; an emptied field shows all articles again).
 */
public final class InputTextWatcher implements TextWatcher {
    public static final long FOOD_DELAY_MS = 600L;

    public final int kind;
    public final Object target;

    public InputTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A null Editable is treated as empty text.
        String text = s == null ? "" : s.toString();
        switch (kind) {
            case 0: {
                DietInputFragment f = (DietInputFragment) target;
                // Cancelling the pending run before posting a new one debounces: typing "a", "ap",
                // "app" less than 600 ms apart runs the estimate once, for "app", 600 ms after the
                // last key.
                if (f.foodTextRunnable != null) {
                    f.uiHandler.removeCallbacks(f.foodTextRunnable);
                }
                f.foodTextRunnable = new FoodTextRunnable(f, text, 0);
                f.uiHandler.postDelayed(f.foodTextRunnable, FOOD_DELAY_MS);
                break;
            }
            case 1: {
                ExerciseInputFragment f = (ExerciseInputFragment) target;
                // The highlight uses trimmed text; the recalculation timing is left to the
                // fragment.
                f.highlightSport(text.trim());
                f.scheduleRecalc();
                break;
            }
            case 2:
                ((LoginActivity) target).updatePhoneInputStyle();
                break;
            // Kind 3 and any other kind land here as the search screen.
            default: {
                SearchActivity a = (SearchActivity) target;
                a.ivClear.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
                // Only an emptied field refreshes; other text changes leave the results alone
                // here.
                if (text.isEmpty()) {
                    a.refreshResults();
                }
                break;
            }
        }
    }
}
