/*
 * Stores, reads and deletes voice translation chat messages in table_lib_ocr_0002 through the
 * RoomDatabase given to the constructor. saveData binds the seven properties of a
 * VoiceTranslationInfo into an INSERT OR REPLACE inside a transaction. clear runs one shared
 * DELETE statement. getData turns each cursor row back into a VoiceTranslationInfo. All three
 * methods call assertNotSuspendingTransaction first and block the calling thread until SQLite is
 * done.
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
 * What Room 2.6.1 generates for TranslationVoiceHistoryDao over table_lib_ocr_0002 (the build runs
 * no Room annotation processor). Rows map to VoiceTranslationInfo through its primary constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslationVoiceHistoryDao_Impl implements TranslationVoiceHistoryDao {
  // Every statement runs on this database; besides it the DAO keeps only the two reusable
  // statements below.
  private final RoomDatabase __db;

  // bind fills the placeholders in the order uid, dtype_id, id, content, translated, type,
  // modify_time, which must stay the same as the column list in createQuery.
  private final EntityInsertionAdapter<VoiceTranslationInfo> __insertionAdapterOfVoiceTranslationInfo;

  // clear acquires and releases this statement on each call, so the DELETE is not prepared again
  // every time.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public TranslationVoiceHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoiceTranslationInfo = new EntityInsertionAdapter<VoiceTranslationInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The primary key is uid, dtype_id and id, so saving a message whose three keys match a
        // stored row replaces that row. For example, saving id "m1" twice for one uid and dtype_id
        // leaves one row holding the second content.
        return "INSERT OR REPLACE INTO `table_lib_ocr_0002` (`uid`,`dtype_id`,`id`,`content`,`translated`,`type`,`modify_time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VoiceTranslationInfo entity) {
        // Placeholder indexes start at 1.
        statement.bindString(1, entity.getUid());
        statement.bindString(2, entity.getDtypeId());
        statement.bindString(3, entity.getId());
        statement.bindString(4, entity.getContent());
        statement.bindString(5, entity.getTranslated());
        // The Int type is widened to a long for SQLite, and getData reads it back with getInt.
        statement.bindLong(6, entity.getType());
        statement.bindLong(7, entity.getModifyTime());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM table_lib_ocr_0002";
        return _query;
      }
    };
  }

  @Override
  public void saveData(final VoiceTranslationInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVoiceTranslationInfo.insert(info);
      // If insert throws, this line is not reached and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The outer finally hands the shared statement back even when the delete throws.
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
  public List<VoiceTranslationInfo> getData(final String uid, final String dtypeId) {
    final String _sql = "SELECT * FROM table_lib_ocr_0002 WHERE uid = ? AND dtype_id = ? ORDER BY modify_time ASC";
    // A pooled query with room for two arguments; it is released in the finally after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, uid);
    _argIndex = 2;
    _statement.bindString(_argIndex, dtypeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so a column missing from the table throws here instead of
      // reading the wrong data.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDtypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtype_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "translated");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
      // When no row matches, the result is an empty list, not null, although the interface allows
      // null.
      final List<VoiceTranslationInfo> _result = new ArrayList<VoiceTranslationInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VoiceTranslationInfo _item;
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpDtypeId;
        _tmpDtypeId = _cursor.getString(_cursorIndexOfDtypeId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpTranslated;
        _tmpTranslated = _cursor.getString(_cursorIndexOfTranslated);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final long _tmpModifyTime;
        _tmpModifyTime = _cursor.getLong(_cursorIndexOfModifyTime);
        // The arguments follow the constructor order, so a loaded row keeps its stored modify_time
        // and never gets the default time.
        _item = new VoiceTranslationInfo(_tmpUid,_tmpDtypeId,_tmpId,_tmpContent,_tmpTranslated,_tmpType,_tmpModifyTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
