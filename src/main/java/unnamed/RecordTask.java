/*
 * A Runnable whose kind picks the job. Kind 0 makes seven blocking range queries over the
 * fragment's startDate and endDate, then hands only the counts to runOnUiThreadIfAlive, which
 * writes the summary. Every other kind, not just 2 and 3, just calls loadData.
 */
package unnamed;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.fragment.RecordFragment;

/**
 * Records tab jobs: kind 0 counts the month's records of each type on the tab's executor and
 * shows them as the member report card's summary; kinds 2 and 3 reload the month's table (after
 * resume, after a debounced refresh).
 */
public final class RecordTask implements Runnable {
    public final RecordFragment fragment;
    public final int kind;

    public RecordTask(RecordFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RecordFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                // The dates are widened to whole days: startDate from midnight through the last
                // second of endDate.
                String sd = fragment.startDate + " 00:00:00";
                String ed = fragment.endDate + " 23:59:59";
                // counts and labels are parallel arrays, so index i of one names index i of the
                // other; their orders must change together.
                int[] counts = {
                        fragment.glucoseViewModel.getRecordsByTimeRangeSync(sd, ed).size(),
                        fragment.bloodPressureViewModel.getRecordsByTimeRangeSync(sd, ed).size(),
                        fragment.uricAcidViewModel.getRecordsByTimeRangeSync(sd, ed).size(),
                        fragment.weightViewModel.getRecordsByTimeRangeSync(sd, ed).size(),
                        fragment.medicationViewModel.getRecordsByTimeRangeSync(sd, ed).size(),
                        fragment.exerciseViewModel.getRecordsByTimeRangeSync(sd, ed).size(),
                        fragment.dietViewModel.getRecordsByTimeRangeSync(sd, ed).size()};
                int[] labels = {R.string.report_label_glucose, R.string.report_label_bp, R.string.report_label_uric,
                        R.string.report_label_weight, R.string.report_label_med, R.string.report_label_exercise,
                        R.string.report_label_diet};
                // Only the counts cross to the UI thread, and views are touched only inside this
                // block.
                fragment.runOnUiThreadIfAlive(() -> {
                    StringBuilder summary = new StringBuilder();
                    for (int i = 0; i < counts.length; i++) {
                        if (counts[i] > 0) {
                            // A separator goes only between parts: with glucose 3, uric acid 1 and
                            // the rest zero, the result is two parts joined by " · ".
                            if (summary.length() > 0) summary.append(" · ");
                            summary.append(fragment.getString(labels[i])).append(' ').append(counts[i]);
                        }
                    }
                    // If all seven counts are zero, for example in an empty month, the empty hint
                    // is shown instead.
                    if (summary.length() == 0) {
                        fragment.binding.reportCardSummary.setText(R.string.report_empty_hint);
                    } else {
                        fragment.binding.reportCardSummary.setText(summary.toString());
                    }
                });
                return;
            }
            default:
                fragment.loadData();
                return;
        }
    }
}
