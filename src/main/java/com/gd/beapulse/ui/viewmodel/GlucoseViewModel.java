/*
 * ViewModel for glucose records on top of GlucoseRepository. Unlike the other record ViewModels,
 * its time-range query goes through the read executor and blocks on the future, returning an empty
 * list on failure. GlucoseRangeTask serves both that query on the read executor and the date-range
 * delete on the write executor. The tag-filtered range delete and the paged query use the same
 * submit-and-wait pattern, while the id lookup calls the repository directly.
 */
package com.gd.beapulse.ui.viewmodel;

import android.app.Application;
import android.util.Log;

import com.gd.beapulse.data.database.AppDatabase;
import com.gd.beapulse.data.entity.GlucoseRecord;

import java.util.ArrayList;
import java.util.List;

import unnamed.GlucoseRangeTask;
import unnamed.GlucoseTagRangeDeleteTask;
import unnamed.GlucosePagedQueryTask;
import unnamed.GlucoseRepository;

// 血糖数据ViewModel
public class GlucoseViewModel extends BaseViewModel<GlucoseRecord, GlucoseRepository> {

    public GlucoseViewModel(Application application) {
        super(application, new GlucoseRepository(AppDatabase.getInstance(application).glucoseDao(), "glucose-read-pool"));
    }

    public List<GlucoseRecord> getRecordsByTimeRange(String startTime, String endTime) {
        try {
            // Blocks until the read task completes; the unchecked cast takes whatever list the
            // task returns.
            return (List<GlucoseRecord>) repository.readExecutor.submit(new GlucoseRangeTask(repository, startTime, endTime, 0)).get();
        } catch (Exception e) {
            try {
                Log.e("GlucoseRepository",
                        "\u6309\u65f6\u95f4\u8303\u56f4\u67e5\u8be2\u8840\u7cd6\u8bb0\u5f55\u5931\u8d25", e);
            } catch (Throwable ignored) {
            }
            // An empty list on failure cannot be told apart from a range that holds no records.
            return new ArrayList<>();
        }
    }

    public Long findIdByDateAndTag(String dateKey, String glucoseType) {
        return repository.findIdByDateAndTagSync(dateKey, glucoseType);
    }

    public void deleteByDateRangeSync(String startDate, String endDate) {
        try {
            // This is the same task class as the query above, but it is submitted to the write
            // executor; the caller blocks until it finishes.
            repository.writeExecutor.submit(new GlucoseRangeTask(repository, startDate, endDate, 1)).get();
        } catch (Exception e) {
            try {
                Log.e("GlucoseRepository",
                        "\u6309\u65e5\u671f\u8303\u56f4\u540c\u6b65\u5220\u9664\u8840\u7cd6\u8bb0\u5f55\u5931\u8d25", e);
            } catch (Throwable ignored) {
            }
        }
    }

    public void deleteByDateRangeAndTagsSync(String startDate, String endDate, List<String> tags) {
        try {
            // The tags list is handed to the task as is, and which records match is decided inside
            // the task.
            repository.writeExecutor.submit(new GlucoseTagRangeDeleteTask(repository, startDate, endDate, tags)).get();
        } catch (Exception e) {
            try {
                Log.e("GlucoseRepository",
                        "\u6309\u65e5\u671f\u8303\u56f4+\u6807\u7b7e\u540c\u6b65\u5220\u9664\u8840\u7cd6\u8bb0\u5f55\u5931\u8d25",
                        e);
            } catch (Throwable ignored) {
            }
        }
    }

    public List<GlucoseRecord> getRecordsPaged(int page, int pageSize) {
        try {
            // page and pageSize pass through unchanged; how they map to rows is decided by
            // GlucosePagedQueryTask.
            return (List<GlucoseRecord>) repository.readExecutor.submit(new GlucosePagedQueryTask(repository, page, pageSize)).get();
        } catch (Exception e) {
            try {
                Log.e("GlucoseRepository", "\u5206\u9875\u67e5\u8be2\u8840\u7cd6\u8bb0\u5f55\u5931\u8d25", e);
            } catch (Throwable ignored) {
            }
            return new ArrayList<>();
        }
    }
}
