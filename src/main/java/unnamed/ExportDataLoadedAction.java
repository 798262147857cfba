/*
 * Runs one export screen step, chosen by the kind fixed at construction. Every kind reads the
 * activity's fields: the loaded items and adapter, the chosen date range and the column check
 * states. Results that reach the screen go back through DispatchRunnable2.
 */
package unnamed;

import com.gd.beapulse.R;
import com.gd.beapulse.data.entity.QuotaUsageEntity;
import com.gd.beapulse.ui.activity.ExportDataActivity;

/**
 * Export screen steps: kind 0 shows the rows just loaded (main thread), kind 1 is the debounced
 * refresh that loads the chosen range's rows off the main thread (DispatchRunnable2 kind 20), kind 2
 * the export (worker thread) once the daily export quota allows it.
 */
public final class ExportDataLoadedAction implements Runnable {
    public final ExportDataActivity activity;
    public final int kind;

    public ExportDataLoadedAction(ExportDataActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The adapter gets the activity's list by reference. It is notified first, then
                // updateEmptyState runs on the changed adapter.
                activity.adapter.items = activity.items;
                activity.adapter.notifyDataSetChanged();
                activity.updateEmptyState();
                return;
            case 2: {
                // Each export counts against the daily export quota (QuotaUsageEntity.TYPE_EXPORT);
                // past it the export stops with the limit message.
                SwitchableHolder holder = new SwitchableHolder(0, activity);
                if (!QuotaChecker.getInstance().tryConsume(QuotaUsageEntity.TYPE_EXPORT)) {
                    // This kind runs off the main thread, so the message is posted with
                    // runOnUiThread. Returning here means no range is read and no export starts.
                    activity.runOnUiThread(new DispatchRunnable2(holder, 22, activity.getString(R.string.ai_rate_limited)));
                    return;
                }
                // getDateRange gives the start at index 0 and the end at index 1. The task's run
                // is called inline on this same worker thread, and columnFlags turns the checked
                // columns into flags.
                String[] range = activity.getDateRange();
                new ExportExcelTask(activity.getApplicationContext(), holder, range[0], range[1],
                        ExportClickListener.columnFlags(activity.checkedStates)).run();
                return;
            }
            default:
                // Any kind other than 0 and 2 starts a new thread on each call.
                new Thread(new DispatchRunnable2(activity, 20, activity.getDateRange())).start();
                return;
        }
    }
}
