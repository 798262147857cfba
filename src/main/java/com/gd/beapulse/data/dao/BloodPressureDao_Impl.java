/*
 * Stores and reads blood pressure records per user in blood_pressure_records, and filters every
 * query and most deletes by userId. An insertion adapter and three reusable delete statements are
 * built once in the constructor and shared by all calls, and each write runs in its own
 * transaction. Reads bind their arguments in placeholder order and turn rows into records through
 * one shared __entityCursorConverter. They run on the calling thread, except getAllRecordsByUser,
 * whose LiveData reruns on table changes. Times are text, so date filters, ranges and ordering all
 * rely on every stored time having one consistent format.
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

import com.gd.beapulse.data.entity.BloodPressureRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the blood_pressure_records table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BloodPressureDao_Impl implements BloodPressureDao {
  // Shared database. All transactions and the LiveData invalidation tracker belong to it.
  private final RoomDatabase __db;

  // Reused for every insert. Its bind must fill placeholders 1 to 8 in the column order of its
  // createQuery.
  private final EntityInsertionAdapter<BloodPressureRecord> __insertionAdapterOfBloodPressureRecord;

  // Reusable DELETE by id. It is acquired, bound, run and then released on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reusable DELETE of one user's rows.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByUser;

  // Reusable DELETE matching both a user and an exact time string.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByExactTime;

  public BloodPressureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBloodPressureRecord = new EntityInsertionAdapter<BloodPressureRecord>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, BloodPressureRecord entity) {
        // The id goes to placeholder 1. nullif in the SQL turns an id of 0 into NULL, so a new row
        // gets a fresh key.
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
        // Readings are passed as Strings exactly as the entity holds them. Nothing here parses or
        // validates them.
        if (entity.getSystolic() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSystolic());
        }
        if (entity.getDiastolic() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDiastolic());
        }
        if (entity.getPulse() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPulse());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getStatus());
        }
        if (entity.getTag() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTag());
        }
      }

      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites an existing row with the same id, and a record with id 0 is
        // inserted as a new row.
        return "INSERT OR REPLACE INTO `blood_pressure_records` (`id`,`userId`,`time`,`systolic`,`diastolic`,`pulse`,`status`,`tag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM blood_pressure_records WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM blood_pressure_records WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByExactTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The time text must match exactly, so 'HH:mm' and 'HH:mm:ss' forms of the same moment do
        // not match each other.
        final String _query = "DELETE FROM blood_pressure_records WHERE userId = ? AND time = ?";
        return _query;
      }
    };
  }

  // The row id returned by the adapter is written back into the record, so a record passed with id
  // 0 leaves holding its new key. Inserting the same object again then replaces that row instead
  // of adding another.
  @Override
  public void insert(final BloodPressureRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      record.setId(__insertionAdapterOfBloodPressureRecord.insertAndReturnId(record));
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Ids are not written back here, so records passed with id 0 still hold 0 afterwards. The batch
  // commits or rolls back as one transaction.
  @Override
  public void insertAll(final List<BloodPressureRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBloodPressureRecord.insert(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Only the id is used. A record that was never inserted still has id 0, and since nullif means
  // no stored row has id 0, it matches nothing.
  @Override
  public void delete(final BloodPressureRecord record) {
    deleteById(record.getId());
  }

  // userId is bound once, before the LiveData is created, so every rerun queries the same user. A
  // write to blood_pressure_records by any user triggers a rerun.
  @Override
  public LiveData<List<BloodPressureRecord>> getAllRecordsByUser(final String userId) {
    final String _sql = "SELECT * FROM blood_pressure_records WHERE userId = ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    return __db.getInvalidationTracker().createLiveData(new String[] {"blood_pressure_records"}, false, new Callable<List<BloodPressureRecord>>() {
      @Override
      public List<BloodPressureRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BloodPressureRecord> _result = new ArrayList<BloodPressureRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query holds the bound userId. It is released only when this Callable is
      // collected, because each table change reruns it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs at once on the caller's thread. A null userId binds NULL, and userId = NULL matches no
  // row, so the list is empty.
  @Override
  public List<BloodPressureRecord> getAllRecordsSyncByUser(final String userId) {
    final String _sql = "SELECT * FROM blood_pressure_records WHERE userId = ? ORDER BY time DESC";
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
      final List<BloodPressureRecord> _result = new ArrayList<BloodPressureRecord>(_cursor.getCount());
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
  public List<BloodPressureRecord> getRecordsByDateAndUser(final String userId, final String date) {
    // substr(time, 1, 10) keeps the first ten characters of time, so a stored time yyyy-MM-dd
    // HH:mm matches the date key yyyy-MM-dd of its day. Results within the day run oldest first.
    final String _sql = "SELECT * FROM blood_pressure_records WHERE userId = ? AND substr(time, 1, 10) = ? ORDER BY time ASC";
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
      final List<BloodPressureRecord> _result = new ArrayList<BloodPressureRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The outer finally returns the shared statement even when the delete throws.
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

  // Removes every record of one user and leaves other users' rows. A null userId deletes nothing,
  // since userId = NULL is never true.
  @Override
  public void deleteAllByUser(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByUser.acquire();
    int _argIndex = 1;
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
  public List<BloodPressureRecord> getRecordsByTimeRange(final String userId, final String startTime, final String endTime) {
    // Both bounds are inclusive string comparisons. With end 'yyyy-MM-dd 23:59', a record at
    // exactly 23:59 is kept, but one at '23:59:30' sorts after the bound and is left out.
    final String _sql = "SELECT * FROM blood_pressure_records WHERE userId = ? AND time >= ? AND time <= ? ORDER BY time ASC";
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
      final List<BloodPressureRecord> _result = new ArrayList<BloodPressureRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every row of the user whose time equals the argument is deleted, so two records sharing one
  // time string go together.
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
  public List<BloodPressureRecord> getLatestRecordsByUser(final String userId, final int limit) {
    // Returns the newest rows first, so a limit of 3 over five records gives the three latest. In
    // SQLite a negative limit means no limit, and 0 returns an empty list.
    final String _sql = "SELECT * FROM blood_pressure_records WHERE userId = ? ORDER BY time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, limit);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<BloodPressureRecord> _result = new ArrayList<BloodPressureRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Column indexes are looked up by name for each row, so the SELECT * column order does not
  // matter, but a missing column throws.
  private BloodPressureRecord __entityCursorConverter(final Cursor cursor) {
    final BloodPressureRecord _entity = new BloodPressureRecord();
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
    final int _cursorIndexOfSystolic = CursorUtil.getColumnIndexOrThrow(cursor, "systolic");
    final int _cursorIndexOfDiastolic = CursorUtil.getColumnIndexOrThrow(cursor, "diastolic");
    final int _cursorIndexOfPulse = CursorUtil.getColumnIndexOrThrow(cursor, "pulse");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
    // Only id is read as a number. Every other column is a nullable String checked with isNull
    // first.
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
    final String _tmpSystolic;
    if (cursor.isNull(_cursorIndexOfSystolic)) {
      _tmpSystolic = null;
    } else {
      _tmpSystolic = cursor.getString(_cursorIndexOfSystolic);
    }
    _entity.setSystolic(_tmpSystolic);
    final String _tmpDiastolic;
    if (cursor.isNull(_cursorIndexOfDiastolic)) {
      _tmpDiastolic = null;
    } else {
      _tmpDiastolic = cursor.getString(_cursorIndexOfDiastolic);
    }
    _entity.setDiastolic(_tmpDiastolic);
    final String _tmpPulse;
    if (cursor.isNull(_cursorIndexOfPulse)) {
      _tmpPulse = null;
    } else {
      _tmpPulse = cursor.getString(_cursorIndexOfPulse);
    }
    _entity.setPulse(_tmpPulse);
    final String _tmpStatus;
    if (cursor.isNull(_cursorIndexOfStatus)) {
      _tmpStatus = null;
    } else {
      _tmpStatus = cursor.getString(_cursorIndexOfStatus);
    }
    _entity.setStatus(_tmpStatus);
    final String _tmpTag;
    if (cursor.isNull(_cursorIndexOfTag)) {
      _tmpTag = null;
    } else {
      _tmpTag = cursor.getString(_cursorIndexOfTag);
    }
    _entity.setTag(_tmpTag);
    return _entity;
  }

  /**
   * These tables use no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Empty and immutable, so nothing can be added to it.
    return Collections.emptyList();
  }
}
