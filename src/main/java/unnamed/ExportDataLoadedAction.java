package unnamed;

import com.gd.beapulse.ui.activity.ExportDataActivity;

/**
 * Export screen steps: kind 0 shows the rows just loaded (main thread), kind 1 is the debounced
 * refresh that loads the chosen range's rows off the main thread (DispatchRunnable2 kind 20).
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
                activity.adapter.items = activity.items;
                activity.adapter.notifyDataSetChanged();
                activity.updateEmptyState();
                return;
            default:
                new Thread(new DispatchRunnable2(activity, 20, activity.getDateRange())).start();
                return;
        }
    }
}
