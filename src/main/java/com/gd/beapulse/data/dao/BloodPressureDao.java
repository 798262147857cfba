/*
 * Specializes BaseDao for blood pressure records. It re-declares the base methods with the
 * concrete record type and adds a latest-N read, a delete matched on an exact time string, and a
 * read bounded by start and end strings.
 */
package com.gd.beapulse.data.dao;

import com.gd.beapulse.data.entity.BloodPressureRecord;

import java.util.List;

import androidx.lifecycle.LiveData;

public interface BloodPressureDao extends BaseDao<BloodPressureRecord> {
    List<BloodPressureRecord> getLatestRecordsByUser(String userId, int limit);

    void deleteByExactTime(String userId, String time);

    List<BloodPressureRecord> getRecordsByTimeRange(String userId, String start, String end);

    @Override
    void delete(BloodPressureRecord record);

    @Override
    void deleteAllByUser(String userId);

    @Override
    void deleteById(long id);

    /**
     * The return type stays a raw LiveData, so callers must cast its value to the record list
     * themselves.
     */
    @Override
    LiveData getAllRecordsByUser(String userId);

    @Override
    List<BloodPressureRecord> getAllRecordsSyncByUser(String userId);

    @Override
    List<BloodPressureRecord> getRecordsByDateAndUser(String userId, String date);

    @Override
    void insert(BloodPressureRecord record);

    @Override
    void insertAll(List<BloodPressureRecord> records);
}
