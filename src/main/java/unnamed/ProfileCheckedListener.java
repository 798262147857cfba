/*
 * Handles a picker change on the threshold screen. group fixes which picker this listener serves;
 * only group 0 does work here, and the other groups return without touching the screen.
 */
package unnamed;

import android.widget.RadioGroup;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityGlucoseThresholdBinding;
import com.gd.beapulse.ui.activity.GlucoseThresholdActivity;

import java.util.Locale;

/**
 * The threshold screen's preset pickers: 0 glucose, 1 blood pressure, 2 uric acid. The choice is
 * stored by the save button; the glucose picker also shows the chosen preset's range at once.
 */
public final class ProfileCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final GlucoseThresholdActivity activity;
    public final int group;

    public ProfileCheckedListener(GlucoseThresholdActivity activity, int group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The activity's binding is cast to the threshold screen's binding, which case 0 needs in
        // order to reach the switch and the inputs.
        ActivityGlucoseThresholdBinding binding = (ActivityGlucoseThresholdBinding) this.activity.binding;
        switch (this.group) {
            case 0:
                // Maps the checked button to a preset type: pregnant gives 1, diabetic 2, and any
                // other button 0.
                int type = checkedId == R.id.rb_pregnant ? 1 : checkedId == R.id.rb_diabetic ? 2 : 0;
                this.activity.showRangeSummary(type);
                // With custom off the inputs follow the preset, as when the screen opens.
                if (!binding.glucoseThresholdSwitch.isChecked()) {
                    // rangesFor gives the minimum at index 0 and the maximum at index 1.
                    float[] r = GlucoseThresholdStore.rangesFor(type);
                    // Locale.US with one decimal keeps a dot as the separator, so a value of 3.9
                    // shows as "3.9", not "3,9", on devices that use a decimal comma.
                    binding.glucoseMinInput.setText(String.format(Locale.US, "%.1f", r[0]));
                    binding.glucoseMaxInput.setText(String.format(Locale.US, "%.1f", r[1]));
                }
                return;
            // Groups 1 and 2 need nothing until the save button stores the choice.
            default:
                return;
        }
    }
}
