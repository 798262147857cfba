/*
 * Stores and reads weight records through Room. Each write binds its arguments into a reusable
 * prepared statement and runs it in its own transaction. Each read binds userId and any other
 * arguments into a fresh RoomSQLiteQuery and maps each row with __entityCursorConverter.
 * getAllRecordsByUser instead returns LiveData that reruns whenever weight_records changes. Times
 * are strings, so ranges, ordering and "latest" follow string comparison; value is numeric, bound
 * as a double and read back as a float. getLatestByTags builds its SQL on each call because the
 * number of tags varies.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gd.beapulse.data.entity.WeightRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the weight_records table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WeightDao_Impl implements WeightDao {
  // The database every statement, transaction and LiveData query below runs on.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement; insert reads the new row id back, insertAll
  // does not.
  private final EntityInsertionAdapter<WeightRecord> __insertionAdapterOfWeightRecord;

  // Compiled once and reused: every acquire must be paired with a release so later calls can reuse
  // it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByExactTime;

  // Backs deleteByTimeRange; its end bound is exclusive (time < ?), unlike the inclusive end of
  // getRecordsByTimeRange.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTimeRange;

  public WeightDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeightRecord = new EntityInsertionAdapter<WeightRecord>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, WeightRecord entity) {
        // Binding order must match the column list in createQuery: id, userId, time, value, tag,
        // remark.
        statement.bindLong(1, entity.getId());
        // Null strings are bound as SQL NULL explicitly, because bindString does not accept null.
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
        // value is a primitive, so it is always bound and never NULL.
        statement.bindDouble(4, entity.getValue());
        if (entity.getTag() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTag());
        }
        if (entity.getRemark() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRemark());
        }
      }

      @Override
      public String createQuery() {
        // nullif turns id 0 into NULL so the database assigns one; an existing nonzero id is
        // replaced rather than rejected.
        return "INSERT OR REPLACE INTO `weight_records` (`id`,`userId`,`time`,`value`,`tag`,`remark`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM weight_records WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM weight_records WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByExactTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM weight_records WHERE userId = ? AND time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTimeRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM weight_records WHERE userId = ? AND time >= ? AND time < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final WeightRecord record) {
    // Room's guard that throws if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The assigned row id is written back, so a record inserted with id 0 can afterwards be
      // deleted by its id.
      record.setId(__insertionAdapterOfWeightRecord.insertAndReturnId(record));
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<WeightRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list: a failure keeps none of them, and no ids are written
      // back.
      __insertionAdapterOfWeightRecord.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final WeightRecord record) {
    // Only the id counts, so a record that was never inserted (id 0) deletes nothing unless a row
    // has that id.
    deleteById(record.getId());
  }

  @Override
  public LiveData<List<WeightRecord>> getAllRecordsByUser(final String userId) {
    // Newest first, by string order of time.
    final String _sql = "SELECT * FROM weight_records WHERE userId = ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, which userId = ? never matches, so the list is always empty.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    // Room reruns the callable on a background thread each time weight_records is invalidated
    // while observed; false means no wrapping transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"weight_records"}, false, new Callable<List<WeightRecord>>() {
      @Override
      public List<WeightRecord> call() throws Exception {
        // Only the cursor is closed per run; the statement stays bound for the next rerun.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<WeightRecord> _result = new ArrayList<WeightRecord>(_cursor.getCount());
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
        // Released only when the callable is garbage-collected, since any table change before that
        // may rerun it.
        _statement.release();
      }
    });
  }

  @Override
  public List<WeightRecord> getAllRecordsSyncByUser(final String userId) {
    final String _sql = "SELECT * FROM weight_records WHERE userId = ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    // Runs on the calling thread and blocks, so Room rejects it on the main thread unless the
    // database allows main-thread queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<WeightRecord> _result = new ArrayList<WeightRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      // Cursor and statement are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WeightRecord> getRecordsByDateAndUser(final String userId, final String date) {
    // A row matches when the first ten characters of its time equal date; a date argument longer
    // than ten characters never matches. Oldest first within the day.
    final String _sql = "SELECT * FROM weight_records WHERE userId = ? AND substr(time, 1, 10) = ? ORDER BY time ASC";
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
      final List<WeightRecord> _result = new ArrayList<WeightRecord>(_cursor.getCount());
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
    // Takes the shared statement; the outer finally returns it whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex++;
    try {
      // beginTransaction is inside the outer try, so a failure to start still releases the
      // statement.
      __db.beginTransaction();
      try {
        // The removed-row count is ignored, so deleting an unknown id is a silent no-op.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAllByUser(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByUser.acquire();
    int _argIndex = 1;
    // A null userId matches no row, so nothing is deleted.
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
  public List<WeightRecord> getRecordsByTimeRange(final String userId, final String startTime, final String endTime) {
    // Both ends are inclusive string comparisons: a record whose time equals endTime is returned,
    // and a null bound returns nothing.
    final String _sql = "SELECT * FROM weight_records WHERE userId = ? AND time >= ? AND time <= ? ORDER BY time ASC";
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
      final List<WeightRecord> _result = new ArrayList<WeightRecord>(_cursor.getCount());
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
    if (time == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, time);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        // Every row of this user with exactly this time string goes, which may be more than one.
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
    // Takes the shared range statement; release in the outer finally hands it back on every path.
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
        // Half-open range: deleting from the start of one period to the start of the next removes
        // that period exactly, so back-to-back ranges never delete a row twice.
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
  public WeightRecord getLatestByUser(final String userId) {
    // Newest by string order of time; if two records share that time, either may come back.
    final String _sql = "SELECT * FROM weight_records WHERE userId = ? ORDER BY time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final WeightRecord _result;
      // moveToFirst is false when the user has no records, giving null.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter(_cursor);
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
  public WeightRecord getLatestByTags(final String userId, final String... tags) {
    // The SQL is assembled per call because the IN list needs one placeholder per tag.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM weight_records WHERE userId = ? AND tag IN (");
    // tags.length throws NullPointerException if the array itself is null.
    final int _inputSize = tags.length;
    // Two tags give "tag IN (?,?)"; the placeholder count must equal the number of tag bindings
    // below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY time DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // userId takes slot 1 and the tags fill slots 2 onward; two tags need 3 arguments in all.
    final int _argCount = 1 + tags.length;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    for (String _item : tags) {
      // A null tag binds NULL, which never equals anything under IN, so it matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final WeightRecord _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and statement are released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Maps the cursor's current row by column name; a missing column throws, and only the string
  // columns are checked with isNull.
  private WeightRecord __entityCursorConverter(final Cursor cursor) {
    final WeightRecord _entity = new WeightRecord();
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "value");
    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(cursor, "remark");
    // id is read with getLong and not null-checked, unlike the string columns.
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
    _entity.setValue(cursor.getFloat(_cursorIndexOfValue));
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
