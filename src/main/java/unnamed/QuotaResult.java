/*
 * Hands result work back to the UI thread in one Runnable type. The class of target depends on
 * kind and is cast in each branch, so a target that does not match its kind throws
 * ClassCastException.
 */
package unnamed;

import android.view.View;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentDietInputBinding;
import com.gd.beapulse.common.databinding.FragmentMedicationInputBinding;
import com.gd.beapulse.ui.fragment.DietInputFragment;
import com.gd.beapulse.ui.fragment.MedicationInputFragment;

/**
 * UI-thread step with a yes/no, by kind: 0 diet calorie estimate of the food text (flag: it came
 * from photo recognition), 1 medication recognition finished (flag: success), 2 a quota check's
 * answer (flag: allowed) for its QuotaCallback.
 */
public final class QuotaResult implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int kind;

    public QuotaResult(Object target, boolean flag, int kind) {
        this.target = target;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DietInputFragment f = (DietInputFragment) target;
                String text = FipsMode.getTrimmedText(((FragmentDietInputBinding) f.binding).foodContentEdit);
                // Every path of case 0 reports through showIntake of DietInputCallback kind 0,
                // with a label and a calorie number.
                DietInputCallback intake = new DietInputCallback(f, 0);
                // Empty food text clears the preview with an empty label and zero calories.
                if (text.isEmpty()) {
                    intake.showIntake("", 0);
                    return;
                }
                CalorieResult result = CalorieCalculator.parseMeal(text);
                // Nothing found in the food table: a recognized estimate (pendingMealIndex) is
                // kept through showIntake, else the preview hides.
                if (result.matchedCount == 0) {
                    intake.showIntake("", 0);
                    return;
                }
                // The label is the approximate-calorie string with the total filled in, and the
                // raw total is passed along with it.
                intake.showIntake(f.getString(R.string.diet_calorie_label_approx, result.totalCalories), result.totalCalories);
                break;
            }
            case 1: {
                MedicationInputFragment f = (MedicationInputFragment) target;
                // Clears initialized, hides the recognition status and enables the camera button
                // again, so another photo can be taken.
                f.initialized = false;
                FragmentMedicationInputBinding binding = (FragmentMedicationInputBinding) f.binding;
                binding.recognitionStatusLayout.setVisibility(View.GONE);
                binding.cameraButton.setEnabled(true);
                break;
            }
            // Any other kind treats target as the QuotaCallback and passes flag to it as the
            // verdict.
            default:
                ((QuotaCallback) target).onQuotaChecked(flag);
                break;
        }
    }
}
