/*
 * Casts the stored fragment by kind, reads its viewModel field, and calls that view model's range
 * query with range[0] as start and range[1] as end. The records are returned as a raw Object.
 */
package unnamed;

import com.gd.beapulse.ui.fragment.BloodPressureContentFragment;
import com.gd.beapulse.ui.fragment.UricAcidContentFragment;
import com.gd.beapulse.ui.fragment.WeightContentFragment;
import com.gd.beapulse.ui.viewmodel.BloodPressureViewModel;
import com.gd.beapulse.ui.viewmodel.UricAcidViewModel;
import com.gd.beapulse.ui.viewmodel.WeightViewModel;

import java.util.function.Supplier;

/**
 * Supplier of the records in {start, end} for one content fragment: kind 0 blood pressure,
 * kind 1 uric acid, any other weight. Runs on a background thread (BackgroundTask kind 0).
 */
public final class DateRangeProvider implements Supplier {
    public final Object fragment;
    /**
     * Only the first two elements are read, so range needs at least two.
     */
    public final String[] range;
    public final int kind;

    public DateRangeProvider(Object fragment, String[] range, int kind) {
        this.fragment = fragment;
        this.range = range;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ((BloodPressureViewModel) ((BloodPressureContentFragment) this.fragment).viewModel).getRecordsByTimeRangeSync(this.range[0], this.range[1]);
            case 1:
                return ((UricAcidViewModel) ((UricAcidContentFragment) this.fragment).viewModel).getRecordsByTimeRangeSync(this.range[0], this.range[1]);
            // Any kind other than 0 or 1 lands here, so a wrong kind fails with ClassCastException
            // rather than returning nothing.
            default:
                return ((WeightViewModel) ((WeightContentFragment) this.fragment).viewModel).getRecordsByTimeRangeSync(this.range[0], this.range[1]);
        }
    }
}
