/*
 * Dialog click handler that starts a new Thread running DispatchRunnable kind 9 with the captured
 * date and label, so the slot's records are deleted off the main thread. The which index is not
 * read.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.gd.beapulse.ui.activity.ExportDataActivity;

/**
 * Confirm button of the export table's delete-slot dialog: deletes that day's records off the
 * main thread (DispatchRunnable kind 9), which reports back with the short date.
 */
public final class DeleteSlotListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String date;
    public final String label;
    public final int kind;

    public DeleteSlotListener(Context context, String date, String label, int kind) {
        this.context = context;
        this.date = date;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The stored kind is never matched; every value takes the default branch.
        switch (kind) {
            default:
                // The context must be the ExportDataActivity itself, or the cast throws
                // ClassCastException.
                new Thread(new DispatchRunnable((ExportDataActivity) context, date, label, 9)).start();
                return;
        }
    }
}
