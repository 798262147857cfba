/*
 * ViewModel for medication records on top of MedicationRepository. It adds a direct time-range
 * query, an upsert keyed by date key, medication name and type, and blocking deletes by time range
 * and by exact time. All writes go through the repository's write executor, with failures logged
 * and swallowed. getMedicationRecordDao also exposes the repository's DAO itself.
 */
package com.gd.beapulse.ui.viewmodel;

import android.app.Application;
import android.util.Log;

import com.gd.beapulse.data.dao.MedicationDao;
import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.MedicationRecord;

import java.util.List;

import unnamed.RangeDeleteTask;
import unnamed.MedicationUpsertTask;
import unnamed.MedicationRepository;
import unnamed.RepositorySyncTask;

public class MedicationViewModel extends BaseViewModel<MedicationRecord, MedicationRepository> {

    public MedicationViewModel(Application application) {
        super(application, new MedicationRepository(AppDatabase.getInstance(application).medicationDao(), "med-read-pool"));
    }

    public MedicationDao getMedicationRecordDao() {
        // The cast returns the DAO the repository holds, so calls made on it bypass both executors
        // and this class's error handling.
        return (MedicationDao) repository.dao;
    }

    public List<MedicationRecord> getRecordsByTimeRange(String startTime, String endTime) {
        return repository.getRecordsByTimeRangeSync(startTime, endTime);
    }


    public void upsertByDateTagAndTypeSync(String dateKey, String medicationName, String medicationType, long timeMillis, MedicationRecord record) {
        try {
            // All five arguments go to MedicationUpsertTask. The caller waits until the task has
            // run, so an upsert followed by a Sync delete from the same thread happens in that
            // order.
            repository.writeExecutor.submit(new MedicationUpsertTask(repository, dateKey, medicationName, medicationType, timeMillis, record)).get();
        } catch (Exception e) {
            try {
                Log.e("MedicationRepository", "\u7528\u836f\u8bb0\u5f55 upsert \u5931\u8d25", e);
            } catch (Throwable ignored) {
            }
        }
    }

    public void deleteByTimeRangeSync(String startTime, String endTime) {
        try {
            // Blocks until the range delete has run on the write executor; a failure is only
            // logged.
            repository.writeExecutor.submit(new RangeDeleteTask(repository, startTime, endTime, 2)).get();
        } catch (Exception e) {
            try {
                Log.e("MedicationRepository",
                        "\u6309\u65f6\u95f4\u8303\u56f4\u5220\u9664\u7528\u836f\u8bb0\u5f55\u5931\u8d25", e);
            } catch (Throwable ignored) {
            }
        }
    }

    public void deleteByExactTimeSync(String time) {
        try {
            repository.writeExecutor.submit(new RepositorySyncTask(repository, time, 6)).get();
        } catch (Exception e) {
            try {
                Log.e("MedicationRepository",
                        "\u6309\u7cbe\u786e\u65f6\u95f4\u5220\u9664\u7528\u836f\u8bb0\u5f55\u5931\u8d25", e);
            } catch (Throwable ignored) {
            }
        }
    }
}
