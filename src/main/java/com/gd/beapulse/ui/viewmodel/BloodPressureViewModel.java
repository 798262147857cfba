/*
 * ViewModel for blood pressure records that binds BaseViewModel to a BloodPressureRepository built
 * over the database's blood pressure DAO. Besides the inherited operations, it offers a time-range
 * query passed straight to the repository and a blocking delete by exact time, whose failures are
 * logged and swallowed.
 */
package com.gd.beapulse.ui.viewmodel;

import android.app.Application;
import android.util.Log;

import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.BloodPressureRecord;

import java.util.List;

import unnamed.BloodPressureRepository;
import unnamed.RepositorySyncTask;

// 血压数据ViewModel
public class BloodPressureViewModel extends BaseViewModel<BloodPressureRecord, BloodPressureRepository> {

    public BloodPressureViewModel(Application application) {
        super(application, new BloodPressureRepository(AppDatabase.getInstance(application).bloodPressureDao(), "bp-read-pool"));
    }

    public List<BloodPressureRecord> getRecordsByTimeRange(String startTime, String endTime) {
        return repository.getRecordsByTimeRangeSync(startTime, endTime);
    }

    /**
     * Returns only after the task has run on the write executor, or after a failure has been
     * logged; the caller cannot tell which.
     */
    public void deleteByExactTimeSync(String time) {
        try {
            repository.writeExecutor.submit(new RepositorySyncTask(repository, time, 3)).get();
        } catch (Exception e) {
            try {
                Log.e("BloodPressureRepository",
                        "\u6309\u7cbe\u786e\u65f6\u95f4\u5220\u9664\u8840\u538b\u8bb0\u5f55\u5931\u8d25", e);
            } catch (Throwable ignored) {
            }
        }
    }
}
