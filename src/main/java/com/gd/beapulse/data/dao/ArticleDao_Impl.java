/*
 * Maps ArticleItem objects to rows of the articles table and back. Writes go through one insertion
 * adapter and two reusable delete statements built once in the constructor, and each write runs in
 * its own transaction on the shared RoomDatabase. Reads bind their arguments into a pooled
 * RoomSQLiteQuery, walk the cursor and turn each row into an ArticleItem through
 * __entityCursorConverter, which every list query shares. getAllRecords returns LiveData that
 * reruns its query whenever the articles table is invalidated, while the other reads run at once
 * on the calling thread.
 */
package com.gd.beapulse.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gd.beapulse.model.ArticleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the articles table; not scoped to a user.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleDao_Impl implements ArticleDao {
  // Shared database handle. Every statement and transaction here runs against it, and the LiveData
  // query registers with its invalidation tracker.
  private final RoomDatabase __db;

  // Built once and reused for every insert. Its bind order must match the column list in its
  // createQuery, one placeholder per column.
  private final EntityInsertionAdapter<ArticleItem> __insertionAdapterOfArticleItem;

  // Reusable DELETE by primary key. Each use acquires it, binds the id, runs it and releases it so
  // the compiled statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reusable DELETE with no arguments that empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only wires objects together. The SQL of each holder comes from its createQuery when a method
  // below first needs the statement.
  public ArticleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleItem = new EntityInsertionAdapter<ArticleItem>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, ArticleItem entity) {
        // Placeholders are numbered from 1 in the column order of createQuery. The id goes to
        // placeholder 1, where nullif turns 0 into NULL.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCategoryId());
        // A null getter value is bound as SQL NULL rather than passed to bindString, and every
        // nullable String column below follows the same pattern.
        if (entity.getCategoryName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCategoryName());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getSummary() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSummary());
        }
        if (entity.getContent() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getContent());
        }
        // Primitive columns such as indicatorColor and heat are always bound as integers and are
        // never NULL from this path.
        statement.bindLong(7, entity.getIndicatorColor());
        if (entity.getSource() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSource());
        }
        if (entity.getDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDate());
        }
        statement.bindLong(10, entity.getHeat());
        if (entity.getWechatArticleUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getWechatArticleUrl());
        }
        // Booleans are stored as integers, with true as 1 and false as 0. The reader treats any
        // nonzero value as true.
        final int _tmpRecommended = entity.isRecommended() ? 1 : 0;
        statement.bindLong(12, _tmpRecommended);
        final int _tmpFeatured = entity.isFeatured() ? 1 : 0;
        statement.bindLong(13, _tmpFeatured);
        if (entity.getBannerImageUrl() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getBannerImageUrl());
        }
        if (entity.getProductName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getProductName());
        }
        if (entity.getProductPrice() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getProductPrice());
        }
        if (entity.getProductImageUrl() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getProductImageUrl());
        }
        if (entity.getProductWechatUrl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getProductWechatUrl());
        }
        if (entity.getProductDesc() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getProductDesc());
        }
      }

      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row whose id already exists, and nullif(?, 0) sends NULL
        // for an id of 0 so a new row gets its key from the database. For example, an item with id
        // 0 is added as a new row, while one with id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `articles` (`id`,`categoryId`,`categoryName`,`title`,`summary`,`content`,`indicatorColor`,`source`,`date`,`heat`,`wechatArticleUrl`,`recommended`,`featured`,`bannerImageUrl`,`productName`,`productPrice`,`productImageUrl`,`productWechatUrl`,`productDesc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM articles WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM articles";
        return _query;
      }
    };
  }

  // assertNotSuspendingTransaction guards against being called from inside a suspending
  // transaction. The new row id is not read back, so the passed ArticleItem keeps whatever id it
  // had.
  @Override
  public void insert(final ArticleItem record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArticleItem.insert(record);
      // This line is reached only if the insert does not throw. endTransaction in finally then
      // commits, or rolls back when this line was skipped.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All items are written in one transaction, so one failing insert rolls back the whole batch. An
  // empty list commits without writing anything.
  @Override
  public void insertAll(final List<ArticleItem> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArticleItem.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by the record's id only and ignores its other fields. An id that matches no row
  // deletes nothing.
  @Override
  public void delete(final ArticleItem record) {
    deleteById(record.getId());
  }

  // The statement is acquired and bound, then run inside a transaction. The outer finally releases
  // it even when the delete throws, so the shared statement is never left held.
  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Removes every article. The statement has no placeholders, so nothing is bound before it runs.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns LiveData rather than a list. The query runs off the caller's thread when the LiveData
  // is observed and runs again after each write to articles, so an insert or deleteAll here brings
  // a fresh list.
  @Override
  public LiveData<List<ArticleItem>> getAllRecords() {
    // Dates are compared as text, so ORDER BY date DESC gives newest first only when every date
    // uses the same zero-padded format.
    final String _sql = "SELECT * FROM articles ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which writes should rerun the Callable.
    // The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"articles"}, false, new Callable<List<ArticleItem>>() {
      @Override
      public List<ArticleItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the row count. An empty table yields an empty list, never null.
          final List<ArticleItem> _result = new ArrayList<ArticleItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is collected, because the LiveData
      // may rerun it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Uses the same query and order as getAllRecords, but runs at once on the calling thread and
  // returns a plain list.
  @Override
  public List<ArticleItem> getAllRecordsSync() {
    final String _sql = "SELECT * FROM articles ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ArticleItem> _result = new ArrayList<ArticleItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed in finally, so an exception from the
      // converter still releases them.
      _cursor.close();
      _statement.release();
    }
  }

  // Matches the date column exactly and has no ORDER BY, so rows come back in SQLite's scan order.
  // A null date binds NULL, and because date = NULL is never true, the result is an empty list.
  @Override
  public List<ArticleItem> getRecordsByDate(final String date) {
    final String _sql = "SELECT * FROM articles WHERE date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ArticleItem> _result = new ArrayList<ArticleItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ArticleItem> getByCategory(final int category) {
    // The int category is bound as a long. A category with no articles returns an empty list,
    // newest first otherwise.
    final String _sql = "SELECT * FROM articles WHERE categoryId = ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, category);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ArticleItem> _result = new ArrayList<ArticleItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ArticleItem> searchByKeyword(final String keyword) {
    // The keyword is wrapped as '%keyword%' inside the SQL and bound twice, once for title and
    // once for summary, hence two placeholders. For example, 'sleep' matches a title 'Better sleep
    // habits'. A % or _ typed in the keyword acts as a wildcard.
    final String _sql = "SELECT * FROM articles WHERE title LIKE '%' || ? || '%' OR summary LIKE '%' || ? || '%' ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex++;
    // A null keyword makes each pattern NULL, so neither LIKE is true and the result is empty.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ArticleItem> _result = new ArrayList<ArticleItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // COUNT(*) yields exactly one row, so moveToFirst normally succeeds. The 0 fallback only covers
  // a cursor with no rows.
  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM articles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up every column index by name on each call, so any SELECT * column order works, but a
  // missing column throws. The cursor must already be positioned on a row.
  private ArticleItem __entityCursorConverter(final Cursor cursor) {
    final ArticleItem _entity = new ArticleItem();
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
    final int _cursorIndexOfIndicatorColor = CursorUtil.getColumnIndexOrThrow(cursor, "indicatorColor");
    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
    final int _cursorIndexOfHeat = CursorUtil.getColumnIndexOrThrow(cursor, "heat");
    final int _cursorIndexOfWechatArticleUrl = CursorUtil.getColumnIndexOrThrow(cursor, "wechatArticleUrl");
    final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(cursor, "recommended");
    final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(cursor, "featured");
    final int _cursorIndexOfBannerImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "bannerImageUrl");
    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(cursor, "productName");
    final int _cursorIndexOfProductPrice = CursorUtil.getColumnIndexOrThrow(cursor, "productPrice");
    final int _cursorIndexOfProductImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "productImageUrl");
    final int _cursorIndexOfProductWechatUrl = CursorUtil.getColumnIndexOrThrow(cursor, "productWechatUrl");
    final int _cursorIndexOfProductDesc = CursorUtil.getColumnIndexOrThrow(cursor, "productDesc");
    // Numeric columns are read directly, and only the String columns are checked with isNull
    // first.
    _entity.setId(cursor.getLong(_cursorIndexOfId));
    _entity.setCategoryId(cursor.getInt(_cursorIndexOfCategoryId));
    final String _tmpCategoryName;
    // Checking isNull first makes a stored NULL reach the setter as null.
    if (cursor.isNull(_cursorIndexOfCategoryName)) {
      _tmpCategoryName = null;
    } else {
      _tmpCategoryName = cursor.getString(_cursorIndexOfCategoryName);
    }
    _entity.setCategoryName(_tmpCategoryName);
    final String _tmpTitle;
    if (cursor.isNull(_cursorIndexOfTitle)) {
      _tmpTitle = null;
    } else {
      _tmpTitle = cursor.getString(_cursorIndexOfTitle);
    }
    _entity.setTitle(_tmpTitle);
    final String _tmpSummary;
    if (cursor.isNull(_cursorIndexOfSummary)) {
      _tmpSummary = null;
    } else {
      _tmpSummary = cursor.getString(_cursorIndexOfSummary);
    }
    _entity.setSummary(_tmpSummary);
    final String _tmpContent;
    if (cursor.isNull(_cursorIndexOfContent)) {
      _tmpContent = null;
    } else {
      _tmpContent = cursor.getString(_cursorIndexOfContent);
    }
    _entity.setContent(_tmpContent);
    _entity.setIndicatorColor(cursor.getInt(_cursorIndexOfIndicatorColor));
    final String _tmpSource;
    if (cursor.isNull(_cursorIndexOfSource)) {
      _tmpSource = null;
    } else {
      _tmpSource = cursor.getString(_cursorIndexOfSource);
    }
    _entity.setSource(_tmpSource);
    final String _tmpDate;
    if (cursor.isNull(_cursorIndexOfDate)) {
      _tmpDate = null;
    } else {
      _tmpDate = cursor.getString(_cursorIndexOfDate);
    }
    _entity.setDate(_tmpDate);
    _entity.setHeat(cursor.getInt(_cursorIndexOfHeat));
    final String _tmpWechatArticleUrl;
    if (cursor.isNull(_cursorIndexOfWechatArticleUrl)) {
      _tmpWechatArticleUrl = null;
    } else {
      _tmpWechatArticleUrl = cursor.getString(_cursorIndexOfWechatArticleUrl);
    }
    _entity.setWechatArticleUrl(_tmpWechatArticleUrl);
    // Any nonzero integer reads as true, so 1 and 2 both give true and only 0 gives false.
    _entity.setRecommended(cursor.getInt(_cursorIndexOfRecommended) != 0);
    _entity.setFeatured(cursor.getInt(_cursorIndexOfFeatured) != 0);
    final String _tmpBannerImageUrl;
    if (cursor.isNull(_cursorIndexOfBannerImageUrl)) {
      _tmpBannerImageUrl = null;
    } else {
      _tmpBannerImageUrl = cursor.getString(_cursorIndexOfBannerImageUrl);
    }
    _entity.setBannerImageUrl(_tmpBannerImageUrl);
    final String _tmpProductName;
    if (cursor.isNull(_cursorIndexOfProductName)) {
      _tmpProductName = null;
    } else {
      _tmpProductName = cursor.getString(_cursorIndexOfProductName);
    }
    _entity.setProductName(_tmpProductName);
    final String _tmpProductPrice;
    if (cursor.isNull(_cursorIndexOfProductPrice)) {
      _tmpProductPrice = null;
    } else {
      _tmpProductPrice = cursor.getString(_cursorIndexOfProductPrice);
    }
    _entity.setProductPrice(_tmpProductPrice);
    final String _tmpProductImageUrl;
    if (cursor.isNull(_cursorIndexOfProductImageUrl)) {
      _tmpProductImageUrl = null;
    } else {
      _tmpProductImageUrl = cursor.getString(_cursorIndexOfProductImageUrl);
    }
    _entity.setProductImageUrl(_tmpProductImageUrl);
    final String _tmpProductWechatUrl;
    if (cursor.isNull(_cursorIndexOfProductWechatUrl)) {
      _tmpProductWechatUrl = null;
    } else {
      _tmpProductWechatUrl = cursor.getString(_cursorIndexOfProductWechatUrl);
    }
    _entity.setProductWechatUrl(_tmpProductWechatUrl);
    final String _tmpProductDesc;
    if (cursor.isNull(_cursorIndexOfProductDesc)) {
      _tmpProductDesc = null;
    } else {
      _tmpProductDesc = cursor.getString(_cursorIndexOfProductDesc);
    }
    _entity.setProductDesc(_tmpProductDesc);
    return _entity;
  }

  /**
   * These tables use no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList is immutable, so callers cannot add to the returned list.
    return Collections.emptyList();
  }
}
