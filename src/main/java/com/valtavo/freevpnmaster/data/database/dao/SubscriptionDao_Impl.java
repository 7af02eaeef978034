/*
 * Stores and reads one subscription status row through Room. Writes go through an insertion
 * adapter that turns the status into text with Converters and replaces any row with the same id.
 * queryStatus reads row id 1 and turns the text back into a SubscriptionStatus. getStatus,
 * getStatusSync and insert run the bodies from SubscriptionDao.DefaultImpls inside a database
 * transaction, so the database work they do commits or rolls back as one unit.
 */
package com.valtavo.freevpnmaster.data.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telbenor.models.SubscriptionStatus;
import com.valtavo.freevpnmaster.data.database.Converters;
import com.valtavo.freevpnmaster.data.database.entities.SubscriptionStatusEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubscriptionDao_Impl implements SubscriptionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubscriptionStatusEntity> __insertionAdapterOfSubscriptionStatusEntity;

  // One Converters instance serves both bind and queryStatus, so the text written and the text
  // parsed go through the same mapping.
  private final Converters __converters = new Converters();

  public SubscriptionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a write whose id already exists overwrite that row instead of
    // failing, so repeated writes with one id leave a single row.
    this.__insertionAdapterOfSubscriptionStatusEntity = new EntityInsertionAdapter<SubscriptionStatusEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SubscriptionStatusEntity` (`id`,`status`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SubscriptionStatusEntity entity) {
        // Placeholders are 1-based and follow the column list: 1 is id, 2 is status.
        statement.bindLong(1, entity.getId());
        final String _tmp = __converters.subscriptionStatusToString(entity.getStatus());
        // A null from the converter is bound as SQL NULL, since bindString is never handed a null
        // value.
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }
    };
  }

  @Override
  public Object insertEntity(final SubscriptionStatusEntity entity,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the Callable as transactional work; CoroutinesRoom.execute runs it off
    // the calling coroutine and resumes $completion with Unit when it is done.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if insert returns normally; if insert throws,
        // endTransaction in finally rolls the write back and the exception propagates.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubscriptionStatusEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getStatus(final Continuation<? super SubscriptionStatus> $completion) {
    // withTransaction suspends until the transaction ends; the lambda passes its continuation into
    // the interface default body, so that body runs inside the transaction.
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super SubscriptionStatus>, Object>) (__cont) -> SubscriptionDao.DefaultImpls.getStatus(SubscriptionDao_Impl.this, __cont), $completion);
  }

  @Override
  @Nullable
  public SubscriptionStatus getStatusSync() {
    // This is the blocking counterpart of getStatus, and it runs on the caller's thread; an
    // exception skips the success flag, so the transaction rolls back and the exception reaches
    // the caller.
    __db.beginTransaction();
    try {
      SubscriptionStatus _result = SubscriptionDao.DefaultImpls.getStatusSync(SubscriptionDao_Impl.this);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insert(final SubscriptionStatus status,
      final Continuation<? super Unit> $completion) {
    // As with getStatus, the default insert body runs with the continuation Room supplies inside
    // the transaction.
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>) (__cont) -> SubscriptionDao.DefaultImpls.insert(SubscriptionDao_Impl.this, status, __cont), $completion);
  }

  @Override
  @Nullable
  public SubscriptionStatusEntity queryStatus() {
    // The id is fixed at 1, so rows with any other id are never read here.
    final String _sql = "SELECT * FROM SubscriptionStatusEntity WHERE id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if a suspending transaction is active, which keeps this blocking query out
    // of coroutine transactions.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if the column is absent, rather than returning -1 and
      // failing later in a getter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final SubscriptionStatusEntity _result;
      // An empty result gives null. Only the first row is read.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final SubscriptionStatus _tmpStatus;
        final String _tmp;
        // A NULL status column arrives as null and is passed to the converter unchanged.
        _tmp = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = __converters.stringToSubscriptionStatus(_tmp);
        _result = new SubscriptionStatusEntity(_tmpId, _tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both run in finally, so the cursor closes and the pooled query is returned even when
      // mapping throws. The query must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
