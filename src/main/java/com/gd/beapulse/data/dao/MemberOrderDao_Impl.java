/*
 * Stores and reads membership order rows in the member_orders table through the RoomDatabase
 * handed to the constructor. Every write runs inside its own transaction: insert goes through an
 * insertion adapter that binds all twelve columns, while updateStatus and closePending borrow a
 * shared precompiled UPDATE, bind their arguments, execute it and hand it back. The three reads
 * build a one-off query, bind the key, walk a cursor and copy each column into a fresh
 * MemberOrderEntity. They return null or an empty list when nothing matches. The adapter and both
 * shared statements are created once per instance and reused across calls.
 */
package com.gd.beapulse.data.dao;

import android.database.Cursor;

import com.gd.beapulse.data.entity.MemberOrderEntity;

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

public final class MemberOrderDao_Impl implements MemberOrderDao {
  /**
   * Database that every statement here runs against, and the owner of the transaction that wraps
   * each write.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor. It turns one MemberOrderEntity into one INSERT OR REPLACE row.
   */
  private final EntityInsertionAdapter<MemberOrderEntity> __insertionAdapterOfMemberOrderEntity;

  /**
   * Reusable compiled UPDATE for updateStatus. Each acquire must be paired with a release so that
   * later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Follows the same acquire and release contract as the status statement, for closePending.
   */
  private final SharedSQLiteStatement __preparedStmtOfClosePending;

