/*
 * Overrides BaseSyncTask's glucose query and upload. The shared DAO is cast to GlucoseDao wherever
 * glucose-specific queries are needed.
 */
package unnamed;

import com.gd.beapulse.data.dao.BaseDao;
import com.gd.beapulse.data.dao.GlucoseDao;
import com.gd.beapulse.data.entity.GlucoseRecord;

import java.util.List;

/**
 * Glucose records of the logged-in user. The cloud keeps one document per day, so a saved record
 * uploads its whole day again.
 */
public final class GlucoseRepository extends BaseSyncTask {
    public GlucoseRepository(BaseDao dao, String readPoolName) {
        super(dao, readPoolName);
    }

    @Override
    public final List queryRecords(String startTime, String endTime, String userId) {
        return ((GlucoseDao) dao).getRecordsByTimeRange(userId, startTime, endTime);
    }

    public final Long findIdByDateAndTagSync(String dateKey, String tag) {
        return ((GlucoseDao) dao).findIdByDateAndTag(AppConfig.getCurrentUserId(), dateKey, tag);
    }

    @Override
    public final void uploadRecord(Object obj) {
        GlucoseRecord r = (GlucoseRecord) obj;
        // Without a logged-in member the record stays local only, and nothing is queued.
        if (!CloudSyncManager.isMemberLoggedIn()) {
            return;
        }
        // The time starts with its yyyy-MM-dd date, which is the day document's key.
        String date = r.getTime().substring(0, 10);
        // The day's full list is read here, on the caller's thread. It is then handed to the sync
        // manager's executor through DispatchRunnable kind 4.
        List dayRecords = dao.getRecordsByDateAndUser(AppConfig.getCurrentUserId(), date);
        CloudSyncManager mgr = CloudSyncManager.getInstance();
        mgr.executor.execute(new DispatchRunnable(mgr, date, dayRecords, 4));
    }
}
