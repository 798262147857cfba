/*
 * One listener per switch, told apart by group. Each change toggles layout visibility on the
 * activity's binding, then passes the checked state to a setter on the activity.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.gd.beapulse.common.databinding.ActivityGlucoseThresholdBinding;
import com.gd.beapulse.ui.activity.GlucoseThresholdActivity;

/**
 * The threshold screen's "custom range" switches: 0 glucose, 1 blood pressure, 2 uric acid. Each
 * swaps the preset views for the custom inputs; the save button stores the switch.
 */
public final class ThresholdSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final GlucoseThresholdActivity activity;
    public final int group;

    public ThresholdSwitchListener(GlucoseThresholdActivity activity, int group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The binding is read on every change, so it must already be set on the activity when a
        // switch fires.
        ActivityGlucoseThresholdBinding binding = (ActivityGlucoseThresholdBinding) this.activity.binding;
        // Groups 0 and 1 are matched explicitly; any other value is treated as uric acid.
        switch (this.group) {
            case 0:
                // For glucose, the custom layout always takes the opposite state to the preset
                // banner and profile views.
                binding.glucoseCustomRangeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                binding.glucosePresetBannerLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                binding.glucoseProfileLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                this.activity.setCustomRangeEnabled(isChecked);
                return;
            case 1:
                // Blood pressure and uric acid only hide or show their preset card; no custom
                // layout is toggled here.
                binding.bpPresetCardLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                this.activity.setProfileFieldsEnabled(isChecked);
                return;
            default:
                binding.uricPresetCardLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                this.activity.setRangeFieldsEnabled(isChecked);
                return;
        }
    }
}
