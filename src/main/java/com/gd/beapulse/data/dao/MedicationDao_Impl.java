/*
 * Reads and writes MedicationRecord rows in the medication_records table through a RoomDatabase,
 * turning every full-row cursor into records with one shared converter. Every write runs inside a
 * transaction, and the delete statements are compiled once and reused through acquire and release.
 * Inserts use INSERT OR REPLACE, and upsertByDateTagAndType relies on that to overwrite the one
 * row per user, day, period tag and type that findIdByDateTagAndType finds. Time filters and
 * ordering compare the stored time text directly, so range, day and newest-first results depend on
 * every row sharing one sortable format.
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

import com.gd.beapulse.data.entity.MedicationRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the medication_records table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MedicationDao_Impl implements MedicationDao {
  // Shared by every method; all queries, statements and transactions go through it.
  private final RoomDatabase __db;

  // Binds a record to the insert statement below; parameters 1 to 7 follow the column list in
  // createQuery, and null strings are bound as SQL NULL.
  private final EntityInsertionAdapter<MedicationRecord> __insertionAdapterOfMedicationRecord;

  // Shared statements are reused between calls; every acquire below is paired with a release in a
  // finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByExactTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTimeRange;

  public MedicationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMedicationRecord = new EntityInsertionAdapter<MedicationRecord>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, MedicationRecord entity) {
        // An id of 0 meets the nullif in the query and is stored as NULL, so the row does not get
        // key 0; any other id targets that exact row.
        statement.bindLong(1, entity.getId());
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTime());
        }
        if (entity.getValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getValue());
        }
        if (entity.getDosage() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDosage());
        }
        if (entity.getTag() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getTag());
        }
        if (entity.getRemark() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRemark());
        }
      }

      @Override
      public String createQuery() {
        // OR REPLACE makes a record whose id already exists overwrite that row instead of failing;
        // upsertByDateTagAndType depends on this.
        return "INSERT OR REPLACE INTO `medication_records` (`id`,`userId`,`time`,`value`,`dosage`,`tag`,`remark`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM medication_records WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM medication_records WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByExactTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM medication_records WHERE userId = ? AND time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTimeRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Half-open range: a row at exactly endTime is kept, so back-to-back ranges can be deleted
        // in turn without overlap or gaps.
        final String _query = "DELETE FROM medication_records WHERE userId = ? AND time >= ? AND time < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MedicationRecord record) {
    // Rejects a call made from inside a suspending transaction before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes the stored row id back into the caller's record, so a record inserted with id 0
      // afterwards holds the key it was given.
      record.setId(__insertionAdapterOfMedicationRecord.insertAndReturnId(record));
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<MedicationRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike insert, the ids assigned here are not written back into the records in the list.
      __insertionAdapterOfMedicationRecord.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MedicationRecord record) {
    // Only the id is used; the other fields are ignored, and an id with no row deletes nothing.
    deleteById(record.getId());
  }

  @Override
  public LiveData<List<MedicationRecord>> getAllRecordsByUser(final String userId) {
    final String _sql = "SELECT * FROM medication_records WHERE userId = ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    // The query reruns whenever medication_records is invalidated, so the bound statement is kept
    // across reruns and released only when the callable is finalized.
    return __db.getInvalidationTracker().createLiveData(new String[] {"medication_records"}, false, new Callable<List<MedicationRecord>>() {
      @Override
      public List<MedicationRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The cursor count sizes the list; no matching rows gives an empty list, never null.
          final List<MedicationRecord> _result = new ArrayList<MedicationRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<MedicationRecord> getAllRecordsSyncByUser(final String userId) {
    final String _sql = "SELECT * FROM medication_records WHERE userId = ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    // Blocks the calling thread until all rows are read, unlike the LiveData variant above.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MedicationRecord> _result = new ArrayList<MedicationRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      // Released only after the cursor is closed, since the statement returns to a pool for reuse.
      _statement.release();
    }
  }

  @Override
  public List<MedicationRecord> getRecordsByDateAndUser(final String userId, final String date) {
    // substr(time, 1, 10) takes the first ten characters of time, so date must equal that prefix
    // exactly; whatever follows in time is ignored.
    final String _sql = "SELECT * FROM medication_records WHERE userId = ? AND substr(time, 1, 10) = ? ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MedicationRecord> _result = new ArrayList<MedicationRecord>(_cursor.getCount());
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
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The id is bound as an integer, so there is no null case here.
    _stmt.bindLong(_argIndex, id);
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        // Deleting nothing is not an error; the number of removed rows is discarded.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // In the outer finally so the statement is returned even when the transaction throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAllByUser(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByUser.acquire();
    int _argIndex = 1;
    // A null userId binds NULL, and userId = NULL matches no row in SQL, so nothing is deleted.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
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
      __preparedStmtOfDeleteAllByUser.release(_stmt);
    }
  }

  @Override
  public List<MedicationRecord> getRecordsByTimeRange(final String userId, final String startTime, final String endTime) {
    // Both bounds are inclusive here, unlike deleteByTimeRange where endTime is excluded.
    final String _sql = "SELECT * FROM medication_records WHERE userId = ? AND time >= ? AND time <= ? ORDER BY time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    if (startTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTime);
    }
    _argIndex++;
    if (endTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endTime);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MedicationRecord> _result = new ArrayList<MedicationRecord>(_cursor.getCount());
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
  public void deleteByExactTime(final String userId, final String time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByExactTime.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex++;
    // Needs an exact string match on time; the same moment written in another format deletes
    // nothing.
    if (time == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, time);
    }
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
      __preparedStmtOfDeleteByExactTime.release(_stmt);
    }
  }

  @Override
  public void deleteByTimeRange(final String userId, final String startTime, final String endTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTimeRange.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex++;
    if (startTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, startTime);
    }
    _argIndex++;
    if (endTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, endTime);
    }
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
      __preparedStmtOfDeleteByTimeRange.release(_stmt);
    }
  }

  @Override
  public List<MedicationRecord> getAllRecords() {
    // No user filter: returns the rows of every user, greatest time first.
    final String _sql = "SELECT * FROM medication_records ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MedicationRecord> _result = new ArrayList<MedicationRecord>(_cursor.getCount());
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
  public Long findIdByDateTagAndType(final String userId, final String dateKey, final String tag, final String type) {
    // The type is matched against remark, where upsertByDateTagAndType stores it; if several rows
    // match, the one with the greatest time wins.
    final String _sql = "SELECT id FROM medication_records WHERE userId = ? AND substr(time, 1, 10) = ? AND tag = ? AND remark = ? ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    if (dateKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateKey);
    }
    _argIndex++;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    _argIndex++;
    // Binding NULL makes that = comparison false, so a null userId, dateKey, tag or type always
    // yields null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // An empty cursor or a NULL id gives null instead of 0, so callers can tell a missing row
      // from a real key.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getLong(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void upsertByDateTagAndType(final String userId, final String dateKey, final String tag,
      final String type, final long editingId, final MedicationRecord record) {
    // The lookup and the insert commit together or not at all; the nested begin and end inside
    // insert join this transaction.
    __db.beginTransaction();
    try {
      // The record being edited keeps its own row; otherwise the user's row of the same day,
      // period tag and type (kept in remark) is replaced, so a day holds one row per period.
      Long _existingId = editingId != 0 ? Long.valueOf(editingId) : findIdByDateTagAndType(userId, dateKey, tag, type);
      // When nothing is found, the record keeps the id it already had; an id of 0 then inserts a
      // new row.
      if (_existingId != null) {
        record.setId(_existingId);
      }
      // userId and remark are overwritten from the arguments so the stored row matches the lookup
      // keys; dateKey is not written, so a later lookup finds this row only if its own time begins
      // with dateKey.
      record.setUserId(userId);
      record.setRemark(type);
      // insert also writes the final id back into record, which the caller can read afterwards.
      insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Column indexes are looked up by name for each row and throw if a column is absent, so this
  // suits only queries that select all seven columns; findIdByDateTagAndType reads its single
  // column directly instead.
  private MedicationRecord __entityCursorConverter(final Cursor cursor) {
    final MedicationRecord _entity = new MedicationRecord();
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
    final int _cursorIndexOfDosage = CursorUtil.getColumnIndexOrThrow(cursor, "dosage");
    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(cursor, "remark");
    // id is read with no null check, while each text column below maps NULL to null.
    _entity.setId(cursor.getLong(_cursorIndexOfId));
    final String _tmpUserId;
    if (cursor.isNull(_cursorIndexOfUserId)) {
      _tmpUserId = null;
    } else {
      _tmpUserId = cursor.getString(_cursorIndexOfUserId);
    }
    _entity.setUserId(_tmpUserId);
    final String _tmpTime;
    if (cursor.isNull(_cursorIndexOfTime)) {
      _tmpTime = null;
    } else {
      _tmpTime = cursor.getString(_cursorIndexOfTime);
    }
    _entity.setTime(_tmpTime);
    final String _tmpValue;
    if (cursor.isNull(_cursorIndexOfValue)) {
      _tmpValue = null;
    } else {
      _tmpValue = cursor.getString(_cursorIndexOfValue);
    }
    _entity.setValue(_tmpValue);
    final String _tmpDosage;
    if (cursor.isNull(_cursorIndexOfDosage)) {
      _tmpDosage = null;
    } else {
      _tmpDosage = cursor.getString(_cursorIndexOfDosage);
    }
    _entity.setDosage(_tmpDosage);
    final String _tmpTag;
    if (cursor.isNull(_cursorIndexOfTag)) {
      _tmpTag = null;
    } else {
      _tmpTag = cursor.getString(_cursorIndexOfTag);
    }
    _entity.setTag(_tmpTag);
    final String _tmpRemark;
    if (cursor.isNull(_cursorIndexOfRemark)) {
      _tmpRemark = null;
    } else {
      _tmpRemark = cursor.getString(_cursorIndexOfRemark);
    }
    _entity.setRemark(_tmpRemark);
    return _entity;
  }

  /**
   * These tables use no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
