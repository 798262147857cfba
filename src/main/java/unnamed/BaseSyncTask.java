/*
 * Ties the after-insert hook to uploadRecord, so every record passed to onInserted goes to the
 * subclass's upload step with nothing else done first.
 */
package unnamed;

import com.gd.beapulse.data.dao.BaseDao;

/**
 * A repository whose records are copied to the cloud after they are stored locally.
 */
public abstract class BaseSyncTask extends BaseRepository {
    public BaseSyncTask(BaseDao dao, String readPoolName) {
        super(dao, readPoolName);
    }

    public abstract void uploadRecord(Object record);

    @Override
    public void onInserted(Object record) {
        uploadRecord(record);
    }
}
