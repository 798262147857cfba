/*
 * Receives recognized speech through onResult and writes it into the screen held in fragment. The
 * casts require that the screen's type matches kind. Every kind other than 1 and 3 is treated as
 * weight.
 */
package unnamed;

import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.FragmentMedicationInputBinding;
import com.gd.beapulse.ui.fragment.MedicationInputFragment;
import com.gd.beapulse.ui.fragment.UricAcidInputFragment;
import com.gd.beapulse.ui.fragment.WeightInputFragment;

/**
 * Spoken text for an input screen, by kind: 1 uric acid value (50-1200), 3 medication name,
 * 8 weight (1-300 kg). Numbers are read by SpeechRecognizerWrapper.parseNumber, so Chinese
 * numerals count too; a value out of range or no number gives the screen's own message.
 */
public final class FragmentAction implements ResultListener {
    public final int kind;
    public final Object fragment;

    public FragmentAction(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(String text) {
        switch (kind) {
            case 1: {
                UricAcidInputFragment f = (UricAcidInputFragment) fragment;
                // Bounds are checked on the float before rounding. Example: 85.6 is stored as 86
                // and 1200 is accepted, but 49.6 is rejected even though it would round to 50.
                Float value = SpeechRecognizerWrapper.parseNumber(text);
                if (value == null || value < 50f || value > 1200f) {
                    Toast.makeText(f.requireContext(), R.string.voice_no_match, Toast.LENGTH_SHORT).show();
                    return;
                }
                f.uricAcidValue = Math.round(value);
                f.updateValueDisplay();
                break;
            }
            case 3: {
                MedicationInputFragment f = (MedicationInputFragment) fragment;
                ((FragmentMedicationInputBinding) f.binding).medNameInput.setText(text);
                break;
            }
            default: {
                WeightInputFragment f = (WeightInputFragment) fragment;
                Float value = SpeechRecognizerWrapper.parseNumber(text);
                if (value == null || value < 1f || value > 300f) {
                    Toast.makeText(f.requireContext(), R.string.weight_input_invalid, Toast.LENGTH_SHORT).show();
                    return;
                }
                // weightEdited is set along with the value. The text and then the BMI are
                // refreshed from the new weightKg.
                f.weightKg = WeightFormatter.round(value);
                f.weightEdited = true;
                f.refreshWeightText();
                f.refreshBmi();
                break;
            }
        }
    }
}
