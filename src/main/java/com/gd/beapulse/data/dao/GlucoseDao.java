/*
 * Declares the user-scoped glucose queries that BaseDao lacks: an inclusive time-range read,
 * deletes by exact time, by day range and by day range plus tag, a lookup of the latest id by day
 * and tag, and newest-first paging.
 */
package com.gd.beapulse.data.dao;

import com.gd.beapulse.data.entity.GlucoseRecord;

import java.util.List;

/**
 * Glucose records per user.
 */
public interface GlucoseDao extends BaseDao<GlucoseRecord> {

    /**
     * Start and end are compared as strings, so both must use the stored time format.
     */
    List<GlucoseRecord> getRecordsByTimeRange(String userId, String startTime, String endTime);

    /**
     * Removes the user's records whose time equals time exactly, character for character; a null
     * time matches none.
     */
    void deleteByExactTime(String userId, String time);

    /**
     * The id of the user's latest record of that day (yyyy-MM-dd) with that tag, or null.
     */
    Long findIdByDateAndTag(String userId, String dateKey, String tag);

    /**
     * Deletes from startDate (included) up to endDate (excluded), both in the stored time format,
     * as callers pass a day's "00:00:00" and the next day's.
     */
    void deleteByDateRange(String userId, String startDate, String endDate);

    /**
     * Works like deleteByDateRange but removes only records whose tag is in tags. The list must
     * not be null, and a null entry matches no row.
     */
    void deleteByDateRangeAndTags(String userId, String startDate, String endDate, List<String> tags);

    /**
     * Newest first; offset skips that many of the user's records.
     */
    List<GlucoseRecord> getRecordsPaged(String userId, int limit, int offset);
}
