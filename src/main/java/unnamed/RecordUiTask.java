/*
 * A Runnable run on the main thread after a day is deleted. Every kind takes the single default
 * branch: a toast naming the label and tag, then loadData.
 */
package unnamed;

import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.fragment.RecordFragment;

/**
 * Main-thread step of the records tab; kind 2 follows a day's delete: it confirms what was
 * deleted and reloads the month's table.
 */
public final class RecordUiTask implements Runnable {
    public final RecordFragment fragment;
    public final String label;
    public final String tag;
    public final int kind;

    public RecordUiTask(RecordFragment fragment, String label, String tag, int kind) {
        this.fragment = fragment;
        this.label = label;
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                // Stops when the fragment has lost its context or binding, since a posted task can
                // run after the view is gone.
                if (fragment.getContext() == null || fragment.binding == null) {
                    return;
                }
                Toast.makeText(fragment.requireContext(),
                        fragment.getString(R.string.delete_slot_success_format, label + " " + tag), Toast.LENGTH_SHORT).show();
                fragment.loadData();
                return;
        }
    }
}
