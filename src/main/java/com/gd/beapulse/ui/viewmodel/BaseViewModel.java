/*
 * Generic ViewModel base that forwards record operations to a repository of type R. Writes run on
 * repository.writeExecutor and reads on repository.readExecutor. The async methods hand off a task
 * and return at once, while the Sync methods and the list-returning queries submit a task and
 * block on its future. Failures in those blocking calls are logged and swallowed, and the queries
 * then return an empty list.
 */
package com.gd.beapulse.ui.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeleteByIdTask;
import unnamed.DispatchRunnable;
import unnamed.DeleteByIdSyncTask;
import unnamed.DispatchRunnable2;
import unnamed.BaseRepository;
import unnamed.DeleteAllTask;
import unnamed.RecordsCallback;
import unnamed.RepositorySyncTask;
import unnamed.RepositoryModifyTask;
import unnamed.QueryAllTask;

public abstract class BaseViewModel<T, R extends BaseRepository> extends AndroidViewModel {
    protected final R repository;
    /**
     * This is the LiveData object the repository exposes, captured once at construction, so
     * getAllRecords hands out the repository's own observable source.
     */
    protected final LiveData allRecords;

    public BaseViewModel(Application application, R repository) {
        super(application);
        this.repository = repository;
        this.allRecords = repository.allRecords;
    }

    // 异步插入（主线程不阻塞）
    public void insert(T record) {
        repository.writeExecutor.execute(new RepositoryModifyTask(repository, record, 1));
    }

    // 批量异步插入
    public void insertAll(List<T> records) {
        repository.writeExecutor.execute(new DispatchRunnable2(repository, 7, records));
    }

    // 同步插入（仅在后台直接调用）
    public void insertSync(T record) {
        try {
            // get() blocks the calling thread until the write task finishes. An exception inside
            // the task comes back through the future and is caught below, so the caller gets no
            // sign of failure.
            repository.writeExecutor.submit(new RepositorySyncTask(repository, record, 1)).get();
        } catch (Exception e) {
            try {
                // The logging call sits in its own try, so nothing thrown while logging can escape
                // the method.
                Log.e("BaseRepository", "\u540c\u6b65\u63d2\u5165\u8bb0\u5f55\u5931\u8d25", e);
            } catch (Throwable ignored) {
            }
        }
    }

    // 同步批量插入
    public void insertAllSync(List<T> records) {
        try {
            // Unlike insertAll, this batch goes through RepositorySyncTask by submit, which
            // returns a future to wait on.
            repository.writeExecutor.submit(new RepositorySyncTask(repository, records, 0)).get();
        } catch (Exception e) {
            try {
                Log.e("BaseRepository", "\u6279\u91cf\u540c\u6b65\u63d2\u5165\u8bb0\u5f55\u5931\u8d25", e);
            } catch (Throwable ignored) {
            }
        }
    }

    // 异步删除（主线程不阻塞）
    public void delete(T record) {
        repository.writeExecutor.execute(new RepositoryModifyTask(repository, record, 0));
    }

    public void deleteById(long id) {
        repository.writeExecutor.execute(new DeleteByIdTask(repository, id, 0));
    }

    public void deleteByIdSync(long id) {
        try {
            repository.writeExecutor.submit(new DeleteByIdSyncTask(repository, id)).get();
        } catch (Exception e) {
            try {
                Log.e("BaseRepository", "\u6309 id \u540c\u6b65\u5220\u9664\u8bb0\u5f55\u5931\u8d25", e);
            } catch (Throwable ignored) {
            }
        }
    }

    // 异步清空（主线程不阻塞）
    public void deleteAll() {
        repository.writeExecutor.execute(new DeleteAllTask(3, repository));
    }

    // 获取全部记录
    public LiveData getAllRecords() {
        return allRecords;
    }

    // 异步查询全部记录
    public void getAllRecordsAsync(RecordsCallback callback) {
        // The task runs on the read executor; how and on which thread the callback is called is
        // decided inside the task.
        repository.readExecutor.execute(new DispatchRunnable2(repository, 6, callback));
    }

    // 同步查询（仅在后台直接调用）
    public List<T> getAllRecordsSync() {
        try {
            // The cast is unchecked, so the list holds whatever QueryAllTask produces.
            return (List<T>) repository.readExecutor.submit(new QueryAllTask(0, repository)).get();
        } catch (Exception e) {
            try {
                Log.e("BaseRepository", "\u67e5\u8be2\u5168\u90e8\u8bb0\u5f55\u5931\u8d25", e);
            } catch (Throwable ignored) {
            }
            // A fresh empty list on failure means callers cannot tell a failed query from an empty
            // table.
            return new ArrayList<>();
        }
    }

    // 异步按日期查询
    public void getRecordsByDateAsync(String date, RecordsCallback callback) {
        repository.readExecutor.execute(new DispatchRunnable(repository, date, callback, 3));
    }

    // 同步按日期查询（仅在后台直接调用）
    public List<T> getRecordsByDate(String date) {
        try {
            // This uses the same blocking read pattern as getAllRecordsSync, with the empty list
            // below returned on failure.
            return (List<T>) repository.readExecutor.submit(new RepositorySyncTask(repository, date, 2)).get();
        } catch (Exception e) {
            try {
                Log.e("BaseRepository", "\u6309\u65e5\u671f\u67e5\u8be2\u8bb0\u5f55\u5931\u8d25", e);
            } catch (Throwable ignored) {
            }
            return new ArrayList<>();
        }
    }

    // 同步按时间范围查询（仅在后台直接调用）
    public List<T> getRecordsByTimeRangeSync(String startTime, String endTime) {
        // This calls the repository directly on the caller's thread, with no executor and no catch
        // here, so any exception from the repository reaches the caller.
        return repository.getRecordsByTimeRangeSync(startTime, endTime);
    }
}
