/*
 * Implements the Room database over four tables: ServerEntity, ConnectionEntity, ConfigEntity and
 * SubscriptionStatusEntity. createOpenHelper wraps a RoomOpenHelper delegate for schema version 7
 * that creates or drops those tables, forwards lifecycle events to the registered callbacks, and
 * validates each table on disk against the expected columns. The invalidation tracker watches the
 * same four tables, and clearAllTables empties them in one transaction. Each DAO getter builds its
 * implementation the first time it is asked for and returns that same instance afterwards.
 */
package com.valtavo.freevpnmaster.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valtavo.freevpnmaster.data.database.dao.ConfigDao;
import com.valtavo.freevpnmaster.data.database.dao.ConfigDao_Impl;
import com.valtavo.freevpnmaster.data.database.dao.ServerDao;
import com.valtavo.freevpnmaster.data.database.dao.ServerDao_Impl;
import com.valtavo.freevpnmaster.data.database.dao.SubscriptionDao;
import com.valtavo.freevpnmaster.data.database.dao.SubscriptionDao_Impl;
import com.valtavo.freevpnmaster.data.database.dao.UsageDao;
import com.valtavo.freevpnmaster.data.database.dao.UsageDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VPNDatabase_Impl extends VPNDatabase {
  // Volatile so the double-checked locking in the getters publishes a fully built DAO to other
  // threads.
  private volatile ServerDao _serverDao;

  private volatile UsageDao _usageDao;

  private volatile ConfigDao _configDao;

  private volatile SubscriptionDao _subscriptionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed here is compared with the version stored in the file to decide whether
    // migrations run. The first hash after the delegate matches the one createAllTables writes
    // into room_master_table, and Room checks it to detect a changed schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Booleans are stored as INTEGER NOT NULL columns, and id is a plain primary key, so its
        // values come from the caller.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ServerEntity` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `isFastServer` INTEGER NOT NULL, `icon` TEXT NOT NULL, `configId` INTEGER NOT NULL, `isLastSelected` INTEGER NOT NULL, `signal` INTEGER NOT NULL, `isUnlocked` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite assign ids that are never reused, even after rows are
        // deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConnectionEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startedAt` INTEGER NOT NULL, `finishedAt` INTEGER NOT NULL, `bytes` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConfigEntity` (`id` INTEGER NOT NULL, `serverId` INTEGER NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `content` TEXT NOT NULL, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SubscriptionStatusEntity` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row holding the identity hash, even
        // when this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c2c8a1c508ac7ffa461abe28c3dd0719')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ServerEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ConnectionEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ConfigEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `SubscriptionStatusEntity`");
        // Callbacks hear onDestructiveMigration only after all four tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a newly created file, after createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts and before the callbacks run, so
        // both can use the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table's expected shape is built and compared with TableInfo.read from the file; the
        // first mismatch returns false with both shapes in the message, and RoomOpenHelper treats
        // that as a failed migration.
        HashMap<String, TableInfo.Column> _columnsServerEntity = new HashMap<String, TableInfo.Column>(10);
        // The arguments are name, type, notNull, primary-key position and default. Only id has
        // position 1; every other column uses 0, meaning it is not part of the key.
        _columnsServerEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerEntity.put("isFastServer", new TableInfo.Column("isFastServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerEntity.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerEntity.put("configId", new TableInfo.Column("configId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerEntity.put("isLastSelected", new TableInfo.Column("isLastSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerEntity.put("signal", new TableInfo.Column("signal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerEntity.put("isUnlocked", new TableInfo.Column("isUnlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerEntity.put("isPremium", new TableInfo.Column("isPremium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServerEntity.put("cachedAt", new TableInfo.Column("cachedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the expected table declares none of either.
        HashSet<TableInfo.ForeignKey> _foreignKeysServerEntity = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesServerEntity = new HashSet<TableInfo.Index>(0);
        TableInfo _infoServerEntity = new TableInfo("ServerEntity", _columnsServerEntity, _foreignKeysServerEntity, _indicesServerEntity);
        TableInfo _existingServerEntity = TableInfo.read(_db, "ServerEntity");
        if (! _infoServerEntity.equals(_existingServerEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ServerEntity(com.valtavo.freevpnmaster.data.database.entities.ServerEntity).\n"
                  + " Expected:\n" + _infoServerEntity + "\n"
                  + " Found:\n" + _existingServerEntity);
        }
        HashMap<String, TableInfo.Column> _columnsConnectionEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsConnectionEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectionEntity.put("startedAt", new TableInfo.Column("startedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectionEntity.put("finishedAt", new TableInfo.Column("finishedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConnectionEntity.put("bytes", new TableInfo.Column("bytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.ForeignKey> _foreignKeysConnectionEntity = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesConnectionEntity = new HashSet<TableInfo.Index>(0);
        TableInfo _infoConnectionEntity = new TableInfo("ConnectionEntity", _columnsConnectionEntity, _foreignKeysConnectionEntity, _indicesConnectionEntity);
        TableInfo _existingConnectionEntity = TableInfo.read(_db, "ConnectionEntity");
        if (! _infoConnectionEntity.equals(_existingConnectionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ConnectionEntity(com.valtavo.freevpnmaster.data.database.entities.ConnectionEntity).\n"
                  + " Expected:\n" + _infoConnectionEntity + "\n"
                  + " Found:\n" + _existingConnectionEntity);
        }
        HashMap<String, TableInfo.Column> _columnsConfigEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsConfigEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigEntity.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigEntity.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigEntity.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigEntity.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigEntity.put("cachedAt", new TableInfo.Column("cachedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.ForeignKey> _foreignKeysConfigEntity = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesConfigEntity = new HashSet<TableInfo.Index>(0);
        TableInfo _infoConfigEntity = new TableInfo("ConfigEntity", _columnsConfigEntity, _foreignKeysConfigEntity, _indicesConfigEntity);
        TableInfo _existingConfigEntity = TableInfo.read(_db, "ConfigEntity");
        if (! _infoConfigEntity.equals(_existingConfigEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ConfigEntity(com.valtavo.freevpnmaster.data.database.entities.ConfigEntity).\n"
                  + " Expected:\n" + _infoConfigEntity + "\n"
                  + " Found:\n" + _existingConfigEntity);
        }
        HashMap<String, TableInfo.Column> _columnsSubscriptionStatusEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsSubscriptionStatusEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionStatusEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptionStatusEntity = new HashSet<TableInfo.ForeignKey>(0);
        HashSet<TableInfo.Index> _indicesSubscriptionStatusEntity = new HashSet<TableInfo.Index>(0);
        TableInfo _infoSubscriptionStatusEntity = new TableInfo("SubscriptionStatusEntity", _columnsSubscriptionStatusEntity, _foreignKeysSubscriptionStatusEntity, _indicesSubscriptionStatusEntity);
        TableInfo _existingSubscriptionStatusEntity = TableInfo.read(_db, "SubscriptionStatusEntity");
        if (! _infoSubscriptionStatusEntity.equals(_existingSubscriptionStatusEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SubscriptionStatusEntity(com.valtavo.freevpnmaster.data.database.entities.SubscriptionStatusEntity).\n"
                  + " Expected:\n" + _infoSubscriptionStatusEntity + "\n"
                  + " Found:\n" + _existingSubscriptionStatusEntity);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c2c8a1c508ac7ffa461abe28c3dd0719", "26d7d4b6580236248c220f81f466c348");
    // The file name comes from the configuration; with a null name, SupportSQLiteOpenHelper opens
    // an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so only the four listed tables are observed for
    // changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ServerEntity","ConnectionEntity","ConfigEntity","SubscriptionStatusEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ServerEntity`");
      _db.execSQL("DELETE FROM `ConnectionEntity`");
      _db.execSQL("DELETE FROM `ConfigEntity`");
      _db.execSQL("DELETE FROM `SubscriptionStatusEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint's cursor is closed at once because only its effect is needed. VACUUM cannot
      // run inside a transaction, so it is skipped when an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ServerDao getServerDao() {
    // The unlocked check is the fast path once the DAO exists; the second check under the lock
    // stops two threads from both creating one.
    if (_serverDao != null) {
      return _serverDao;
    } else {
      synchronized(this) {
        if(_serverDao == null) {
          _serverDao = new ServerDao_Impl(this);
        }
        return _serverDao;
      }
    }
  }

  @Override
  public UsageDao getUsageDao() {
    // Same lazy, single-instance creation as getServerDao.
    if (_usageDao != null) {
      return _usageDao;
    } else {
      synchronized(this) {
        if(_usageDao == null) {
          _usageDao = new UsageDao_Impl(this);
        }
        return _usageDao;
      }
    }
  }

  @Override
  public ConfigDao getConfigDao() {
    // Same lazy, single-instance creation as getServerDao.
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDao_Impl(this);
        }
        return _configDao;
      }
    }
  }

  @Override
  public SubscriptionDao getSubscriptionStatusDao() {
    // Returns the SubscriptionDao instance, created lazily as in the other getters.
    if (_subscriptionDao != null) {
      return _subscriptionDao;
    } else {
      synchronized(this) {
        if(_subscriptionDao == null) {
          _subscriptionDao = new SubscriptionDao_Impl(this);
        }
        return _subscriptionDao;
      }
    }
  }
}
