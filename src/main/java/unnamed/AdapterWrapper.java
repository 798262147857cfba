/*
 * Carries background results back to a screen by posting every reaction onto the main looper,
 * where owner is cast to the screen type that path expects. The report path checks that the screen
 * is still alive and still shows the same window before switching summaries. The sync path clears
 * the running flag, resets the button and shows a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.member.ui.CloudSyncActivity;
import com.gd.beapulse.member.ui.ReportActivity;

/**
 * Waits for a server answer on behalf of a screen (owner). For the health report, rangeDays is
 * the report window the AI summary was asked for; when it cannot be had the report keeps its
 * rule-based summary. For cloud sync, rangeDays is the number of records just backed up, and the
 * pull that follows the backup reports here.
 */
public final class AdapterWrapper implements CloudSyncCallback {
    /**
     * Shared by all instances, so callbacks that arrive on any thread are replayed on the main
     * thread, where views may be touched.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final int rangeDays;
    public final Object owner;

    public AdapterWrapper(int rangeDays, Object owner) {
        this.rangeDays = rangeDays;
        this.owner = owner;
    }

    /** The AI summary failed: the report shows its rule-based summary, if the window is still shown. */
    public void onSummaryFailed() {
        mainHandler.post(() -> {
            ReportActivity activity = (ReportActivity) owner;
            // A report that has meanwhile switched to another window has a different rangeDays, so
            // a late failure for the old window leaves it alone.
            if (!activity.isFinishing() && !activity.isDestroyed() && activity.rangeDays == rangeDays) {
                activity.showRuleDisclaimer();
            }
        });
    }

    /** No AI summary is asked for this window. */
    public void useLocalResult() {
        onSummaryFailed();
    }

    @Override
    public void onSuccess(SyncBundle bundle) {
        mainHandler.post(new UpdateTask(rangeDays, 0, this, new SyncResult(bundle)));
    }

    @Override
    public void onFailure(String message) {
        mainHandler.post(() -> {
            CloudSyncActivity activity = (CloudSyncActivity) owner;
            activity.syncRunning = false;
            activity.updateSyncButton(false);
            // A null message falls back to the local-failure string.
            Toast.makeText(activity, message != null ? message : activity.getString(R.string.cloudsync_failed_local), Toast.LENGTH_SHORT).show();
        });
    }
}
