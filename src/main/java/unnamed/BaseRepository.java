/*
 * Subclasses supply the typed range query and the after-insert step. This class fixes the DAO, the
 * record LiveData and the two executors at construction.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.gd.beapulse.data.dao.BaseDao;
import com.gd.beapulse.data.database.AppDatabase;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared part of the record repositories: the record DAO, the logged-in user's records as
 * LiveData, the database's shared write pool and a read thread of its own. Reads and bulk deletes
 * are for the logged-in user.
 */
public abstract class BaseRepository {
    public final BaseDao dao;

    public final LiveData allRecords;

    public final ExecutorService writeExecutor;

    public final ExecutorService readExecutor;

    public BaseRepository(BaseDao dao, String readPoolName) {
        this.dao = dao;
        // The user id is read once here, so this LiveData keeps following the user who was logged
        // in when the repository was created.
        this.allRecords = dao.getAllRecordsByUser(AppConfig.getCurrentUserId());
        this.writeExecutor = AppDatabase.getDatabaseWriteExecutor();
        // With one thread, reads run one after another in the order they are submitted; the thread
        // is named after readPoolName.
        this.readExecutor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, readPoolName));
    }

    /**
     * The user's records whose time lies between startTime and endTime, both included.
     */
    public abstract List queryRecords(String startTime, String endTime, String userId);

    /**
     * Runs after a record has been stored locally.
     */
    public abstract void onInserted(Object record);

    /**
     * Runs on the caller's thread and reads the current user id at call time, unlike allRecords.
     */
    public List getRecordsByTimeRangeSync(String startTime, String endTime) {
        return queryRecords(startTime, endTime, AppConfig.getCurrentUserId());
    }
}
