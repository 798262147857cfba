/*
 * ViewModel for diet records, backed by DietSyncTask acting as the repository over the diet DAO.
 * Time-range reads and the id lookup by date key and meal tag call the repository directly on the
 * caller's thread. The two deletes are submitted to the write executor and block until they
 * finish, logging and swallowing any failure.
 */
package com.gd.beapulse.ui.viewmodel;

import android.app.Application;
import android.util.Log;

import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.DietRecord;

import java.util.List;

import unnamed.RangeDeleteTask;
import unnamed.DietSyncTask;
import unnamed.RepositorySyncTask;

public class DietViewModel extends BaseViewModel<DietRecord, DietSyncTask> {

    public DietViewModel(Application application) {
        super(application, new DietSyncTask(AppDatabase.getInstance(application).dietDao(), "diet-read-pool"));
    }

    public List<DietRecord> getRecordsByTimeRange(String startTime, String endTime) {
        return repository.getRecordsByTimeRangeSync(startTime, endTime);
    }

    /**
     * Returns a boxed Long straight from the repository; whether it is null when nothing matches
     * depends on findIdByDateAndTagSync.
     */
    public Long findIdByDateAndTag(String dateKey, String mealTag) {
        return repository.findIdByDateAndTagSync(dateKey, mealTag);
    }

    public void deleteByTimeRangeSync(String startTime, String endTime) {
        try {
            // Blocks the caller until the range delete has run on the write executor; both bounds
            // are handed to RangeDeleteTask unchanged.
            repository.writeExecutor.submit(new RangeDeleteTask(repository, startTime, endTime, 0)).get();
        } catch (Exception e) {
            try {
                Log.e("DietRepository",
                        "\u6309\u65f6\u95f4\u8303\u56f4\u5220\u9664\u996e\u98df\u8bb0\u5f55\u5931\u8d25", e);
            } catch (Throwable ignored) {
            }
        }
    }

    public void deleteByExactTimeSync(String time) {
        // Same submit-and-wait pattern as the range delete, with a failure only logged.
        try {
            repository.writeExecutor.submit(new RepositorySyncTask(repository, time, 4)).get();
        } catch (Exception e) {
            try {
                Log.e("DietRepository",
                        "\u6309\u7cbe\u786e\u65f6\u95f4\u5220\u9664\u996e\u98df\u8bb0\u5f55\u5931\u8d25", e);
            } catch (Throwable ignored) {
            }
        }
    }
}
