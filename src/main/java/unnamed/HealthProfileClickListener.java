/*
 * Handles the health profile screen's buttons by action code. Each click reads the height field
 * once, then either saves the form through UserProfileManager and closes the screen, or writes a
 * stepped height back into the field. Any code other than 1 and 6 takes the increment branch.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.common.databinding.ActivityHealthProfileBinding;
import com.gd.beapulse.data.entity.UserProfileManager;
import com.gd.beapulse.ui.activity.HealthProfileActivity;

/**
 * The health profile's buttons: 1 saves the profile (and uploads it when the user can sync),
 * 6 and 7 step the height down and up by one centimetre.
 */
public final class HealthProfileClickListener implements View.OnClickListener {
    public final HealthProfileActivity activity;
    public final int action;

    public HealthProfileClickListener(HealthProfileActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        HealthProfileActivity activity = this.activity;
        ActivityHealthProfileBinding binding = (ActivityHealthProfileBinding) activity.binding;
        // Parsed before the switch so every action sees the same value; unreadable text counts as
        // 0.
        int height = parseHeight(binding.etHeight.getText().toString().trim());
        switch (this.action) {
            case 1:
                String name = binding.etName.getText().toString().trim();
                // A height that failed to parse is saved as 0.
                UserProfileManager.getInstance().saveProfile(name, activity.selectedGender, activity.startYear, height);
                Toast.makeText(activity, R.string.save_success, Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            case 6:
                // Stops at 0: 170 becomes 169, while 0 or an unparsable field is left as it is.
                if (height > 0) {
                    binding.etHeight.setText(String.valueOf(height - 1));
                }
                return;
            default:
                // Negative or unparsable input restarts from 0, so "-5" or empty text becomes 1,
                // and 170 becomes 171.
                binding.etHeight.setText(String.valueOf(Math.max(height, 0) + 1));
                return;
        }
    }

    // The typed height in centimetres, or 0 (unset) when it is empty or not a whole number.
    public static int parseHeight(String text) {
        try {
            // parseInt rejects decimals and inner spaces, so "170.5" gives 0.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
