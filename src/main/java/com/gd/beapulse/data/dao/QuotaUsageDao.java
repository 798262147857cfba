/*
 * Declares per-user daily quota storage: upsert a record, fetch one by user and date, list a
 * user's records, and delete them.
 */
package com.gd.beapulse.data.dao;

import com.gd.beapulse.data.entity.QuotaUsageEntity;

import java.util.List;

public interface QuotaUsageDao {

    void upsert(QuotaUsageEntity record);

    QuotaUsageEntity getByDate(String userId, String quotaDate);

    List<QuotaUsageEntity> getRecordsByUser(String userId);

    void deleteByUser(String userId);
}