  public MemberOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMemberOrderEntity = new EntityInsertionAdapter<MemberOrderEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, MemberOrderEntity entity) {
        // Positions 1 to 12 follow the column list in createQuery exactly; reordering either side
        // shifts values into the wrong columns. Nullable strings go through bindNull, because the
        // platform statement's bindString rejects a null value.
        statement.bindLong(1, entity.getId());
        if (entity.getOrderNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOrderNo());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserId());
        }
        if (entity.getPlanType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPlanType());
        }
        statement.bindLong(5, entity.getDurationDays());
        statement.bindLong(6, entity.getAmountCent());
        if (entity.getPayChannel() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPayChannel());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStatus());
        }
        if (entity.getPrepayId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPrepayId());
        }
        if (entity.getTransactionId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTransactionId());
        }
        statement.bindLong(11, entity.getCreateTime());
        statement.bindLong(12, entity.getPayTime());
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new entity is never stored under a literal
        // 0. A nonzero id such as 42 is kept as is. OR REPLACE then deletes any existing row that
        // clashes with 42, or with another unique constraint, before inserting.
        return "INSERT OR REPLACE INTO `member_orders` (`id`,`orderNo`,`userId`,`planType`,`durationDays`,`amountCent`,`payChannel`,`status`,`prepayId`,`transactionId`,`createTime`,`payTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are bound in the order status, transactionId, payTime, orderNo, and
        // updateStatus must keep that order. Every row carrying the given orderNo is updated, not
        // only the first.
        final String _query = "UPDATE member_orders SET status = ?, transactionId = ?, payTime = ? WHERE orderNo = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClosePending = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows that are still 'pending' for the user change; rows in any other status are
        // left as they are.
        final String _query = "UPDATE member_orders SET status = 'closed' WHERE userId = ? AND status = 'pending'";
        return _query;
      }
    };
  }

  /**
   * Wraps the single insert in a transaction. If binding or execution throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the write back.
   */
  @Override
  public void insert(final MemberOrderEntity order) {
    // Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMemberOrderEntity.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets status, transactionId and payTime together on each row matching orderNo. A null status or
   * transactionId is written as NULL. A null orderNo binds NULL, and because orderNo = NULL is
   * never true in SQL, nothing is updated.
   */
  @Override
  public void updateStatus(final String orderNo, final String status, final String transactionId,
      final long payTime) {
    __db.assertNotSuspendingTransaction();
    // Borrowed before the try, so the outer finally always has a statement to release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (transactionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, transactionId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, payTime);
    _argIndex = 4;
    if (orderNo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, orderNo);
    }
    // The inner try commits only when executeUpdateDelete returns normally, and the outer finally
    // returns the statement even if the transaction fails. The affected-row count is discarded, so
    // callers cannot tell whether orderNo matched anything.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  /**
   * Closes all of the user's pending orders in one statement. For example, a user with two pending
   * rows and one row in another status ends with two closed rows, and the third row is unchanged.
   * A null userId matches no rows.
   */
  @Override
  public void closePending(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClosePending.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // Uses the same acquire, transact, release order as updateStatus, for the same rollback and
    // reuse reasons.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClosePending.release(_stmt);
    }
  }

  /**
   * Returns a row whose orderNo matches, or null when none does or when orderNo is null. If
   * several rows share an orderNo, LIMIT 1 with no ORDER BY leaves unspecified which one comes
   * back.
   */
  @Override
  public MemberOrderEntity getByOrderNo(final String orderNo) {
    final String _sql = "SELECT * FROM member_orders WHERE orderNo = ? LIMIT 1";
    // The pooled query object is sized for one argument and released in the finally, after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderNo);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. A missing column throws
      // here instead of yielding a half-filled entity.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "planType");
      final int _cursorIndexOfDurationDays = CursorUtil.getColumnIndexOrThrow(_cursor, "durationDays");
      final int _cursorIndexOfAmountCent = CursorUtil.getColumnIndexOrThrow(_cursor, "amountCent");
      final int _cursorIndexOfPayChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "payChannel");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPrepayId = CursorUtil.getColumnIndexOrThrow(_cursor, "prepayId");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "payTime");
      final MemberOrderEntity _result;
      // Only the first row is read; LIMIT 1 guarantees there is at most one.
      if (_cursor.moveToFirst()) {
        _result = new MemberOrderEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpOrderNo;
        // Each nullable text column is tested with isNull first, so an SQL NULL becomes a Java
        // null on the entity.
        if (_cursor.isNull(_cursorIndexOfOrderNo)) {
          _tmpOrderNo = null;
        } else {
          _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
        }
        _result.setOrderNo(_tmpOrderNo);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpPlanType;
        if (_cursor.isNull(_cursorIndexOfPlanType)) {
          _tmpPlanType = null;
        } else {
          _tmpPlanType = _cursor.getString(_cursorIndexOfPlanType);
        }
        _result.setPlanType(_tmpPlanType);
        _result.setDurationDays(_cursor.getInt(_cursorIndexOfDurationDays));
        _result.setAmountCent(_cursor.getLong(_cursorIndexOfAmountCent));
        final String _tmpPayChannel;
        if (_cursor.isNull(_cursorIndexOfPayChannel)) {
          _tmpPayChannel = null;
        } else {
          _tmpPayChannel = _cursor.getString(_cursorIndexOfPayChannel);
        }
        _result.setPayChannel(_tmpPayChannel);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpPrepayId;
        if (_cursor.isNull(_cursorIndexOfPrepayId)) {
          _tmpPrepayId = null;
        } else {
          _tmpPrepayId = _cursor.getString(_cursorIndexOfPrepayId);
        }
        _result.setPrepayId(_tmpPrepayId);
        final String _tmpTransactionId;
        if (_cursor.isNull(_cursorIndexOfTransactionId)) {
          _tmpTransactionId = null;
        } else {
          _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
        }
        _result.setTransactionId(_tmpTransactionId);
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setPayTime(_cursor.getLong(_cursorIndexOfPayTime));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, on both the return path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Picks the user's pending order with the highest createTime. For example, pending rows created
   * at 100 and 250 yield the one at 250. Returns null when the user has no pending row, and rows
   * with equal createTime come back in no fixed order.
   */
  @Override
  public MemberOrderEntity getLatestPending(final String userId) {
    final String _sql = "SELECT * FROM member_orders WHERE userId = ? AND status = 'pending' ORDER BY createTime DESC LIMIT 1";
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
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "planType");
      final int _cursorIndexOfDurationDays = CursorUtil.getColumnIndexOrThrow(_cursor, "durationDays");
      final int _cursorIndexOfAmountCent = CursorUtil.getColumnIndexOrThrow(_cursor, "amountCent");
      final int _cursorIndexOfPayChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "payChannel");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPrepayId = CursorUtil.getColumnIndexOrThrow(_cursor, "prepayId");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "payTime");
      final MemberOrderEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new MemberOrderEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpOrderNo;
        if (_cursor.isNull(_cursorIndexOfOrderNo)) {
          _tmpOrderNo = null;
        } else {
          _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
        }
        _result.setOrderNo(_tmpOrderNo);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpPlanType;
        if (_cursor.isNull(_cursorIndexOfPlanType)) {
          _tmpPlanType = null;
        } else {
          _tmpPlanType = _cursor.getString(_cursorIndexOfPlanType);
        }
        _result.setPlanType(_tmpPlanType);
        _result.setDurationDays(_cursor.getInt(_cursorIndexOfDurationDays));
        _result.setAmountCent(_cursor.getLong(_cursorIndexOfAmountCent));
        final String _tmpPayChannel;
        if (_cursor.isNull(_cursorIndexOfPayChannel)) {
          _tmpPayChannel = null;
        } else {
          _tmpPayChannel = _cursor.getString(_cursorIndexOfPayChannel);
        }
        _result.setPayChannel(_tmpPayChannel);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpPrepayId;
        if (_cursor.isNull(_cursorIndexOfPrepayId)) {
          _tmpPrepayId = null;
        } else {
          _tmpPrepayId = _cursor.getString(_cursorIndexOfPrepayId);
        }
        _result.setPrepayId(_tmpPrepayId);
        final String _tmpTransactionId;
        if (_cursor.isNull(_cursorIndexOfTransactionId)) {
          _tmpTransactionId = null;
        } else {
          _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
        }
        _result.setTransactionId(_tmpTransactionId);
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setPayTime(_cursor.getLong(_cursorIndexOfPayTime));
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
   * Lists every order of the user in any status, newest createTime first. Returns an empty list,
   * not null, when nothing matches or userId is null.
   */
  @Override
  public List<MemberOrderEntity> getOrdersByUser(final String userId) {
    final String _sql = "SELECT * FROM member_orders WHERE userId = ? ORDER BY createTime DESC";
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
      final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNo");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPlanType = CursorUtil.getColumnIndexOrThrow(_cursor, "planType");
      final int _cursorIndexOfDurationDays = CursorUtil.getColumnIndexOrThrow(_cursor, "durationDays");
      final int _cursorIndexOfAmountCent = CursorUtil.getColumnIndexOrThrow(_cursor, "amountCent");
      final int _cursorIndexOfPayChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "payChannel");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPrepayId = CursorUtil.getColumnIndexOrThrow(_cursor, "prepayId");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "payTime");
      // Presized to the cursor's row count, so adding rows never grows the list.
      final List<MemberOrderEntity> _result = new ArrayList<MemberOrderEntity>(_cursor.getCount());
      // Starting before the first row, moveToNext visits each row exactly once. A new entity per
      // pass means no object is shared between list items.
      while (_cursor.moveToNext()) {
        final MemberOrderEntity _item;
        _item = new MemberOrderEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpOrderNo;
        if (_cursor.isNull(_cursorIndexOfOrderNo)) {
          _tmpOrderNo = null;
        } else {
          _tmpOrderNo = _cursor.getString(_cursorIndexOfOrderNo);
        }
        _item.setOrderNo(_tmpOrderNo);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpPlanType;
        if (_cursor.isNull(_cursorIndexOfPlanType)) {
          _tmpPlanType = null;
        } else {
          _tmpPlanType = _cursor.getString(_cursorIndexOfPlanType);
        }
        _item.setPlanType(_tmpPlanType);
        _item.setDurationDays(_cursor.getInt(_cursorIndexOfDurationDays));
        _item.setAmountCent(_cursor.getLong(_cursorIndexOfAmountCent));
        final String _tmpPayChannel;
        if (_cursor.isNull(_cursorIndexOfPayChannel)) {
          _tmpPayChannel = null;
        } else {
          _tmpPayChannel = _cursor.getString(_cursorIndexOfPayChannel);
        }
        _item.setPayChannel(_tmpPayChannel);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpPrepayId;
        if (_cursor.isNull(_cursorIndexOfPrepayId)) {
          _tmpPrepayId = null;
        } else {
          _tmpPrepayId = _cursor.getString(_cursorIndexOfPrepayId);
        }
        _item.setPrepayId(_tmpPrepayId);
        final String _tmpTransactionId;
        if (_cursor.isNull(_cursorIndexOfTransactionId)) {
          _tmpTransactionId = null;
        } else {
          _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
        }
        _item.setTransactionId(_tmpTransactionId);
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setPayTime(_cursor.getLong(_cursorIndexOfPayTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps directly to a string or a number, so no type
   * converters are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
