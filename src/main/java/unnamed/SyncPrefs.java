/*
 * A singleton LiveData whose value is the last change time. Observers react to every posted value,
 * not to the number itself.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.lifecycle.MutableLiveData;

import com.gd.beapulse.R;

import java.util.Date;

/**
 * The data-change mark: every local save or delete and every cloud sync calls markUpdated, and
 * the screens observing it (Home, records table, medication, export) reload. Also formats the
 * last cloud backup time that the sync screen stores.
 */
public final class SyncPrefs extends MutableLiveData<Long> {
    /**
     * Eager singleton; the private constructor keeps it the only instance.
     */
    public static final SyncPrefs INSTANCE = new SyncPrefs();

    private SyncPrefs() {
        // Starts with a value so a new observer (Home's sync time) is called at once.
        super(0L);
    }

    /**
     * postValue delivers on the main thread. Several posts before delivery collapse into the last
     * one, so observers may reload only once.
     */
    public final void markUpdated(long time) {
        // May be called from the database threads.
        postValue(time);
    }

    public final String formatSyncTimeDisplay(Context context) {
        long last = context.getSharedPreferences("cloud_backup_prefs", Context.MODE_PRIVATE)
                .getLong("last_backup_time", 0L);
        // Zero is the default when no backup time is stored, and negative values are also shown as
        // never.
        if (last <= 0) {
            return context.getString(R.string.data_sync_never);
        }
        // Fixed pattern in the device's default time zone, independent of locale order.
        return DateFormat.format("yyyy-MM-dd HH:mm", new Date(last)).toString();
    }
}
