/*
 * Declares uric-acid record storage by restating the BaseDao operations for UricAcidRecord. It
 * adds reads of a user's latest records and of a time range, plus a delete by user and exact test
 * time.
 */
package com.gd.beapulse.data.dao;

import com.gd.beapulse.data.entity.UricAcidRecord;

import java.util.List;

import androidx.lifecycle.LiveData;

public interface UricAcidDao extends BaseDao<UricAcidRecord> {

    @Override
    void insert(UricAcidRecord record);

    @Override
    void insertAll(List<UricAcidRecord> records);

    @Override
    void delete(UricAcidRecord record);

    @Override
    void deleteById(long id);

    @Override
    void deleteAllByUser(String userId);

    /**
     * The only read here returned as LiveData for observation; getAllRecordsSyncByUser is the
     * blocking list form.
     */
    @Override
    LiveData getAllRecordsByUser(String userId);

    @Override
    List<UricAcidRecord> getRecordsByDateAndUser(String userId, String date);

    List<UricAcidRecord> getLatestRecordsByUser(String userId, int limit);

    List<UricAcidRecord> getRecordsByTimeRange(String userId, String startTime, String endTime);

    @Override
    List<UricAcidRecord> getAllRecordsSyncByUser(String userId);

    void deleteByExactTime(String userId, String testTime);
}
