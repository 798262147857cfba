/*
 * Posted once per event as a Runnable; the kind decides whether message updates the status line or
 * ends the recognition.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.gd.beapulse.common.databinding.FragmentDietInputBinding;
import com.gd.beapulse.ui.fragment.DietInputFragment;

/**
 * Diet photo recognition news on the UI thread, by kind: 1 it is under way (the status line shows
 * it), 2 it ended with this message (shown as a toast; the status line hides).
 */
public final class ToastMessage implements Runnable {
    public final DietInputFragment fragment;
    public final String message;
    public final int kind;

    public ToastMessage(DietInputFragment fragment, String message, int kind) {
        this.fragment = fragment;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // If the fragment's view is gone when this runs, nothing changes, not even isSaving.
        if (!fragment.isViewAlive()) return;
        FragmentDietInputBinding binding = (FragmentDietInputBinding) fragment.binding;
        // Only kind 1 is matched; any other kind, 2 included, ends the recognition.
        switch (kind) {
            case 1:
                binding.recognitionStatusText.setText(message);
                binding.recognitionStatusLayout.setVisibility(View.VISIBLE);
                break;
            default:
                // isSaving is cleared before the status hides and the toast shows.
                fragment.isSaving = false;
                binding.recognitionStatusLayout.setVisibility(View.GONE);
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
