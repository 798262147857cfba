/*
 * ViewModel for exercise records on top of ExerciseRepository built over the exercise DAO. The
 * time-range query and the id lookup by date key and exercise tag go straight to the repository on
 * the caller's thread. Deletes by time range and by exact time are submitted to the write executor
 * and block until they complete, and a failure is only logged.
 */
package com.gd.beapulse.ui.viewmodel;

import android.app.Application;
import android.util.Log;

import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.ExerciseRecord;

import java.util.List;

import unnamed.RangeDeleteTask;
import unnamed.RepositorySyncTask;
import unnamed.ExerciseRepository;

public class ExerciseViewModel extends BaseViewModel<ExerciseRecord, ExerciseRepository> {

    public ExerciseViewModel(Application application) {
        super(application, new ExerciseRepository(AppDatabase.getInstance(application).exerciseDao(), "exercise-read-pool"));
    }

    public List<ExerciseRecord> getRecordsByTimeRange(String startTime, String endTime) {
        return repository.getRecordsByTimeRangeSync(startTime, endTime);
    }

    public Long findIdByDateAndTag(String dateKey, String exerciseTag) {
        // Returns the repository's boxed Long as is; what it returns with no match is decided by
        // findIdByDateAndTagSync.
        return repository.findIdByDateAndTagSync(dateKey, exerciseTag);
    }

    public void deleteByTimeRangeSync(String startTime, String endTime) {
        try {
            // The caller waits on the future, so the range delete has finished, or failed and been
            // logged, by the time this returns.
            repository.writeExecutor.submit(new RangeDeleteTask(repository, startTime, endTime, 1)).get();
        } catch (Exception e) {
            try {
                Log.e("ExerciseRepository",
                        "\u6309\u65f6\u95f4\u8303\u56f4\u5220\u9664\u8fd0\u52a8\u8bb0\u5f55\u5931\u8d25", e);
            } catch (Throwable ignored) {
            }
        }
    }

    public void deleteByExactTimeSync(String time) {
        try {
            // Runs through RepositorySyncTask on the write executor; the caller blocks until it
            // finishes.
            repository.writeExecutor.submit(new RepositorySyncTask(repository, time, 5)).get();
        } catch (Exception e) {
            try {
                Log.e("ExerciseRepository",
                        "\u6309\u7cbe\u786e\u65f6\u95f4\u5220\u9664\u8fd0\u52a8\u8bb0\u5f55\u5931\u8d25", e);
            } catch (Throwable ignored) {
            }
        }
    }

}
