package unnamed;

import android.content.DialogInterface;

import com.gd.beapulse.ui.fragment.RecordFragment;

/**
 * Dialog button listener that starts a RecordFragmentTask on a new thread with the stored key and
 * value; mode 0 selects task variant 1, any other mode variant 0.
 */
public final class SyncClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final RecordFragment fragment;
    public final String key;
    public final String value;

    public SyncClickListener(RecordFragment recordFragment, String str, String str2, int i) {
        this.mode = i;
        this.fragment = recordFragment;
        this.key = str;
        this.value = str2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        String str = this.value;
        String str2 = this.key;
        RecordFragment recordFragment = this.fragment;
        switch (i2) {
            case 0:
                // Runs off the UI thread, so the task must not touch views directly.
                new Thread(new RecordFragmentTask(recordFragment, str2, str, 1)).start();
                return;
            default:
                new Thread(new RecordFragmentTask(recordFragment, str2, str, 0)).start();
                return;
        }
    }
}
