package unnamed;

import com.gd.beapulse.ui.fragment.RecordFragment;

// Holds a reference to a RecordFragment.
public final class RecordSelection {
    /**
     * Set once at construction and never replaced.
     */
    public final RecordFragment fragment;

    public RecordSelection(RecordFragment fragment) {
        this.fragment = fragment;
    }
}
