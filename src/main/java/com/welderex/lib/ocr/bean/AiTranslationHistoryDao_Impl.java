/*
 * Implements the translation-history DAO directly on Room's runtime classes. The insert adapter
 * and the two shared delete statements are built once in the constructor and reused by every call.
 * Each write runs in its own transaction, and getData copies each cursor row into a new entity.
 * Every method first checks that it is not being called inside a coroutine-based transaction.
 */
package com.welderex.lib.ocr.bean;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * What Room 2.6.1 generates for AiTranslationHistoryDao over table_lib_ocr_0003 (the build runs no
 * Room annotation processor). Rows map to AiTranslationInfo through its six columns, matched by
 * name; the entity is made with its content constructor and the other columns are set after it.
 * insertInfo is the interface's own default method.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AiTranslationHistoryDao_Impl implements AiTranslationHistoryDao {
  private final RoomDatabase __db;

  // Compiles and binds the INSERT OR REPLACE used by saveData, so a row that clashes on a key is
  // replaced as a whole.
  private final EntityInsertionAdapter<AiTranslationInfo> __insertionAdapterOfAiTranslationInfo;

  // A SharedSQLiteStatement hands out its cached compiled statement while it is free and compiles
  // a fresh one otherwise; each acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInfo;

  public AiTranslationHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAiTranslationInfo = new EntityInsertionAdapter<AiTranslationInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `table_lib_ocr_0003` (`uid`,`dtype_id`,`content`,`translated`,`modify_time`,`state`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AiTranslationInfo entity) {
        // Values are bound by position in the INSERT column list, 1 for uid through 6 for state.
        // bindString throws on null, so all four string properties must be set before saving.
        statement.bindString(1, entity.getUid());
        statement.bindString(2, entity.getDtypeId());
        statement.bindString(3, entity.getContent());
        statement.bindString(4, entity.getTranslated());
        // modify_time and state are stored as SQLite integers; state widens from int to long.
        statement.bindLong(5, entity.getModifyTime());
        statement.bindLong(6, entity.getState());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM table_lib_ocr_0003 WHERE uid = ? AND dtype_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInfo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM table_lib_ocr_0003 WHERE uid = ? AND dtype_id = ? AND content = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveData(final AiTranslationInfo info) {
    // Fails at once when this thread is inside a suspending transaction, which a blocking call
    // must not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert commits only if setTransactionSuccessful runs; an exception skips it, and
      // endTransaction then rolls the insert back.
      __insertionAdapterOfAiTranslationInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear(final String uid, final String dtypeId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens, and the outer finally returns the
    // statement to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindString(_argIndex, dtypeId);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows deleted; clear discards that count.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void deleteInfo(final String uid, final String dtypeId, final String content) {
    __db.assertNotSuspendingTransaction();
    // Follows the same acquire, bind, transaction and release order as clear, with a third
    // argument.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInfo.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindString(_argIndex, dtypeId);
    _argIndex = 3;
    // Only rows whose content matches this text, under the given uid and dtype_id, are removed.
    _stmt.bindString(_argIndex, content);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteInfo.release(_stmt);
    }
  }

  @Override
  public List<AiTranslationInfo> getData(final String uid, final String dtypeId) {
    final String _sql = "SELECT * FROM table_lib_ocr_0003 WHERE uid = ? AND dtype_id = ? ORDER BY modify_time DESC";
    // The second argument is the number of ? placeholders, here 2. The query object comes from a
    // shared pool and goes back to it through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uid);
    _argIndex = 2;
    _statement.bindString(_argIndex, dtypeId);
    __db.assertNotSuspendingTransaction();
    // With maybeCopy false, rows are read from the live cursor; the null cancellation signal means
    // the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of filling the wrong field.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDtypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtype_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "translated");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      // The list is sized to the row count. No matching rows give an empty list, never null, even
      // though the interface allows null.
      final List<AiTranslationInfo> _result = new ArrayList<AiTranslationInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AiTranslationInfo _item;
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        // content goes through the constructor and the other five columns through setters, so the
        // stored values replace whatever the constructor put in those fields.
        _item = new AiTranslationInfo(_tmpContent);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpDtypeId;
        _tmpDtypeId = _cursor.getString(_cursorIndexOfDtypeId);
        _item.setDtypeId(_tmpDtypeId);
        final String _tmpTranslated;
        _tmpTranslated = _cursor.getString(_cursorIndexOfTranslated);
        _item.setTranslated(_tmpTranslated);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
