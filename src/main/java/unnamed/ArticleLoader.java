/*
 * Posts short toasts for cloud sync. The int field is a string resource id in case 0 and a record
 * count in case 2. target is the sync manager in case 0 and, in case 2, a task that wraps the
 * login screen.
 */
package unnamed;

import android.widget.Toast;

import com.gd.beapulse.R;
import com.gd.beapulse.ui.activity.LoginActivity;

/**
 * Cloud sync messages on the main thread. Case 0: the sync manager's progress message (a string
 * resource) as a toast. Case 2: after sign-in, how many records the cloud sync brought down.
 */
public final class ArticleLoader implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public ArticleLoader(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                CloudSyncManager manager = (CloudSyncManager) this.target;
                // The int overload of makeText treats value as a resource id, so case 0 needs a
                // valid id.
                Toast.makeText(manager.context, value, Toast.LENGTH_SHORT).show();
                return;
            }
            case 2: {
                LoginActivity activity = (LoginActivity) ((ArticleRefreshTask) this.target).target;
                // Skipped once the login screen has closed, since the sync result may arrive after
                // it.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    Toast.makeText(activity, activity.getString(R.string.data_sync_success,
                            TimeFormatProvider.currentTime(), String.valueOf(value)), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                return;
        }
    }
}
