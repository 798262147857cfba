/*
 * A dialog button listener that starts a new thread running a RecordFragmentTask built from the
 * fragment, key and value. Mode 0 passes task code 1, and any other mode passes 0. The which
 * argument is ignored, so every button wired to this listener acts the same, and each click starts
 * its own thread.
 */
package unnamed;

import android.content.DialogInterface;

import com.gd.beapulse.ui.fragment.RecordFragment;

public final class SyncClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final RecordFragment fragment;
    public final String key;
    public final String value;

    public SyncClickListener(RecordFragment recordFragment, String key, String value, int mode) {
        this.mode = mode;
        this.fragment = recordFragment;
        this.key = key;
        this.value = value;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        String value = this.value;
        String key = this.key;
        RecordFragment recordFragment = this.fragment;
        switch (mode) {
            case 0:
                new Thread(new RecordFragmentTask(recordFragment, key, value, 1)).start();
                return;
            default:
                new Thread(new RecordFragmentTask(recordFragment, key, value, 0)).start();
                return;
        }
    }
}
