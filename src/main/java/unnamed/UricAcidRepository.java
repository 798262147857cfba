/*
 * The uric-acid variant of BaseSyncTask. Range queries go to UricAcidDao, and uploadRecord turns
 * one record into a field map that CloudSyncManager uploads asynchronously.
 */
package unnamed;

import com.gd.beapulse.R;
import com.gd.beapulse.data.dao.BaseDao;
import com.gd.beapulse.data.dao.UricAcidDao;
import com.gd.beapulse.data.entity.UricAcidRecord;

import java.util.HashMap;
import java.util.List;

/**
 * Uric acid records of the logged-in user; each saved record is copied to the cloud.
 */
public final class UricAcidRepository extends BaseSyncTask {
    public UricAcidRepository(BaseDao dao, String readPoolName) {
        super(dao, readPoolName);
    }

    @Override
    public final List queryRecords(String startTime, String endTime, String userId) {
        // The DAO takes the user id first, so the arguments are reordered here. dao must be a
        // UricAcidDao or the cast fails.
        return ((UricAcidDao) dao).getRecordsByTimeRange(userId, startTime, endTime);
    }

    @Override
    public final void uploadRecord(Object obj) {
        UricAcidRecord r = (UricAcidRecord) obj;
        CloudSyncManager mgr = CloudSyncManager.getInstance();
        HashMap<String, Object> data = new HashMap<>();
        // The user id comes from the current login, not from the record.
        data.put("userId", AppConfig.getCurrentUserId());
        data.put("time", r.getTime());
        data.put("value", r.getValue());
        data.put("status", r.getStatus());
        data.put("tag", r.getTag());
        // The local row id travels with the data as localId.
        data.put("localId", r.getId());
        mgr.uploadRecordAsync("uric_acid_records", data, R.string.cloudsync_uric_acid_success);
    }
}
