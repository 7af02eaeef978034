/*
 * Implements ServerDao over ServerEntity rows. selectServer and unlockServer share executeUpdate,
 * which binds the id into a reusable SharedSQLiteStatement and runs it in a transaction.
 * insertNewServers merges a fetched list in one transaction. It first updates rows that already
 * exist with the fetched fields, then inserts the rest with INSERT OR IGNORE, so stored selection
 * and unlock flags survive a refresh. The two observe methods return Flows that Room runs again
 * whenever ServerEntity changes, and they map rows through readServer.
 */
package com.valtavo.freevpnmaster.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valtavo.freevpnmaster.data.database.entities.ServerEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServerDao_Impl implements ServerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ServerEntity> __insertionAdapterOfServerEntity;

  // This adapter is used only by insertNewServers, where it runs before the insert adapter.
  private final EntityDeletionOrUpdateAdapter<ServerEntity> __updateAdapterOfServerEntity;

  // The statement is compiled once and handed out through acquire and release. Its single
  // parameter is the server id.
  private final SharedSQLiteStatement __preparedStmtOfSelectServer;

  private final SharedSQLiteStatement __preparedStmtOfUnlockServer;

  public ServerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServerEntity = new EntityInsertionAdapter<ServerEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A server already stored is left to the update below, so it keeps its flags.
        return "INSERT OR IGNORE INTO `ServerEntity` (`id`,`title`,`isFastServer`,`icon`,`configId`,`isLastSelected`,`signal`,`isUnlocked`,`isPremium`,`cachedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ServerEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        // Booleans are stored as 1 or 0, and readServer turns any nonzero value back into true.
        statement.bindLong(3, entity.isFastServer() ? 1 : 0);
        statement.bindString(4, entity.getIcon());
        statement.bindLong(5, entity.getConfigId());
        // Only a new row stores the fetched entity's own isLastSelected and isUnlocked. For an id
        // that is already stored, OR IGNORE drops the whole insert.
        statement.bindLong(6, entity.isLastSelected() ? 1 : 0);
        statement.bindLong(7, entity.getSignal());
        statement.bindLong(8, entity.isUnlocked() ? 1 : 0);
        statement.bindLong(9, entity.isPremium() ? 1 : 0);
        statement.bindLong(10, entity.getCachedAt());
      }
    };
    this.__updateAdapterOfServerEntity = new EntityDeletionOrUpdateAdapter<ServerEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Takes the fetched fields but keeps isLastSelected and isUnlocked.
        return "UPDATE `ServerEntity` SET `title` = ?,`isFastServer` = ?,`icon` = ?,`configId` = ?,`signal` = ?,`isPremium` = ?,`cachedAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ServerEntity entity) {
        statement.bindString(1, entity.getTitle());
        statement.bindLong(2, entity.isFastServer() ? 1 : 0);
        statement.bindString(3, entity.getIcon());
        statement.bindLong(4, entity.getConfigId());
        statement.bindLong(5, entity.getSignal());
        statement.bindLong(6, entity.isPremium() ? 1 : 0);
        statement.bindLong(7, entity.getCachedAt());
        // The id is bound last because it fills the WHERE placeholder, after the seven SET values.
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfSelectServer = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // (id = ?) is 1 for the matching row and 0 for every other row, so one statement sets the
        // flag and clears it everywhere else. With id 3, row 3 gets 1 and rows 1, 2 and 4 get 0.
        // An id that matches no row clears the flag on all rows.
        return "UPDATE ServerEntity SET isLastSelected = (id = ?)";
      }
    };
    this.__preparedStmtOfUnlockServer = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An unknown id updates nothing and raises no error. Nothing in this DAO sets isUnlocked
        // back to 0.
        return "UPDATE ServerEntity SET isUnlocked = 1 WHERE id = ?";
      }
    };
  }

  @Override
  public Object selectServer(final long id, final Continuation<? super Unit> $completion) {
    return executeUpdate(__preparedStmtOfSelectServer, id, $completion);
  }

  @Override
  public Object unlockServer(final long id, final Continuation<? super Unit> $completion) {
    return executeUpdate(__preparedStmtOfUnlockServer, id, $completion);
  }

  private Object executeUpdate(final SharedSQLiteStatement statement, final long id,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement, or a new one while another call holds
        // it. The id is bound as its only parameter.
        final SupportSQLiteStatement _stmt = statement.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Without this mark, endTransaction rolls the update back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing in finally returns the statement even when the update throws.
          statement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insertNewServers(final List<ServerEntity> servers,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The order is update first, then insert. Example: stored ids are 1 and 2 and the
          // fetched ids are 2 and 3. Row 2 takes the new title, icon, signal and so on but keeps
          // its flags, and row 3 is inserted with its fetched flags. Row 1 is neither updated nor
          // deleted.
          __updateAdapterOfServerEntity.handleMultiple(servers);
          __insertionAdapterOfServerEntity.insert(servers);
          // Both steps share one transaction, so a failure in either one rolls back both.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ServerEntity>> observeServers() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ServerEntity", 0);
    // The table list makes Room run the callable again each time ServerEntity is invalidated. That
    // includes writes from selectServer, unlockServer and insertNewServers.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ServerEntity"}, new Callable<List<ServerEntity>>() {
      @Override
      @NonNull
      public List<ServerEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table emits an empty list.
          final List<ServerEntity> _result = new ArrayList<ServerEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readServer(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is reused for every emission, so it is released only when the callable is
        // finalized, not after each run.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<ServerEntity> observeSelectedServer() {
    // If more than one row carries the flag, LIMIT 1 returns whichever row SQLite reads first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ServerEntity WHERE isLastSelected = 1 LIMIT 1", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"ServerEntity"}, new Callable<ServerEntity>() {
      @Override
      @Nullable
      public ServerEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No selected server gives null.
          return _cursor.moveToFirst() ? readServer(_cursor) : null;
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

  // Columns are looked up by name. Boolean columns read true for any nonzero int.
  private static ServerEntity readServer(final Cursor _cursor) {
    return new ServerEntity(
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isFastServer")) != 0,
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "icon")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "configId")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isLastSelected")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "signal")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isUnlocked")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium")) != 0,
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "cachedAt")));
  }
}
