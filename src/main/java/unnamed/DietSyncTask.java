/*
 * Reads diet records from the DAO for a user and a time range, and uploads single records to the
 * cloud as a map of field names to values. The dao inherited from BaseSyncTask must be a DietDao,
 * or every method here fails on its cast.
 */
package unnamed;

import com.gd.beapulse.R;
import com.gd.beapulse.data.dao.BaseDao;
import com.gd.beapulse.data.dao.DietDao;
import com.gd.beapulse.data.entity.DietRecord;

import java.util.HashMap;
import java.util.List;

/**
 * 饮食记录同步任务
 */
public final class DietSyncTask extends BaseSyncTask {
    public DietSyncTask(BaseDao dao, String tableName) {
        super(dao, tableName);
    }

    @Override
    public final List queryRecords(String startTime, String endTime, String userId) {
        return ((DietDao) dao).getRecordsByTimeRange(userId, startTime, endTime);
    }

    public final Long findIdByDateAndTagSync(String dateKey, String tag) {
        // Uses the current user id from AppConfig, not a passed-in user, and returns whatever Long
        // the DAO gives.
        return ((DietDao) dao).findIdByDateAndTag(AppConfig.getCurrentUserId(), dateKey, tag);
    }

    @Override
    public final void uploadRecord(Object obj) {
        DietRecord r = (DietRecord) obj;
        CloudSyncManager mgr = CloudSyncManager.getInstance();
        HashMap<String, Object> data = new HashMap<>();
        data.put("userId", AppConfig.getCurrentUserId());
        data.put("time", r.getTime());
        data.put("value", r.getValue());
        data.put("calories", r.getCalories());
        data.put("tag", r.getTag());
        // A null remark is sent as an empty string, so the uploaded map never has a null remark.
        data.put("remark", r.getRemark() != null ? r.getRemark() : "");
        // The local row id is sent with the uploaded fields under localId.
        data.put("localId", r.getId());
        mgr.uploadRecordAsync("diet_records", data, R.string.cloudsync_diet_success);
    }
}
