/*
 * Keeps per-user, per-date quota counters in the quota_usage table, with vision and export usage
 * each stored next to its limit. upsert and deleteByUser each run in their own transaction. The
 * first goes through an insertion adapter that binds all seven columns; the second goes through a
 * shared DELETE that is acquired, executed and released. getByDate and getRecordsByUser bind their
 * keys into a one-off query and copy cursor rows into new QuotaUsageEntity objects. They return
 * null or an empty list when nothing matches.
 */
package com.gd.beapulse.data.dao;

import android.database.Cursor;

import com.gd.beapulse.data.entity.QuotaUsageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class QuotaUsageDao_Impl implements QuotaUsageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuotaUsageEntity> __insertionAdapterOfQuotaUsageEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUser;

  public QuotaUsageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuotaUsageEntity = new EntityInsertionAdapter<QuotaUsageEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, QuotaUsageEntity entity) {
        // Positions 1 to 7 match the column order in createQuery. String fields go through
        // bindNull when they are null, because bindString rejects null.
        statement.bindLong(1, entity.getId());
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getQuotaDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getQuotaDate());
        }
        statement.bindLong(4, entity.getVisionUsed());
        statement.bindLong(5, entity.getVisionLimit());
        statement.bindLong(6, entity.getExportUsed());
        statement.bindLong(7, entity.getExportLimit());
      }

      @Override
      public String createQuery() {
        // Because this is INSERT OR REPLACE, upsert replaces a row only when it clashes with the
        // primary key or another unique constraint. nullif turns an id of 0 into NULL, so a record
        // with id 0 replaces an existing row for the same user and date only if a unique
        // constraint covers those columns.
        return "INSERT OR REPLACE INTO `quota_usage` (`id`,`userId`,`quotaDate`,`visionUsed`,`visionLimit`,`exportUsed`,`exportLimit`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM quota_usage WHERE userId = ?";
        return _query;
      }
    };
  }

  /**
   * If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
   */
  @Override
  public void upsert(final QuotaUsageEntity record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuotaUsageEntity.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every quota row of the user across all dates. A null userId binds NULL and deletes
   * nothing, since userId = NULL never holds. The statement is released in the outer finally even
   * when the delete throws.
   */
  @Override
  public void deleteByUser(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUser.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByUser.release(_stmt);
    }
  }

  /**
   * Both keys must match exactly as text, so quotaDate has to arrive in the same string form it
   * was stored in. Returns null when no row matches or when either argument is null.
   */
  @Override
  public QuotaUsageEntity getByDate(final String userId, final String quotaDate) {
    final String _sql = "SELECT * FROM quota_usage WHERE userId = ? AND quotaDate = ? LIMIT 1";
    // Sized for two placeholders, which are bound userId first and quotaDate second.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (quotaDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quotaDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // If any of these columns is missing from the result, this throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfQuotaDate = CursorUtil.getColumnIndexOrThrow(_cursor, "quotaDate");
      final int _cursorIndexOfVisionUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "visionUsed");
      final int _cursorIndexOfVisionLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "visionLimit");
      final int _cursorIndexOfExportUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "exportUsed");
      final int _cursorIndexOfExportLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "exportLimit");
      final QuotaUsageEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new QuotaUsageEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpQuotaDate;
        if (_cursor.isNull(_cursorIndexOfQuotaDate)) {
          _tmpQuotaDate = null;
        } else {
          _tmpQuotaDate = _cursor.getString(_cursorIndexOfQuotaDate);
        }
        _result.setQuotaDate(_tmpQuotaDate);
        _result.setVisionUsed(_cursor.getInt(_cursorIndexOfVisionUsed));
        _result.setVisionLimit(_cursor.getInt(_cursorIndexOfVisionLimit));
        _result.setExportUsed(_cursor.getInt(_cursorIndexOfExportUsed));
        _result.setExportLimit(_cursor.getInt(_cursorIndexOfExportLimit));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all of the user's rows with quotaDate sorted descending as text. This is newest first
   * only when dates are stored in a fixed-width, year-first form such as yyyy-MM-dd; other forms
   * can sort out of order. Returns an empty list, not null, when nothing matches.
   */
  @Override
  public List<QuotaUsageEntity> getRecordsByUser(final String userId) {
    final String _sql = "SELECT * FROM quota_usage WHERE userId = ? ORDER BY quotaDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfQuotaDate = CursorUtil.getColumnIndexOrThrow(_cursor, "quotaDate");
      final int _cursorIndexOfVisionUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "visionUsed");
      final int _cursorIndexOfVisionLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "visionLimit");
      final int _cursorIndexOfExportUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "exportUsed");
      final int _cursorIndexOfExportLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "exportLimit");
      // Presized to the cursor's row count, and each pass of the loop below builds a new entity.
      final List<QuotaUsageEntity> _result = new ArrayList<QuotaUsageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final QuotaUsageEntity _item;
        _item = new QuotaUsageEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpQuotaDate;
        if (_cursor.isNull(_cursorIndexOfQuotaDate)) {
          _tmpQuotaDate = null;
        } else {
          _tmpQuotaDate = _cursor.getString(_cursorIndexOfQuotaDate);
        }
        _item.setQuotaDate(_tmpQuotaDate);
        _item.setVisionUsed(_cursor.getInt(_cursorIndexOfVisionUsed));
        _item.setVisionLimit(_cursor.getInt(_cursorIndexOfVisionLimit));
        _item.setExportUsed(_cursor.getInt(_cursorIndexOfExportUsed));
        _item.setExportLimit(_cursor.getInt(_cursorIndexOfExportLimit));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query object are freed on both the return path and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because these integer and string columns need no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
