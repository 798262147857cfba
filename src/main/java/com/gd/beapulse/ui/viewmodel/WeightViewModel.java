/*
 * Gives the UI read and delete access to weight records, using BaseViewModel with a
 * WeightRepository built over the database's weight DAO. Reads run straight through on the
 * caller's thread. The range delete goes to the repository's write executor, and the caller blocks
 * until that task has finished.
 */
package com.gd.beapulse.ui.viewmodel;

import android.app.Application;
import android.util.Log;

import com.gd.beapulse.data.dao.WeightDao;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.WeightRecord;

import java.util.List;

import unnamed.RangeDeleteTask;
import unnamed.WeightRepository;

// 体重数据ViewModel
public class WeightViewModel extends BaseViewModel<WeightRecord, WeightRepository> {

    /**
     * The repository is built for each ViewModel from
     * AppDatabase.getInstance(application).weightDao().
     */
    public WeightViewModel(Application application) {
        super(application, new WeightRepository(AppDatabase.getInstance(application).weightDao(), "weight-read-pool"));
    }

    /**
     * Runs on the calling thread and blocks it until the query returns.
     */
    public List<WeightRecord> getRecordsByTimeRange(String startTime, String endTime) {
        return repository.getRecordsByTimeRangeSync(startTime, endTime);
    }

    /**
     * The user's newest weight in kg, or -1 when there is none; runs on the calling thread.
     */
    public float getLatestWeightKg(String userId) {
        return repository.getLatestWeightKg(userId);
    }

    /**
     * The user's newest record with one of the tags, or null; runs on the calling thread.
     */
    public WeightRecord getLatestByTags(String userId, String... tags) {
        // The repository's dao field is cast to WeightDao to reach getLatestByTags; the varargs
        // tags pass straight through.
        return ((WeightDao) repository.dao).getLatestByTags(userId, tags);
    }

    /**
     * get() makes the caller wait for the task on the write executor. A rejected submit, an
     * interruption, or an exception from the task wrapped in ExecutionException is logged and not
     * rethrown, so the caller cannot tell a failed delete from a finished one.
     */
    public void deleteByTimeRangeSync(String startTime, String endTime) {
        try {
            // The code 3 picks the Weight variant of the range delete.
            repository.writeExecutor.submit(new RangeDeleteTask(repository, startTime, endTime, 3)).get();
        } catch (Exception e) {
            // The nested try drops anything the logging call itself throws.
            try {
                Log.e("WeightRepository",
                        "\u6309\u65f6\u95f4\u8303\u56f4\u5220\u9664\u4f53\u91cd\u8bb0\u5f55\u5931\u8d25", e);
            } catch (Throwable ignored) {
            }
        }
    }
}
