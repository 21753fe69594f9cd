/*
 * Backs LineDatabase with a single Line table. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates, drops and checks the schema. The delegate also forwards create, open and
 * destructive-migration events to each registered callback, and the configured factory makes the
 * resulting helper. getLineDao hands out one shared LineDaoImpl created on first use, and
 * clearAllTables empties Line in a transaction off the main thread.
 */
package com.ralvovio.connect;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class LineDatabase_Impl extends LineDatabase {
  /**
   * volatile so the unlocked read in getLineDao sees an instance assigned by another thread.
   */
  private volatile Line.LineDao _lineDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // RoomOpenHelper calls these methods when the database file is created, opened or migrated.
    final androidx.room.RoomOpenHelper _openCallback = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(28) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability must match the TableInfo built in onValidateSchema, or that check
        // reports a mismatch. IF NOT EXISTS makes running this on an existing table harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Line` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `port` INTEGER NOT NULL, `password` TEXT NOT NULL, `encrypt` TEXT, `extra` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored string must equal the first string passed to RoomOpenHelper below, or the
        // open fails; OR REPLACE keeps a single row under that id.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '23d5108cb6192f36f8c8414c4884d24b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The table is dropped first, then each mCallbacks entry's onDestructiveMigration gets the same database.
        _db.execSQL("DROP TABLE IF EXISTS `Line`");
        // mCallbacks may be null, so each forwarding loop checks it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before internalInitInvalidationTracker and the mCallbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Full-text-search sync triggers are dropped before any migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns: each Column takes name, type, NOT NULL flag, primary-key position,
        // default and origin. Only id has position 1, and encrypt and extra are the two nullable
        // columns.
        final HashMap<String, TableInfo.Column> _columnsLine = new HashMap<String, TableInfo.Column>(8);
        _columnsLine.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLine.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsLine.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsLine.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, 1));
        _columnsLine.put("port", new TableInfo.Column("port", "INTEGER", true, 0, null, 1));
        _columnsLine.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
        _columnsLine.put("encrypt", new TableInfo.Column("encrypt", "TEXT", false, 0, null, 1));
        _columnsLine.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLine = new TableInfo("Line", _columnsLine, _foreignKeysLine, _indicesLine);
        // TableInfo.read takes the schema actually on disk; any difference yields a failed result
        // whose message shows both versions.
        final TableInfo _existingLine = TableInfo.read(_db, "Line");
        if (! _infoLine.equals(_existingLine)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "Line(com.ralvovio.connect.Line).\n"
                  + " Expected:\n" + _infoLine + "\n"
                  + " Found:\n" + _existingLine);
        }
        return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
      }
    }, "23d5108cb6192f36f8c8414c4884d24b", "59e950fa712454892c64df54a5216bf1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the helper, with the database name and the
    // callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views, so change tracking covers only Line.
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "Line");
  }

  @Override
  public void clearAllTables() {
    // RoomDatabase declares this abstract: empties the one table.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Same statement as clear in LineDaoImpl, run here inside the database's own transaction.
      _db.execSQL("DELETE FROM `Line`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public Line.LineDao getLineDao() {
    // Double-checked locking: the first check skips the lock once the DAO exists, and the second,
    // inside synchronized(this), ensures only one LineDaoImpl is built.
    if (_lineDao != null) {
      return _lineDao;
    } else {
      synchronized(this) {
        if(_lineDao == null) {
          _lineDao = new LineDaoImpl(this);
        }
        return _lineDao;
      }
    }
  }
}
