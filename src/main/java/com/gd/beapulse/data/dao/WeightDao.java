/*
 * Adds weight-specific queries on top of BaseDao: time-range reads and deletes, exact-time
 * deletes, and newest-record lookups, optionally filtered by tag.
 */
package com.gd.beapulse.data.dao;

import com.gd.beapulse.data.entity.WeightRecord;

import java.util.List;

/**
 * Weight records per user.
 */
public interface WeightDao extends BaseDao<WeightRecord> {

    /**
     * Start and end are compared as strings, so both must use the stored time format.
     */
    List<WeightRecord> getRecordsByTimeRange(String userId, String startTime, String endTime);

    /**
     * Removes every record of the user whose time string equals time exactly.
     */
    void deleteByExactTime(String userId, String time);

    /**
     * Deletes from startTime (included) up to endTime (excluded).
     */
    void deleteByTimeRange(String userId, String startTime, String endTime);

    WeightRecord getLatestByUser(String userId);

    /**
     * The user's newest record whose tag is one of the given tags, or null.
     */
    WeightRecord getLatestByTags(String userId, String... tags);
}
