/*
 * Declares the medication record queries on top of BaseDao. It adds reads by time range and
 * deletes by exact time or by a half-open range. It also adds a lookup of one row per day, period
 * tag and type, and an upsert built on that lookup.
 */
package com.gd.beapulse.data.dao;

import com.gd.beapulse.data.entity.MedicationRecord;

import java.util.List;

/**
 * Medication records per user.
 */
public interface MedicationDao extends BaseDao<MedicationRecord> {

    /**
     * Start and end are compared as strings, so both must use the stored time format.
     */
    List<MedicationRecord> getRecordsByTimeRange(String userId, String startTime, String endTime);

    void deleteByExactTime(String userId, String time);

    /**
     * Deletes from startTime (included) up to endTime (excluded).
     */
    void deleteByTimeRange(String userId, String startTime, String endTime);

    List<MedicationRecord> getAllRecords();

    /**
     * Returns null when the user has no matching row.
     */
    Long findIdByDateTagAndType(String userId, String dateKey, String tag, String type);

    /**
     * Saves the record as the user's one row for that day, period tag and type; a non-zero
     * editingId keeps the edited row instead.
     */
    void upsertByDateTagAndType(String userId, String dateKey, String tag, String type, long editingId, MedicationRecord record);
}
