/*
 * Declares the article storage operations: single and batch insert, deletes by item, by id or of
 * everything, reads of every record as LiveData or a direct list, lookups filtered by date,
 * category or keyword, and a total count.
 */
package com.gd.beapulse.data.dao;

import com.gd.beapulse.model.ArticleItem;

import java.util.List;

import androidx.lifecycle.LiveData;

public interface ArticleDao {
    
    void insert(ArticleItem article);
    
    void insertAll(List<ArticleItem> articles);
    
    void delete(ArticleItem article);

    void deleteById(long id);
    
    void deleteAll();

    /**
     * Returns an LiveData rather than a list, while getAllRecordsSync returns the records
     * directly.
     */
    LiveData getAllRecords();

    List<ArticleItem> getAllRecordsSync();
    
    List<ArticleItem> getRecordsByDate(String date);
    
    List<ArticleItem> getByCategory(int category);
    
    List<ArticleItem> searchByKeyword(String keyword);
    
    int getCount();
}
