/*
 * A BaseSyncTask specialised for exercise rows. Queries go through an ExerciseDao cast from the
 * base dao, and uploadRecord turns one ExerciseRecord into a field map sent asynchronously to the
 * exercise_records collection. Both the id lookup and the upload use the current user id.
 */
package unnamed;

import com.gd.beapulse.R;
import com.gd.beapulse.data.dao.BaseDao;
import com.gd.beapulse.data.dao.ExerciseDao;
import com.gd.beapulse.data.entity.ExerciseRecord;

import java.util.HashMap;
import java.util.List;

/**
 * Exercise records of the logged-in user; each saved record is copied to the cloud.
 */
public final class ExerciseRepository extends BaseSyncTask {
    public ExerciseRepository(BaseDao dao, String readPoolName) {
        super(dao, readPoolName);
    }

    @Override
    public final List queryRecords(String startTime, String endTime, String userId) {
        // The dao takes userId first, then the start and end times, which differs from this
        // method's parameter order.
        return ((ExerciseDao) dao).getRecordsByTimeRange(userId, startTime, endTime);
    }

    public final Long findIdByDateAndTagSync(String dateKey, String tag) {
        // Returns the matching row's id for the current user, or whatever the dao returns when
        // nothing matches. It runs on the calling thread.
        return ((ExerciseDao) dao).findIdByDateAndTag(AppConfig.getCurrentUserId(), dateKey, tag);
    }

    @Override
    public final void uploadRecord(Object obj) {
        ExerciseRecord r = (ExerciseRecord) obj;
        CloudSyncManager mgr = CloudSyncManager.getInstance();
        HashMap<String, Object> data = new HashMap<>();
        data.put("userId", AppConfig.getCurrentUserId());
        data.put("time", r.getTime());
        data.put("value", r.getValue());
        data.put("calories", r.getCalories());
        data.put("tag", r.getTag());
        // A null remark is sent as an empty string.
        data.put("remark", r.getRemark() != null ? r.getRemark() : "");
        // localId sends the row's own id along, so the cloud copy can be tied back to it.
        data.put("localId", r.getId());
        // The call is asynchronous, and the string resource is the message passed in for a
        // successful upload.
        mgr.uploadRecordAsync("exercise_records", data, R.string.cloudsync_exercise_success);
    }
}
