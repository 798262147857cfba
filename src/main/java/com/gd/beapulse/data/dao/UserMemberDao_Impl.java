/*
 * Keeps each user's membership state in user_member through Room. upsert binds a UserMemberEntity
 * into an INSERT OR REPLACE and runs it in its own transaction. getByUser reads at most one row
 * back by userId, maps it with __entityCursorConverter, and returns null when the user has none.
 */
package com.gd.beapulse.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gd.beapulse.data.entity.UserMemberEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the user_member table: one membership row per user.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserMemberDao_Impl implements UserMemberDao {
  private final RoomDatabase __db;

  // Binds id, userId, status, expireTime, trialEndTime, source and updatedAt in the column order
  // of createQuery.
  private final EntityInsertionAdapter<UserMemberEntity> __insertionAdapterOfUserMemberEntity;

  public UserMemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserMemberEntity = new EntityInsertionAdapter<UserMemberEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, UserMemberEntity entity) {
        // Binding order must match the column list in createQuery.
        statement.bindLong(1, entity.getId());
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStatus());
        }
        // expireTime, trialEndTime and updatedAt are primitives, so they are always bound as
        // numbers, never NULL.
        statement.bindLong(4, entity.getExpireTime());
        statement.bindLong(5, entity.getTrialEndTime());
        if (entity.getSource() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSource());
        }
        statement.bindLong(7, entity.getUpdatedAt());
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database assigns one; since upsert calls
        // insert, which returns nothing, the entity's id field is not updated afterwards.
        return "INSERT OR REPLACE INTO `user_member` (`id`,`userId`,`status`,`expireTime`,`trialEndTime`,`source`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public void upsert(final UserMemberEntity member) {
    // userId carries a unique index, so INSERT OR REPLACE swaps out the user's previous row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside the transaction, so a failed write is rolled back by endTransaction.
      __insertionAdapterOfUserMemberEntity.insert(member);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserMemberEntity getByUser(final String userId) {
    // LIMIT 1 returns a single row even if several share the userId.
    final String _sql = "SELECT * FROM user_member WHERE userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId never matches under userId = ?, so getByUser(null) returns null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final UserMemberEntity _result;
      // moveToFirst is false on an empty result, which gives null rather than an exception.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and statement are freed on every path, including a failed mapping.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the current row by column name; the long columns go straight through getLong, and only
  // the string columns get an isNull check.
  private UserMemberEntity __entityCursorConverter(final Cursor cursor) {
    final UserMemberEntity _entity = new UserMemberEntity();
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
    final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(cursor, "expireTime");
    final int _cursorIndexOfTrialEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "trialEndTime");
    final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(cursor, "source");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
    _entity.setId(cursor.getLong(_cursorIndexOfId));
    final String _tmpUserId;
    if (cursor.isNull(_cursorIndexOfUserId)) {
      _tmpUserId = null;
    } else {
      _tmpUserId = cursor.getString(_cursorIndexOfUserId);
    }
    _entity.setUserId(_tmpUserId);
    final String _tmpStatus;
    if (cursor.isNull(_cursorIndexOfStatus)) {
      _tmpStatus = null;
    } else {
      _tmpStatus = cursor.getString(_cursorIndexOfStatus);
    }
    _entity.setStatus(_tmpStatus);
    _entity.setExpireTime(cursor.getLong(_cursorIndexOfExpireTime));
    _entity.setTrialEndTime(cursor.getLong(_cursorIndexOfTrialEndTime));
    final String _tmpSource;
    if (cursor.isNull(_cursorIndexOfSource)) {
      _tmpSource = null;
    } else {
      _tmpSource = cursor.getString(_cursorIndexOfSource);
    }
    _entity.setSource(_tmpSource);
    _entity.setUpdatedAt(cursor.getLong(_cursorIndexOfUpdatedAt));
    return _entity;
  }

  /**
   * These tables use no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
