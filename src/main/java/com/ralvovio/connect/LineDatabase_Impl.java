package com.ralvovio.connect;

import com.ralvovio.demo.Configuration2;
import com.ralvovio.demo.DBUtil;
import com.ralvovio.demo.SupportSQLiteDatabase;
import com.ralvovio.demo.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class LineDatabase_Impl extends LineDatabase {
  /**
   * volatile so that a reader outside the lock in getLineDao sees either null or a fully built
   * DAO.
   */
  private volatile Line.LineDao _lineDao;

  @Override
  protected Configuration2 OooO0o(androidx.room.OooO00o configuration) {
    final androidx.room.Oooo0 _openCallback = new androidx.room.Oooo0(configuration, new androidx.room.Oooo0.OooO00o(28) {
      @Override
      public void OooO00o(SupportSQLiteDatabase _db) {
        // Column types and nullability must match the TableInfo built in OooO0oO, or that check
        // reports a mismatch. IF NOT EXISTS makes running this on an existing table harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Line` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `port` INTEGER NOT NULL, `password` TEXT NOT NULL, `encrypt` TEXT, `extra` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for this id. The hash literal is the same as the
        // first string passed after the callback, so change both together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '23d5108cb6192f36f8c8414c4884d24b')");
      }

      @Override
      public void OooO0O0(SupportSQLiteDatabase _db) {
        // The table is dropped first, then each OooO0oo entry's OooO0O0 gets the same database.
        _db.execSQL("DROP TABLE IF EXISTS `Line`");
        if (OooO0oo != null) {
          for (int _i = 0, _size = OooO0oo.size(); _i < _size; _i++) {
            OooO0oo.get(_i).OooO0O0(_db);
          }
        }
      }

      @Override
      protected void OooO0OO(SupportSQLiteDatabase _db) {
        if (OooO0oo != null) {
          for (int _i = 0, _size = OooO0oo.size(); _i < _size; _i++) {
            OooO0oo.get(_i).OooO00o(_db);
          }
        }
      }

      @Override
      public void OooO0Oo(SupportSQLiteDatabase _db) {
        // The database is stored before OooOOO0 and the OooO0oo callbacks run.
        OooO00o_5 = _db;
        OooOOO0(_db);
        if (OooO0oo != null) {
          for (int _i = 0, _size = OooO0oo.size(); _i < _size; _i++) {
            OooO0oo.get(_i).OooO0OO(_db);
          }
        }
      }

      @Override
      public void OooO0o0(SupportSQLiteDatabase _db) {
      }

      @Override
      public void OooO0o(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected androidx.room.Oooo0.OooO0O0 OooO0oO(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsLine = new HashMap<String, TableInfo.Column>(8);
        // The fourth argument is the primary key position: 1 only for id, 0 for the rest. Only
        // encrypt and extra are not NOT NULL, as in the CREATE statement.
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
        final TableInfo _existingLine = TableInfo.read(_db, "Line");
        // A mismatch with the table read from the database returns false, with the expected and
        // found schemas in the message, instead of throwing.
        if (! _infoLine.equals(_existingLine)) {
          return new androidx.room.Oooo0.OooO0O0(false, "Line(com.ralvovio.connect.Line).\n"
                  + " Expected:\n" + _infoLine + "\n"
                  + " Found:\n" + _existingLine);
        }
        return new androidx.room.Oooo0.OooO0O0(true, null);
      }
    }, "23d5108cb6192f36f8c8414c4884d24b", "59e950fa712454892c64df54a5216bf1");
    final Configuration2.Builder _sqliteConfigBuilder = Configuration2.Builder.builder(configuration.OooO0O0)
        .name(configuration.OooO0OO)
        .callback(_openCallback)
        .build();
    final Configuration2 _sqliteConfig = configuration.OooO00o.create(_sqliteConfigBuilder);
    return _sqliteConfig;
  }

  @Override
  protected androidx.room.OooOOO OooO0o0() {
    // No shadow tables and no views. Line is the only table tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.OooOOO(this, _shadowTablesMap, _viewTables, "Line");
  }

  @Override
  public Line.LineDao getLineDao() {
    // The lock is taken only while the DAO is still null. The second check stops two threads from
    // each building an instance.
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
