/*
 * Dialog click handler that builds a DeleteRecordsTask from the date, category, label and tag it
 * captured and starts it on a new Thread, so the delete runs off the main thread. The dialog and
 * the which index are not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.gd.beapulse.ui.fragment.RecordFragment;

/**
 * Confirm button of the records tab's delete-day dialog (types shown in the shared table):
 * deletes that day's records of the type off the main thread.
 */
public final class DeleteGlucoseListener implements DialogInterface.OnClickListener {
    public final RecordFragment fragment;
    public final String date;
    public final String category;
    public final String label;
    public final String tag;

    public DeleteGlucoseListener(RecordFragment fragment, String date, String category, String label, String tag) {
        this.fragment = fragment;
        this.date = date;
        this.category = category;
        this.label = label;
        this.tag = tag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each click starts its own thread. The values go to the task in the same order they were
        // captured.
        new Thread(new DeleteRecordsTask(fragment, date, category, label, tag)).start();
    }
}
