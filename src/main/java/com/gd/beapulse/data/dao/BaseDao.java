/*
 * Generic record store contract scoped per user: the reads and the bulk delete take a userId,
 * while deleteById takes only the numeric id.
 */
package com.gd.beapulse.data.dao;

import java.util.List;

import androidx.lifecycle.LiveData;

public interface BaseDao<T> {
    
    void insert(T record);
    
    void insertAll(List<T> records);
    
    void delete(T record);

    LiveData getAllRecordsByUser(String userId);

    List<T> getAllRecordsSyncByUser(String userId);
    
    List<T> getRecordsByDateAndUser(String userId, String date);

    void deleteById(long id);

    void deleteAllByUser(String userId);
}
