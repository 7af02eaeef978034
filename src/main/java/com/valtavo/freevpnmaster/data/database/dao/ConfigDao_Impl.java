/*
 * Stores and reads ConfigEntity rows through suspend calls that run on CoroutinesRoom.execute. The
 * write opens an explicit transaction and returns the new row id. The two reads acquire a pooled
 * RoomSQLiteQuery and bind it before the callable runs, then release it in finally together with
 * the cursor. Both reads map rows through readConfig, so it is the one place where columns become
 * a ConfigEntity.
 */
package com.valtavo.freevpnmaster.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valtavo.freevpnmaster.data.database.entities.ConfigEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigDao_Impl implements ConfigDao {
  private final RoomDatabase __db;

  // Built once per DAO, it holds the INSERT statement and binds an entity's six fields in the
  // order of the query's columns.
  private final EntityInsertionAdapter<ConfigEntity> __insertionAdapterOfConfigEntity;

  public ConfigDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigEntity = new EntityInsertionAdapter<ConfigEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Because of OR REPLACE, inserting an id that is already stored drops the old row and
        // writes the new one. A refetched config therefore overwrites username, password, content
        // and cachedAt.
        return "INSERT OR REPLACE INTO `ConfigEntity` (`id`,`serverId`,`username`,`password`,`content`,`cachedAt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ConfigEntity entity) {
        // Bind indexes start at 1 and must follow the column list of the query above.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getServerId());
        statement.bindString(3, entity.getUsername());
        statement.bindString(4, entity.getPassword());
        statement.bindString(5, entity.getContent());
        statement.bindLong(6, entity.getCachedAt());
      }
    };
  }

  @Override
  public Object insert(final ConfigEntity config, final Continuation<? super Long> $completion) {
    // The true argument marks this as a write in a transaction. The coroutine resumes with the
    // value the callable returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the SQLite row id of the written row, and insert resumes with
          // that id.
          final long _result = __insertionAdapterOfConfigEntity.insertAndReturnId(config);
          // Without this mark, endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getById(final long id, final Continuation<? super ConfigEntity> $completion) {
    // The statement is taken from Room's shared pool and bound here, before the callable runs. The
    // finally below releases it once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ConfigEntity WHERE id = ?", 1);
    _statement.bindLong(1, id);
    return CoroutinesRoom.execute(__db, false, new Callable<ConfigEntity>() {
      @Override
      @Nullable
      public ConfigEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A config not fetched yet gives null.
          return _cursor.moveToFirst() ? readConfig(_cursor) : null;
        } finally {
          // The cursor is closed first and the statement released after it. Both happen even when
          // readConfig throws on a missing column.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<ConfigEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ConfigEntity", 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<ConfigEntity>>() {
      @Override
      @NonNull
      public List<ConfigEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the row count up front. An empty table yields an empty list, not
          // null.
          final List<ConfigEntity> _result = new ArrayList<ConfigEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readConfig(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Each column is looked up by name, so the mapping doesn't depend on the column order of SELECT
  // *. A missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
  private static ConfigEntity readConfig(final Cursor _cursor) {
    return new ConfigEntity(
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "serverId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "username")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "password")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "content")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "cachedAt")));
  }
}
