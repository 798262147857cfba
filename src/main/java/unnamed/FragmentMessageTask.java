/*
 * Carries recognition news from background work to the UI thread. Nothing happens once the
 * fragment is no longer active, so news that arrives after leaving the screen is dropped.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.gd.beapulse.common.databinding.FragmentMedicationInputBinding;
import com.gd.beapulse.ui.fragment.MedicationInputFragment;

/**
 * Medication photo recognition news on the UI thread, by kind: 0 it ended with this message
 * (shown as a toast; the screen takes photos again), 1 it is under way (the status line shows it).
 */
public final class FragmentMessageTask implements Runnable {
    public final MedicationInputFragment fragment;
    public final String message;
    public final int kind;

    public FragmentMessageTask(MedicationInputFragment fragment, String message, int kind) {
        this.fragment = fragment;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (!fragment.isActive()) return;
        FragmentMedicationInputBinding binding = (FragmentMedicationInputBinding) fragment.binding;
        switch (kind) {
            case 1:
                // Kind 1 only reveals the status layout; nothing in this class hides it again.
                binding.recognitionStatusText.setText(message);
                binding.recognitionStatusLayout.setVisibility(View.VISIBLE);
                break;
            default:
                // Any kind other than 1 counts as the end: scheduleUpdate(false) runs before the
                // toast appears.
                fragment.scheduleUpdate(false);
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
