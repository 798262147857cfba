/*
 * Adds user-scoped exercise queries to BaseDao: an inclusive time-range read, deletes by exact
 * time or by half-open range, and a lookup of the latest id by day and tag.
 */
package com.gd.beapulse.data.dao;

import com.gd.beapulse.data.entity.ExerciseRecord;

import java.util.List;

/**
 * Exercise records per user.
 */
public interface ExerciseDao extends BaseDao<ExerciseRecord> {

    /**
     * Start and end are compared as strings, so both must use the stored time format.
     */
    List<ExerciseRecord> getRecordsByTimeRange(String userId, String startTime, String endTime);

    /**
     * Removes every one of the user's records whose time string equals time character for
     * character; a null time matches none.
     */
    void deleteByExactTime(String userId, String time);

    /**
     * The id of the user's latest record of that day (yyyy-MM-dd) with that tag, or null.
     */
    Long findIdByDateAndTag(String userId, String dateKey, String tag);

    /**
     * Deletes from startTime (included) up to endTime (excluded).
     */
    void deleteByTimeRange(String userId, String startTime, String endTime);
}
