/*
 * Implements Line.LineDao on a RoomDatabase with three operations on the Line table. insert binds
 * a Line's eight fields into one prepared INSERT and returns the new row id. clear deletes every
 * row through a reused statement, and getAll maps each row of a full select into a new Line. Both
 * writes run inside a transaction that commits only when the statement succeeds, and every path
 * releases what it acquired.
 */
package com.ralvovio.connect;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class LineDaoImpl implements Line.LineDao {
  private final androidx.room.RoomDatabase __db;

  /**
   * Compiles the INSERT once and binds each Line through the bind method below.
   */
  private final androidx.room.EntityInsertionAdapter<Line> __insertionAdapterOfLine;

  private final SharedSQLiteStatement __clearAllStatement;

  public LineDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLine = new androidx.room.EntityInsertionAdapter<Line>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id: a
        // Line with id 0 gets a fresh id, while a Line with id 7 keeps 7. OR ABORT makes a clash
        // with an existing id, or a NULL in a NOT NULL column, throw instead of replacing the row.
        return "INSERT OR ABORT INTO `Line` (`id`,`type`,`name`,`host`,`port`,`password`,`encrypt`,`extra`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Line value) {
        // Bind positions 1 to 8 follow the column order in the query above.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        // Null strings are bound as NULL; name, host and password are NOT NULL in the table, so a
        // null in any of them makes the insert throw.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getHost() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHost());
        }
        stmt.bindLong(5, value.getPort());
        if (value.getPassword() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPassword());
        }
        if (value.getEncrypt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEncrypt());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExtra());
        }
      }
    };
    // One compiled DELETE shared across calls; each acquire in clear must be paired with a
    // release.
    this.__clearAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `line`";
        return _query;
      }
    };
  }

  @Override
  public long insert(Line line) {
    // setTransactionSuccessful runs only when insertAndReturnId returns without throwing.
    // endTransaction sits in finally and runs on every path. The returned value is whatever
    // insertAndReturnId gives back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfLine.insertAndReturnId(line);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before beginTransaction and handed back through release in finally,
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __clearAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __clearAllStatement.release(_stmt);
    }
  }

  @Override
  public List<Line> getAll() {
    final String _sql = "SELECT * FROM line";
    // A pooled query object with no bound arguments; it has to be released in finally so the pool
    // gets it back.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      // Sized to the row count so the list does not grow while filling; an empty table gives an
      // empty list, not null.
      final List<Line> _result = new ArrayList<Line>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Line _item;
        _item = new Line();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpName;
        // getString gives null for a NULL value, so encrypt and extra can come back null.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        _item.setHost(_tmpHost);
        final int _tmpPort;
        _tmpPort = _cursor.getInt(_cursorIndexOfPort);
        _item.setPort(_tmpPort);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _item.setPassword(_tmpPassword);
        final String _tmpEncrypt;
        _tmpEncrypt = _cursor.getString(_cursorIndexOfEncrypt);
        _item.setEncrypt(_tmpEncrypt);
        final String _tmpExtra;
        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        _item.setExtra(_tmpExtra);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and release is called even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
