/*
 * Records connection sessions as ConnectionEntity rows that hold an id, a start time, a finish
 * time and a byte count. A row whose finishedAt is -1 counts as active: getActiveConnection reads
 * the first such row and clearActiveConnections deletes all of them. Inserts come in a suspending
 * form and a blocking Legacy form, and both share one insertion adapter and return the row id. The
 * two Legacy update methods run UsageDao's own bodies inside a transaction. Each query holds a
 * pooled RoomSQLiteQuery that is released once its cursor is closed.
 */
package com.valtavo.freevpnmaster.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valtavo.freevpnmaster.data.database.entities.ConnectionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UsageDao_Impl extends UsageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConnectionEntity> __insertionAdapterOfConnectionEntity;

  // One compiled DELETE is reused across calls, so every acquire must be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfClearActiveConnections;

  public UsageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConnectionEntity = new EntityInsertionAdapter<ConnectionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 to SQLite as NULL. For example, id 0 binds NULL, while id
        // 7 binds 7 and replaces any conflicting row through OR REPLACE.
        return "INSERT OR REPLACE INTO `ConnectionEntity` (`id`,`startedAt`,`finishedAt`,`bytes`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ConnectionEntity entity) {
        // The bind order matches the column list: id, startedAt, finishedAt, bytes.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getStartedAt());
        statement.bindLong(3, entity.getFinishedAt());
        statement.bindLong(4, entity.getBytes());
      }
    };
    this.__preparedStmtOfClearActiveConnections = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ConnectionEntity WHERE finishedAt = -1";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ConnectionEntity data,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the id of the written row, so a caller that passed id 0 learns
          // the id that was actually stored.
          final long _result = __insertionAdapterOfConnectionEntity.insertAndReturnId(data);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public long insertLegacy(final ConnectionEntity data) {
    // This blocking form refuses to run inside a suspending transaction and then wraps the insert
    // in its own transaction, which rolls back if the insert throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfConnectionEntity.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFinishedAtLegacy(final ConnectionEntity entity, final long finished) {
    // UsageDao's own update logic runs inside this transaction. If it throws, the success flag is
    // never set and its writes roll back.
    __db.beginTransaction();
    try {
      super.updateFinishedAtLegacy(entity, finished);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBytesLegacy(final ConnectionEntity entity, final long bytes) {
    // This follows the same pattern as updateFinishedAtLegacy, with the superclass body committed
    // only on normal return.
    __db.beginTransaction();
    try {
      super.updateBytesLegacy(entity, bytes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearActiveConnections() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after
    // endTransaction in finally, so the shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearActiveConnections.acquire();
    __db.beginTransaction();
    try {
      // This removes every row still marked active with finishedAt -1, however many there are, and
      // leaves finished rows untouched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearActiveConnections.release(_stmt);
    }
  }

  @Override
  public Object getAll(final Continuation<? super List<ConnectionEntity>> $completion) {
    final String _sql = "SELECT * FROM ConnectionEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<List<ConnectionEntity>>() {
      @Override
      @NonNull
      public List<ConnectionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
          final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
          final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
          // Capacity is preset to the row count so the list does not grow while it fills.
          final List<ConnectionEntity> _result = new ArrayList<ConnectionEntity>(_cursor.getCount());
          // moveToNext starts before the first row and visits each row once, so an empty table
          // yields an empty list, not null.
          while (_cursor.moveToNext()) {
            final ConnectionEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final long _tmpFinishedAt;
            _tmpFinishedAt = _cursor.getLong(_cursorIndexOfFinishedAt);
            final long _tmpBytes;
            _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
            _item = new ConnectionEntity(_tmpId,_tmpStartedAt,_tmpFinishedAt,_tmpBytes);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getActiveConnection(final Continuation<? super ConnectionEntity> $completion) {
    // Several rows can have finishedAt -1, but only the first one the cursor returns is mapped.
    // With no match the result is null.
    final String _sql = "SELECT * FROM ConnectionEntity WHERE finishedAt = -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<ConnectionEntity>() {
      @Override
      @Nullable
      public ConnectionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startedAt");
          final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedAt");
          final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
          final ConnectionEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final long _tmpFinishedAt;
            _tmpFinishedAt = _cursor.getLong(_cursorIndexOfFinishedAt);
            final long _tmpBytes;
            _tmpBytes = _cursor.getLong(_cursorIndexOfBytes);
            _result = new ConnectionEntity(_tmpId,_tmpStartedAt,_tmpFinishedAt,_tmpBytes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
