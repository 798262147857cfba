/*
 * One class handles three result launchers of the medication fragment, split by kind. Results that
 * arrive while the fragment is inactive are dropped. Both the camera path and the gallery path end
 * in recognize.
 */
package unnamed;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.fragment.MedicationInputFragment;

/**
 * Activity results of the medication screen by kind: 0 camera permission (granted opens the
 * camera), 1 camera capture (success flag; the photo is at photoUri), 2 gallery pick (the Uri, null
 * when nothing was picked). A photo is shown and sent for recognition off the UI thread.
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final MedicationInputFragment fragment;
    public final int kind;

    public ActivityResultHandler(MedicationInputFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Drops results that arrive while the fragment is inactive, so requireContext and the
        // fragment's fields are not touched then.
        if (!fragment.isActive()) return;
        switch (kind) {
            case 0:
                if (Boolean.TRUE.equals(result)) {
                    fragment.launchCamera();
                } else {
                    Toast.makeText(fragment.requireContext(), R.string.camera_permission_needed, Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                // The capture writes into the photoUri set before launch, so a null photoUri
                // counts as cancelled even on success.
                if (Boolean.TRUE.equals(result) && fragment.photoUri != null) {
                    recognize(fragment.photoUri);
                } else {
                    Toast.makeText(fragment.requireContext(), R.string.photo_canceled, Toast.LENGTH_SHORT).show();
                }
                break;
            // Covers kind 2 and any kind other than 0 and 1.
            default:
                if (result == null) {
                    Toast.makeText(fragment.requireContext(), R.string.photo_not_selected, Toast.LENGTH_SHORT).show();
                    break;
                }
                // The picked Uri replaces photoUri, so later steps see the newest photo.
                fragment.photoUri = (Uri) result;
                recognize(fragment.photoUri);
                break;
        }
    }

    private void recognize(Uri uri) {
        // Task kind 0 runs here on the caller's thread, before kind 1 is queued on the fragment's
        // executor.
        new MedicationImageTask(fragment, uri, 0).run();
        // initialized is set between the two tasks, before the background one is queued.
        fragment.initialized = true;
        fragment.executor.execute(new MedicationImageTask(fragment, uri, 1));
    }
}
