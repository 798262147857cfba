/*
 * A Runnable over an untyped target whose class depends on kind: SplashActivity for 1,
 * UpdateCheckView for 4, UricAcidInputFragment for 5. A target that does not match its kind throws
 * ClassCastException, and any other kind does nothing.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.gd.beapulse.MainActivity;
import com.gd.beapulse.R;
import com.gd.beapulse.SplashActivity;
import com.gd.beapulse.ui.fragment.UricAcidInputFragment;

/**
 * Merged UI-thread tasks, chosen by kind: 1 SplashActivity moves on to MainActivity, 4 the update
 * check found no newer version, 5 UricAcidInputFragment's record was saved.
 */
public final class RecreateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public RecreateRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                SplashActivity splashActivity = (SplashActivity) this.target;
                splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                // Finishing after starting MainActivity takes the splash off the back stack, so
                // Back does not return to it.
                splashActivity.finish();
                return;
            }
            case 4:
                ((UpdateCheckView) this.target).showContent();
                return;
            case 5: {
                UricAcidInputFragment f = (UricAcidInputFragment) this.target;
                Toast.makeText(f.requireContext(), R.string.success_save, Toast.LENGTH_SHORT).show();
                // Popping the back stack closes the input screen once the save is confirmed;
                // requireContext and requireActivity throw if the fragment is detached.
                f.requireActivity().getSupportFragmentManager().popBackStack();
                return;
            }
            default:
                return;
        }
    }
}
