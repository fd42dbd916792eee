/*
 * Stores and reads one configuration record in table_lib_poem_config through a Room database.
 * Writes use an insert-or-replace adapter that binds the entity's id, firstTips, config and md5
 * fields. A shared DELETE statement clears the table. Each method takes a Kotlin Continuation and
 * hands a Callable to CoroutinesRoom.execute on the same database. get reads only the row whose id
 * is 1, so an entity stored under any other id is never returned by it.
 */
package com.welderex.lib.creation.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welderex.lib.creation.bean.PoemManagementConfigEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PoemConfigDao_Impl implements PoemConfigDao {
  // Database that every statement, transaction and query in this class runs against.
  private final RoomDatabase __db;

  // Because the SQL is INSERT OR REPLACE, inserting an entity whose id already exists overwrites
  // that row instead of failing.
  private final EntityInsertionAdapter<PoemManagementConfigEntity> __insertionAdapterOfPoemManagementConfigEntity;

  // One compiled DELETE reused across calls; every use must pair acquire with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PoemConfigDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPoemManagementConfigEntity = new EntityInsertionAdapter<PoemManagementConfigEntity>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `table_lib_poem_config` (`id`,`firstTips`,`config`,`md5`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PoemManagementConfigEntity value) {
        // Placeholders are 1-based and follow the column list order: id, firstTips, config, md5.
        // An absent string gets bindNull rather than being passed to bindString.
        statement.bindLong(1, value.getId());
        if (value.getFirstTips() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getFirstTips());
        }
        if (value.getConfig() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getConfig());
        }
        if (value.getMd5() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getMd5());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @NonNull
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_lib_poem_config";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final PoemManagementConfigEntity config,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @NonNull
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPoemManagementConfigEntity.insert(config);
          // Marking success before endTransaction commits the insert; if insert throws, this is
          // skipped and endTransaction rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @NonNull
      @Override
      public Unit call() throws Exception {
        // Acquired outside the transaction and released in the outer finally, so the statement is
        // handed back even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object get(final Continuation<? super PoemManagementConfigEntity> $completion) {
    // The id is fixed in the SQL, so the query takes 0 bind arguments.
    final String _sql = "SELECT * FROM table_lib_poem_config WHERE id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets the running query be cancelled along with the calling coroutine; false marks this read
    // as needing no transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PoemManagementConfigEntity>() {
      @Nullable
      @Override
      public PoemManagementConfigEntity call() throws Exception {
        // Columns are found by name, and getColumnIndexOrThrow fails at once if one of the four is
        // missing.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFirstTips = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTips");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final PoemManagementConfigEntity _result;
          // With no row for id 1, moveToFirst is false and the call resumes with null; otherwise
          // only the first row is read.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpFirstTips;
            if (_cursor.isNull(_cursorIndexOfFirstTips)) {
              _tmpFirstTips = null;
            } else {
              _tmpFirstTips = _cursor.getString(_cursorIndexOfFirstTips);
            }
            final String _tmpConfig;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmpConfig = null;
            } else {
              _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
            }
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            _result = new PoemManagementConfigEntity(_tmpId,_tmpFirstTips,_tmpConfig,_tmpMd5);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first, then the query object is released; both happen whether
          // mapping succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Empty because every column maps straight to an int or a String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
