/*
 * Reads a user's weight records for a time range through the dao held by BaseSyncTask, cast to
 * WeightDao. It also sends a saved record to the weight_records cloud collection as a map of its
 * fields.
 */
package unnamed;

import com.gd.beapulse.R;
import com.gd.beapulse.data.dao.BaseDao;
import com.gd.beapulse.data.dao.WeightDao;
import com.gd.beapulse.data.entity.WeightRecord;

import java.util.HashMap;
import java.util.List;

/**
 * Weight records of the logged-in user; each saved record is copied to the cloud.
 */
public final class WeightRepository extends BaseSyncTask {
    public WeightRepository(BaseDao dao, String readPoolName) {
        super(dao, readPoolName);
    }

    @Override
    public final List queryRecords(String startTime, String endTime, String userId) {
        // The dao takes userId first, unlike this method's argument order.
        return ((WeightDao) dao).getRecordsByTimeRange(userId, startTime, endTime);
    }

    /**
     * The user's newest weight in kg, or -1 when the user has none.
     */
    public final float getLatestWeightKg(String userId) {
        WeightRecord latest = ((WeightDao) dao).getLatestByUser(userId);
        // Callers must test for -1 before they use the result as a weight.
        return latest != null ? latest.getValue() : -1.0f;
    }

    @Override
    public final void uploadRecord(Object obj) {
        WeightRecord r = (WeightRecord) obj;
        CloudSyncManager mgr = CloudSyncManager.getInstance();
        HashMap<String, Object> data = new HashMap<>();
        // The owner sent is the user logged in at upload time, not a field of the record.
        data.put("userId", AppConfig.getCurrentUserId());
        data.put("time", r.getTime());
        data.put("value", r.getValue());
        data.put("tag", r.getTag());
        // A null remark is sent as an empty string.
        data.put("remark", r.getRemark() != null ? r.getRemark() : "");
        data.put("localId", r.getId());
        // The collection name, the field map and a success string resource id go to the shared
        // CloudSyncManager instance.
        mgr.uploadRecordAsync("weight_records", data, R.string.cloudsync_weight_success);
    }
}
