/*
 * Runs on a worker thread. It fetches every record of one type whose time falls on the given day
 * and deletes them one by one by id. It then stamps the sync mark and posts a RecordUiTask of kind
 * 2 to the fragment's main handler, carrying the label and the type name for the toast and the
 * reload.
 */
package unnamed;

import com.gd.beapulse.R;
import com.gd.beapulse.data.entity.BloodPressureRecord;
import com.gd.beapulse.data.entity.UricAcidRecord;
import com.gd.beapulse.ui.fragment.RecordFragment;

/**
 * Deletes one day of blood pressure (variant 1) or uric acid (variant 0) records on a worker
 * thread, then posts the refresh to the records tab.
 */
public final class RecordFragmentTask implements Runnable {
    public final RecordFragment fragment;
    public final String date;
    /**
     * Display text for the day; RecordUiTask joins it with the type name in the toast.
     */
    public final String label;
    public final int variant;

    public RecordFragmentTask(RecordFragment fragment, String date, String label, int variant) {
        this.fragment = fragment;
        this.date = date;
        this.label = label;
        this.variant = variant;
    }

    @Override
    public final void run() {
        // The bounds cover the whole day, from its first second to its last, appended to whatever
        // day string was passed in.
        String start = date + " 00:00:00";
        String end = date + " 23:59:59";
        String tag;
        switch (variant) {
            case 1:
                for (BloodPressureRecord r : fragment.bloodPressureViewModel.getRecordsByTimeRangeSync(start, end)) {
                    fragment.bloodPressureViewModel.deleteByIdSync(r.getId());
                }
                tag = fragment.getString(R.string.report_label_bp);
                break;
            default:
                for (UricAcidRecord r : fragment.uricAcidViewModel.getRecordsByTimeRangeSync(start, end)) {
                    fragment.uricAcidViewModel.deleteByIdSync(r.getId());
                }
                tag = fragment.getString(R.string.report_label_uric);
                break;
        }
        // Marked after all the deletes, and also when no record matched the day.
        SyncPrefs.INSTANCE.markUpdated(System.currentTimeMillis());
        // Toast and reload are posted to mainHandler rather than run here on the worker thread.
        fragment.mainHandler.post(new RecordUiTask(fragment, label, tag, 2));
    }
}
