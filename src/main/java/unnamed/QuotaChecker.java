/*
 * A lazily created singleton holds the limits from the latest member status answer. tryConsume
 * reads today's row, applies those limits over the stored ones, and counts a use only while under
 * the limit. Each call works on the current user and the current date, so a new day starts with a
 * new row.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.QuotaUsageEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Judges the daily AI quota (QuotaUsageEntity.TYPE_VISION, TYPE_EXPORT) per user and day: the
 * counters live in the quota_usage table, one row per user and date, and the limits come from the
 * member status answer (update) or the entity's defaults (vision 3, export 2).
 */
public final class QuotaChecker {
    /**
     * Volatile together with the double check below, so other threads never see a half-built
     * instance.
     */
    public static volatile QuotaChecker instance;
    public Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Limits from the last member status answer; 0 means the entity's default. */
    public volatile int visionLimit;
    public volatile int exportLimit;

    public static QuotaChecker getInstance() {
        if (instance == null) {
            synchronized (QuotaChecker.class) {
                if (instance == null) {
                    instance = new QuotaChecker();
                }
            }
        }
        return instance;
    }

    /** Takes the daily limits from a member status answer ("quota": {"visionLimit", "exportLimit"}). */
    public final void update(Map resp) {
        Object quota = resp.get("quota");
        // An answer without a quota map leaves the earlier limits in place.
        if (!(quota instanceof Map)) return;
        Map map = (Map) quota;
        visionLimit = (int) MemberManager.toLong(map.get("visionLimit"));
        exportLimit = (int) MemberManager.toLong(map.get("exportLimit"));
    }

    /**
     * Counts one use of the quota type for the current user today and answers true, or answers
     * false and counts nothing when today's uses have reached the limit. Runs on a worker thread
     * (it reads the database).
     */
    public final synchronized boolean tryConsume(String quotaType) {
        String userId = AppConfig.getCurrentUserId();
        // Locale.US keeps ASCII digits in the date key; the day follows the device's default time
        // zone.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        QuotaUsageEntity entity = AppDatabase.getInstance(context).quotaUsageDao().getByDate(userId, today);
        // No row yet for this user and date: a new entity is built for them.
        if (entity == null) {
            entity = new QuotaUsageEntity();
            entity.setUserId(userId);
            entity.setQuotaDate(today);
        }
        // Only positive limits override, so until a member answer arrives the entity's own limits
        // apply.
        if (visionLimit > 0) entity.setVisionLimit(visionLimit);
        if (exportLimit > 0) entity.setExportLimit(exportLimit);
        // Example: with a vision limit of 3 and 3 uses today, the answer is false and nothing is
        // counted; with 2 uses, the count becomes 3 and the answer is true.
        if (entity.getUsedByType(quotaType) >= entity.getLimitByType(quotaType)) {
            return false;
        }
        // Any type other than vision is counted as an export.
        if (QuotaUsageEntity.TYPE_VISION.equals(quotaType)) {
            entity.setVisionUsed(entity.getVisionUsed() + 1);
        } else {
            entity.setExportUsed(entity.getExportUsed() + 1);
        }
        // UiTaskRunnable kind 4 gets the counted entity and runs right here, on the calling thread
        // and inside this lock, so the read, the check and the increment are not interleaved by
        // another caller.
        new UiTaskRunnable(this, 4, entity).run();
        return true;
    }
}
