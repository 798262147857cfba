/*
 * ViewModel for uric acid records on top of UricAcidRepository built over the uric acid DAO. It
 * adds a time-range query passed straight to the repository on the caller's thread and a blocking
 * delete by exact time on the write executor, whose failures are logged and swallowed.
 */
package com.gd.beapulse.ui.viewmodel;

import android.app.Application;
import android.util.Log;

import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.UricAcidRecord;

import java.util.List;

import unnamed.UricAcidRepository;
import unnamed.RepositorySyncTask;

public class UricAcidViewModel extends BaseViewModel<UricAcidRecord, UricAcidRepository> {

    public UricAcidViewModel(Application application) {
        super(application, new UricAcidRepository(AppDatabase.getInstance(application).uricAcidDao(), "uric-read-pool"));
    }

    public List<UricAcidRecord> getRecordsByTimeRange(String startTime, String endTime) {
        return repository.getRecordsByTimeRangeSync(startTime, endTime);
    }

    public void deleteByExactTimeSync(String time) {
        try {
            // The caller waits on the future, so this returns only after the delete has run or its
            // failure has been logged.
            repository.writeExecutor.submit(new RepositorySyncTask(repository, time, 7)).get();
        } catch (Exception e) {
            try {
                Log.e("UricAcidRepository",
                        "\u6309\u7cbe\u786e\u65f6\u95f4\u5220\u9664\u5c3f\u9178\u8bb0\u5f55\u5931\u8d25", e);
            } catch (Throwable ignored) {
            }
        }
    }
}
