/*
 * Reacts to checkbox changes by kind; kind 1 casts the target to the export screen, and other
 * kinds ignore the event.
 */
package unnamed;

import android.widget.CompoundButton;

import com.gd.beapulse.ui.activity.ExportDataActivity;

/**
 * Case 1: a record-type checkbox of the export screen changed; the shown columns and the
 * select-all box follow. Changes made by select-all itself are left to it.
 */
public final class ListenerFactory implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public ListenerFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.kind) {
            case 1:
                ExportDataActivity activity = (ExportDataActivity) this.target;
                // Select-all sets the boxes itself, which fires this listener for each; the flag
                // stops those calls from re-running syncSelectAll mid-update.
                if (activity.syncingSelectAll) {
                    return;
                }
                // States are read first so the visibility and select-all updates work from the new
                // check.
                activity.readCheckStates();
                activity.updateSectionVisibility();
                activity.syncSelectAll();
                return;
            default:
                return;
        }
    }
}
