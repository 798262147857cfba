/*
 * Narrows the shared repository to BloodPressureDao for range reads. It also turns each saved
 * BloodPressureRecord into a key/value map and hands that map to CloudSyncManager without waiting
 * for the upload to finish.
 */
package unnamed;

import com.gd.beapulse.R;
import com.gd.beapulse.data.dao.BaseDao;
import com.gd.beapulse.data.dao.BloodPressureDao;
import com.gd.beapulse.data.entity.BloodPressureRecord;

import java.util.HashMap;
import java.util.List;

/**
 * Blood pressure records of the logged-in user; each saved record is copied to the cloud.
 */
public final class BloodPressureRepository extends BaseSyncTask {
    public BloodPressureRepository(BaseDao dao, String readPoolName) {
        super(dao, readPoolName);
    }

    @Override
    public final List queryRecords(String startTime, String endTime, String userId) {
        // The DAO takes the user id first, so the arguments are reordered here. dao must be a
        // BloodPressureDao, or this cast throws.
        return ((BloodPressureDao) dao).getRecordsByTimeRange(userId, startTime, endTime);
    }

    @Override
    public final void uploadRecord(Object obj) {
        BloodPressureRecord r = (BloodPressureRecord) obj;
        CloudSyncManager mgr = CloudSyncManager.getInstance();
        HashMap<String, Object> data = new HashMap<>();
        // The user id comes from the current login at upload time, not from the record.
        data.put("userId", AppConfig.getCurrentUserId());
        data.put("time", r.getTime());
        data.put("systolic", r.getSystolic());
        data.put("diastolic", r.getDiastolic());
        data.put("pulse", r.getPulse());
        data.put("status", r.getStatus());
        data.put("tag", r.getTag());
        // The local row id travels with the upload, so the cloud copy can be matched to the local
        // row.
        data.put("localId", r.getId());
        // Sent under the name blood_pressure_records; the string resource is the message for a
        // successful upload.
        mgr.uploadRecordAsync("blood_pressure_records", data, R.string.cloudsync_bp_success);
    }
}
