/*
 * Carries out the photo translation history operations on a RoomDatabase. The insert adapter and
 * the table-wide delete are compiled once and reused. deleteInfos builds fresh SQL on each call,
 * because its number of placeholders follows the size of the paths list. Each write runs in its
 * own transaction, and getData maps every row into a new entity.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * What Room 2.6.1 generates for TranslationHistoryDao over table_lib_ocr_0001 (the build runs no
 * Room annotation processor). Rows map to OcrTranslationInfo through its ten columns, matched by
 * name; the entity is made with its path constructor and the other columns are set after it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslationHistoryDao_Impl implements TranslationHistoryDao {
  private final RoomDatabase __db;

  // Binds all ten columns by position and runs INSERT OR REPLACE, so a clash on a key replaces the
  // stored row.
  private final EntityInsertionAdapter<OcrTranslationInfo> __insertionAdapterOfOcrTranslationInfo;

  // A pooled DELETE with no arguments, acquired and released around each clear.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public TranslationHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOcrTranslationInfo = new EntityInsertionAdapter<OcrTranslationInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `table_lib_ocr_0001` (`uid`,`dtype_id`,`path`,`recognize`,`translated`,`modify_time`,`state`,`translateDoubleLang`,`itemType`,`checked`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OcrTranslationInfo entity) {
        // bindString throws on null, so uid, dtypeId, path, recognize and translated must all be
        // non-null when saved.
        statement.bindString(1, entity.getUid());
        statement.bindString(2, entity.getDtypeId());
        statement.bindString(3, entity.getPath());
        statement.bindString(4, entity.getRecognize());
        statement.bindString(5, entity.getTranslated());
        statement.bindLong(6, entity.getModifyTime());
        statement.bindLong(7, entity.getState());
        // SQLite has no boolean type, so translateDoubleLang and checked are stored as 1 for true
        // and 0 for false.
        final int _tmp = entity.getTranslateDoubleLang() ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindLong(9, entity.getItemType());
        final int _tmp_1 = entity.getChecked() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM table_lib_ocr_0001";
        return _query;
      }
    };
  }

  @Override
  public void saveData(final OcrTranslationInfo info) {
    // Fails at once when this thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Without setTransactionSuccessful, endTransaction rolls the insert back, so a failed bind
      // or insert leaves the table unchanged.
      __insertionAdapterOfOcrTranslationInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The delete takes no uid or dtype_id, so it empties the table for every user. The finally
    // returns the statement to the pool even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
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
  public List<OcrTranslationInfo> getData(final String uid, final String dtypeId) {
    final String _sql = "SELECT * FROM table_lib_ocr_0001 WHERE uid = ? AND dtype_id = ? ORDER BY modify_time DESC";
    // Two placeholders, for uid and dtype_id, are bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uid);
    _argIndex = 2;
    _statement.bindString(_argIndex, dtypeId);
    __db.assertNotSuspendingTransaction();
    // Rows are read from the live cursor without copying, and the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDtypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtype_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfRecognize = CursorUtil.getColumnIndexOrThrow(_cursor, "recognize");
      final int _cursorIndexOfTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "translated");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfTranslateDoubleLang = CursorUtil.getColumnIndexOrThrow(_cursor, "translateDoubleLang");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
      final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
      // When no row matches, the result is an empty list, not null.
      final List<OcrTranslationInfo> _result = new ArrayList<OcrTranslationInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OcrTranslationInfo _item;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        // path goes through the constructor; the other nine columns are set afterwards and
        // override any values the constructor gives them.
        _item = new OcrTranslationInfo(_tmpPath);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpDtypeId;
        _tmpDtypeId = _cursor.getString(_cursorIndexOfDtypeId);
        _item.setDtypeId(_tmpDtypeId);
        final String _tmpRecognize;
        _tmpRecognize = _cursor.getString(_cursorIndexOfRecognize);
        _item.setRecognize(_tmpRecognize);
        final String _tmpTranslated;
        _tmpTranslated = _cursor.getString(_cursorIndexOfTranslated);
        _item.setTranslated(_tmpTranslated);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        _item.setModifyTime(_tmpModifyTime);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final boolean _tmpTranslateDoubleLang;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTranslateDoubleLang);
        // Any non-zero stored integer reads back as true, e.g. both 1 and 2 give true and only 0
        // gives false.
        _tmpTranslateDoubleLang = _tmp != 0;
        _item.setTranslateDoubleLang(_tmpTranslateDoubleLang);
        final int _tmpItemType;
        _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
        _item.setItemType(_tmpItemType);
        final boolean _tmpChecked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfChecked);
        _tmpChecked = _tmp_1 != 0;
        _item.setChecked(_tmpChecked);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteInfos(final String uid, final String dtypeId, final List<String> paths) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built for each call: uid and dtype_id take one ? each, and then one ? is added
    // per path.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM table_lib_ocr_0001 WHERE uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND dtype_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND path IN (");
    final int _inputSize = paths.size();
    // For three paths this appends ?,?,? so the clause reads path IN (?,?,?), bound at indexes 3,
    // 4 and 5. A list long enough to pass SQLite's host-parameter limit makes compileStatement
    // fail.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled for each call rather than taken from a shared statement, because the text changes
    // with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Bound in placeholder order: 1 is uid, 2 is dtypeId, and 3 onward are the paths in list
    // order.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindString(_argIndex, dtypeId);
    _argIndex = 3;
    for (String _item : paths) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Paths that have no stored row are skipped, and the method does not report how many rows
      // were deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
