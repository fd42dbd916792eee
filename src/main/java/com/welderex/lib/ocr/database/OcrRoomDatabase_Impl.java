/*
 * Gives OcrRoomDatabase its SQLite open helper, its change tracker and its DAOs. createOpenHelper
 * builds a RoomOpenHelper for schema version 4. Its delegate creates the tables on a new database
 * and drops them on a destructive migration. On open it first records the database, then starts
 * the invalidation tracker, and only then runs the registered callbacks. createInvalidationTracker
 * names the same three tables that clearAllTables empties in one transaction. Every DAO getter
 * takes this database as the DAO's RoomDatabase, so all DAOs share one connection helper.
 */
package com.welderex.lib.ocr.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welderex.lib.ocr.bean.AiTranslationHistoryDao;
import com.welderex.lib.ocr.bean.AiTranslationHistoryDao_Impl;
import com.welderex.lib.ocr.bean.TranslationHistoryDao;
import com.welderex.lib.ocr.bean.TranslationHistoryDao_Impl;
import com.welderex.lib.ocr.bean.TranslationVoiceHistoryDao;
import com.welderex.lib.ocr.bean.TranslationVoiceHistoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What Room 2.6.1 generates for OcrRoomDatabase (version 4): the three history tables of the
 * entities OcrTranslationInfo, VoiceTranslationInfo and AiTranslationInfo, checked against the
 * entities' columns on open, and one lazily made DAO of each kind. The build runs no Room
 * annotation processor, so it is written here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OcrRoomDatabase_Impl extends OcrRoomDatabase {
  // Volatile so that a DAO assigned inside the synchronized block is seen fully built by threads
  // reading it on the unlocked fast path.
  private volatile TranslationHistoryDao _translationHistoryDao;

  private volatile TranslationVoiceHistoryDao _translationVoiceHistoryDao;

  private volatile AiTranslationHistoryDao _aiTranslationHistoryDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper compares the 4 with the version stored in the file and chooses between
    // createAllTables, migrations and a destructive reset.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // translateDoubleLang is the only column with a SQL default, and its DEFAULT 1 must match
        // the "1" expected in onValidateSchema, or even a new database fails its own check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_lib_ocr_0001` (`uid` TEXT NOT NULL, `dtype_id` TEXT NOT NULL, `path` TEXT NOT NULL, `recognize` TEXT NOT NULL, `translated` TEXT NOT NULL, `modify_time` INTEGER NOT NULL, `state` INTEGER NOT NULL, `translateDoubleLang` INTEGER NOT NULL DEFAULT 1, `itemType` INTEGER NOT NULL, `checked` INTEGER NOT NULL, PRIMARY KEY(`uid`, `dtype_id`, `path`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_lib_ocr_0002` (`uid` TEXT NOT NULL, `dtype_id` TEXT NOT NULL, `id` TEXT NOT NULL, `content` TEXT NOT NULL, `translated` TEXT NOT NULL, `type` INTEGER NOT NULL, `modify_time` INTEGER NOT NULL, PRIMARY KEY(`uid`, `dtype_id`, `id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_lib_ocr_0003` (`uid` TEXT NOT NULL, `dtype_id` TEXT NOT NULL, `content` TEXT NOT NULL, `translated` TEXT NOT NULL, `modify_time` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`uid`, `dtype_id`, `content`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash is the same string passed as the first hash argument to RoomOpenHelper
        // below. On each open the two are compared, and a mismatch stops the database from
        // opening.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '51adc08ea461f0d4edf359286c65c42d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `table_lib_ocr_0001`");
        db.execSQL("DROP TABLE IF EXISTS `table_lib_ocr_0002`");
        db.execSQL("DROP TABLE IF EXISTS `table_lib_ocr_0003`");
        // The list is read once into a local, so the null check and the loop see the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Runs after all three tables are dropped, so callbacks see an empty schema.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is recorded first, then change tracking is started on it, so the callbacks
        // below already run with tracking in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops the sync triggers of full-text tables before a migration; none of the three tables
        // here is a full-text table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // After a migration (3 to 4 adds translateDoubleLang), each table must hold exactly the
      // columns of its entity, or Room refuses to open the database.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The capacity of 10 matches the ten columns. In each Column, the third argument marks NOT
        // NULL and the fourth is the position in the primary key: 1 to 3 for uid, dtype_id and
        // path, and 0 for the columns outside the key.
        final HashMap<String, TableInfo.Column> _columnsTableLibOcr0001 = new HashMap<String, TableInfo.Column>(10);
        _columnsTableLibOcr0001.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLibOcr0001.put("dtype_id", new TableInfo.Column("dtype_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLibOcr0001.put("path", new TableInfo.Column("path", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLibOcr0001.put("recognize", new TableInfo.Column("recognize", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLibOcr0001.put("translated", new TableInfo.Column("translated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLibOcr0001.put("modify_time", new TableInfo.Column("modify_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLibOcr0001.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This is the only column whose expected default is not null. An upgraded table passes
        // only if the column was added as NOT NULL DEFAULT 1.
        _columnsTableLibOcr0001.put("translateDoubleLang", new TableInfo.Column("translateDoubleLang", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLibOcr0001.put("itemType", new TableInfo.Column("itemType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLibOcr0001.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableLibOcr0001 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableLibOcr0001 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableLibOcr0001 = new TableInfo("table_lib_ocr_0001", _columnsTableLibOcr0001, _foreignKeysTableLibOcr0001, _indicesTableLibOcr0001);
        // TableInfo.read loads the columns, foreign keys and indices that the file really has. The
        // equals check then fails on any extra, missing or differently typed column.
        final TableInfo _existingTableLibOcr0001 = TableInfo.read(db, "table_lib_ocr_0001");
        if (!_infoTableLibOcr0001.equals(_existingTableLibOcr0001)) {
          // The message names the table and its entity and prints both shapes. RoomOpenHelper
          // turns a false result into an exception on open.
          return new RoomOpenHelper.ValidationResult(false, "table_lib_ocr_0001(com.welderex.lib.ocr.bean.OcrTranslationInfo).\n"
                  + " Expected:\n" + _infoTableLibOcr0001 + "\n"
                  + " Found:\n" + _existingTableLibOcr0001);
        }
        // The same check for the seven columns of the voice table, whose key is uid, dtype_id and
        // id.
        final HashMap<String, TableInfo.Column> _columnsTableLibOcr0002 = new HashMap<String, TableInfo.Column>(7);
        _columnsTableLibOcr0002.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLibOcr0002.put("dtype_id", new TableInfo.Column("dtype_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLibOcr0002.put("id", new TableInfo.Column("id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLibOcr0002.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLibOcr0002.put("translated", new TableInfo.Column("translated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLibOcr0002.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLibOcr0002.put("modify_time", new TableInfo.Column("modify_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableLibOcr0002 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableLibOcr0002 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableLibOcr0002 = new TableInfo("table_lib_ocr_0002", _columnsTableLibOcr0002, _foreignKeysTableLibOcr0002, _indicesTableLibOcr0002);
        final TableInfo _existingTableLibOcr0002 = TableInfo.read(db, "table_lib_ocr_0002");
        if (!_infoTableLibOcr0002.equals(_existingTableLibOcr0002)) {
          return new RoomOpenHelper.ValidationResult(false, "table_lib_ocr_0002(com.welderex.lib.ocr.bean.VoiceTranslationInfo).\n"
                  + " Expected:\n" + _infoTableLibOcr0002 + "\n"
                  + " Found:\n" + _existingTableLibOcr0002);
        }
        // The same check for the six columns of the third table, whose key ends with content
        // rather than with an id or path.
        final HashMap<String, TableInfo.Column> _columnsTableLibOcr0003 = new HashMap<String, TableInfo.Column>(6);
        _columnsTableLibOcr0003.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLibOcr0003.put("dtype_id", new TableInfo.Column("dtype_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLibOcr0003.put("content", new TableInfo.Column("content", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLibOcr0003.put("translated", new TableInfo.Column("translated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLibOcr0003.put("modify_time", new TableInfo.Column("modify_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableLibOcr0003.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableLibOcr0003 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableLibOcr0003 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableLibOcr0003 = new TableInfo("table_lib_ocr_0003", _columnsTableLibOcr0003, _foreignKeysTableLibOcr0003, _indicesTableLibOcr0003);
        final TableInfo _existingTableLibOcr0003 = TableInfo.read(db, "table_lib_ocr_0003");
        if (!_infoTableLibOcr0003.equals(_existingTableLibOcr0003)) {
          return new RoomOpenHelper.ValidationResult(false, "table_lib_ocr_0003(com.welderex.lib.ocr.bean.AiTranslationInfo).\n"
                  + " Expected:\n" + _infoTableLibOcr0003 + "\n"
                  + " Found:\n" + _existingTableLibOcr0003);
        }
        // Reached only when all three tables match their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "51adc08ea461f0d4edf359286c65c42d", "6e549f602fed4a88dc0830272b6525fc");
    // The name comes from the Room configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can watch only these three table names for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_lib_ocr_0001","table_lib_ocr_0002","table_lib_ocr_0003");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three DELETEs are committed together or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_lib_ocr_0001`");
      _db.execSQL("DELETE FROM `table_lib_ocr_0002`");
      _db.execSQL("DELETE FROM `table_lib_ocr_0003`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in the finally even when a delete fails. It copies the write-ahead log into the main
      // file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had an outer transaction open,
      // endTransaction leaves it open and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TranslationHistoryDao getTranslationHistoryDao() {
    // Once the DAO is made, it is returned without taking the lock.
    if (_translationHistoryDao != null) {
      return _translationHistoryDao;
    } else {
      synchronized(this) {
        // The field is checked again under the lock, so two threads racing past the first check
        // still make only one instance.
        if(_translationHistoryDao == null) {
          _translationHistoryDao = new TranslationHistoryDao_Impl(this);
        }
        return _translationHistoryDao;
      }
    }
  }

  @Override
  public TranslationVoiceHistoryDao getTranslationVoiceHistoryDao() {
    // The same double-checked creation as getTranslationHistoryDao, here for the voice history
    // DAO.
    if (_translationVoiceHistoryDao != null) {
      return _translationVoiceHistoryDao;
    } else {
      synchronized(this) {
        if(_translationVoiceHistoryDao == null) {
          _translationVoiceHistoryDao = new TranslationVoiceHistoryDao_Impl(this);
        }
        return _translationVoiceHistoryDao;
      }
    }
  }

  @Override
  public AiTranslationHistoryDao getAiTranslationHistoryDao() {
    // The same double-checked creation, here for the third table's DAO.
    if (_aiTranslationHistoryDao != null) {
      return _aiTranslationHistoryDao;
    } else {
      synchronized(this) {
        if(_aiTranslationHistoryDao == null) {
          _aiTranslationHistoryDao = new AiTranslationHistoryDao_Impl(this);
        }
        return _aiTranslationHistoryDao;
      }
    }
  }
}
