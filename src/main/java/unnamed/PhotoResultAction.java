/*
 * Carries the fragment and the photo from the quota request to its answer, so recognition starts
 * only after the quota allows it.
 */
package unnamed;

import android.net.Uri;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.fragment.DietInputFragment;

/**
 * The quota's answer for a diet photo, by kind: 0 sends the photo for food recognition on a worker
 * thread when allowed, else tells the user the daily limit is reached.
 */
public final class PhotoResultAction implements QuotaCallback {
    public final DietInputFragment fragment;
    public final int kind;
    public final Uri photoUri;

    public PhotoResultAction(DietInputFragment fragment, int kind, Uri photoUri) {
        this.fragment = fragment;
        this.kind = kind;
        this.photoUri = photoUri;
    }

    @Override
    public final void onQuotaChecked(boolean allowed) {
        // Every kind takes the photo path; kind is stored but chooses no other branch.
        switch (kind) {
            default:
                // The answer arrives later, so a fragment whose view is gone is left alone;
                // requireContext and the toast would otherwise act on a fragment that is no longer
                // shown.
                if (!fragment.isViewAlive()) return;
                if (!allowed) {
                    Toast.makeText(fragment.requireContext(), R.string.ai_rate_limited, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Starts a new plain thread for each photo, running DietImageTask with argument 1;
                // nothing here waits for it to finish.
                new Thread(new DietImageTask(fragment, photoUri, 1)).start();
                return;
        }
    }
}
