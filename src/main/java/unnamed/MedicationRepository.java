/*
 * Reads a user's medication records in a time range and uploads each record to the cloud as a flat
 * map. The dao handed to the constructor must be a MedicationDao, because queryRecords casts it.
 */
package unnamed;

import com.gd.beapulse.R;
import com.gd.beapulse.data.dao.BaseDao;
import com.gd.beapulse.data.dao.MedicationDao;
import com.gd.beapulse.data.entity.MedicationRecord;

import java.util.HashMap;
import java.util.List;

/**
 * Medication records of the logged-in user; each saved or upserted record is copied to the cloud.
 */
public final class MedicationRepository extends BaseSyncTask {
    public MedicationRepository(BaseDao dao, String readPoolName) {
        super(dao, readPoolName);
    }

    @Override
    public final List queryRecords(String startTime, String endTime, String userId) {
        // The dao takes the user id first, then start and end, which is not this method's
        // parameter order.
        return ((MedicationDao) dao).getRecordsByTimeRange(userId, startTime, endTime);
    }

    @Override
    public final void uploadRecord(Object obj) {
        onUpserted((MedicationRecord) obj);
    }

    /**
     * The upload carries the current user's id rather than one read from the record, along with
     * the record's local id. It is sent asynchronously to medication_records with the medication
     * success string.
     */
    public static void onUpserted(MedicationRecord r) {
        CloudSyncManager mgr = CloudSyncManager.getInstance();
        HashMap<String, Object> data = new HashMap<>();
        data.put("userId", AppConfig.getCurrentUserId());
        data.put("time", r.getTime());
        data.put("value", r.getValue());
        data.put("dosage", r.getDosage());
        data.put("tag", r.getTag());
        // A null remark is sent as an empty string.
        data.put("remark", r.getRemark() != null ? r.getRemark() : "");
        data.put("localId", r.getId());
        mgr.uploadRecordAsync("medication_records", data, R.string.cloudsync_medication_success);
    }
}
