/*
 * Deletes one user's rows through seven DAOs in a fixed order, and shows the server's refusal as a
 * long toast posted to the main thread. The deletes are plain synchronous calls, so the caller
 * chooses the thread they run on.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.gd.beapulse.data.database.AppDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Account deletion's local side: removes every health record of the user from this device, and
 * tells the account screen when the server refused the deletion.
 */
public final class HealthDataCleaner {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Each DAO call runs on its own with no shared transaction here; if one throws, the tables
     * after it keep their rows.
     */
    public static void clearLocalHealthData(Context context, String userId) {
        AppDatabase db = AppDatabase.getInstance(context);
        db.glucoseDao().deleteAllByUser(userId);
        db.bloodPressureDao().deleteAllByUser(userId);
        db.uricAcidDao().deleteAllByUser(userId);
        db.dietDao().deleteAllByUser(userId);
        db.exerciseDao().deleteAllByUser(userId);
        db.weightDao().deleteAllByUser(userId);
        db.medicationDao().deleteAllByUser(userId);
    }

    /**
     * Shows the server's message, or its code when it sent none, on the account screen.
     */
    public static void notifyFailure(MultiRoleHolder holder, String code, String message) {
        // Posting through mainHandler lets a network callback thread call this; a null or empty
        // message falls back to the code, e.g. message "" with code "E1" shows "E1".
        mainHandler.post(() -> Toast.makeText((Context) holder.payload,
                message != null && !message.isEmpty() ? message : code, Toast.LENGTH_LONG).show());
    }
}
