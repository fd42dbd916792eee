/*
 * Stores and reads CreationContentInfo rows in the SQLite table table_lib_creation_content_0001
 * through Room. Each suspending write runs on CoroutinesRoom.execute with the transaction flag
 * set, wrapping one statement in begin, mark-successful and end so a thrown error rolls it back.
 * One-shot reads run a pooled query, map cursor rows into new CreationContentInfo objects and
 * release the query in a finally block. The three Flow methods instead re-run their query each
 * time Room reports the table changed, and release it only when the callable is finalized. All
 * methods share one RoomDatabase and the adapters and statements built once in the constructor.
 */
package com.welderex.lib.creation.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welderex.lib.creation.bean.CreationContentInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CreationContentDao_Impl implements CreationContentDao {
  // The database every adapter, shared statement and query runs against; it also supplies the
  // transaction and the invalidation tracking the Flow methods rely on.
  private final RoomDatabase __db;

  // Reusable INSERT OR REPLACE statement used by insert and insertAll; its bind method fills the
  // nine placeholders from one entity at a time.
  private final EntityInsertionAdapter<CreationContentInfo> __insertionAdapterOfCreationContentInfo;

  // Deletes one row matched by the entity's poemid; only that single field of the passed entity is
  // read, the other eight are ignored.
  private final EntityDeletionOrUpdateAdapter<CreationContentInfo> __deletionAdapterOfCreationContentInfo;

  // Rewrites every column of the row whose poemid equals the entity's poemid; used only by update.
  private final EntityDeletionOrUpdateAdapter<CreationContentInfo> __updateAdapterOfCreationContentInfo;

  // Shared compiled DELETE keyed by a bare poemId string, so callers can delete without building
  // an entity.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPoemId;

  // Shared compiled DELETE with no WHERE clause, emptying the whole table in one statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds each adapter and shared statement once so later calls reuse their SQL; the SQL text is
  // supplied through createQuery overrides rather than compiled here.
  public CreationContentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCreationContentInfo = new EntityInsertionAdapter<CreationContentInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a row that collides with an existing one on a unique or primary key is
        // removed and this row inserted in its place, so inserting a second entity with the same
        // key leaves one row holding the newer values instead of failing.
        return "INSERT OR REPLACE INTO `table_lib_creation_content_0001` (`poemid`,`categoryId`,`subtypeId`,`sentence`,`replaceData`,`title`,`data`,`thinkData`,`version`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder positions follow the column list above: 1 poemid, 2 categoryId, 3 subtypeId, 4
      // sentence, 5 replaceData, 6 title, 7 data, 8 thinkData, 9 version; reordering either side
      // without the other writes values into the wrong columns.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final CreationContentInfo entity) {
        // Each string field is checked because bindString does not accept null; a null field is
        // stored as SQL NULL, and the read methods turn NULL back into a null field.
        if (entity.getPoemId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getPoemId());
        }
        // categoryId, subtypeId and version are bound with bindLong with no null branch, so every
        // stored row has a number in these three columns.
        stmt.bindLong(2, entity.getCategoryId());
        stmt.bindLong(3, entity.getSubtypeId());
        if (entity.getSentence() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getSentence());
        }
        if (entity.getReplaceData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getReplaceData());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getTitle());
        }
        if (entity.getData() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getData());
        }
        if (entity.getThinkData() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getThinkData());
        }
        stmt.bindLong(9, entity.getVersion());
      }
    };
    this.__deletionAdapterOfCreationContentInfo = new EntityDeletionOrUpdateAdapter<CreationContentInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite column names ignore case, so poemid here and poemId in the other queries name the
        // same column.
        return "DELETE FROM `table_lib_creation_content_0001` WHERE `poemid` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final CreationContentInfo entity) {
        // A null poemid binds NULL, and because NULL = NULL is not true in SQL, deleting an entity
        // whose poemid is null removes no row.
        if (entity.getPoemId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getPoemId());
        }
      }
    };
    this.__updateAdapterOfCreationContentInfo = new EntityDeletionOrUpdateAdapter<CreationContentInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement with an exception, which the
        // surrounding transaction in update then rolls back.
        return "UPDATE OR ABORT `table_lib_creation_content_0001` SET `poemid` = ?,`categoryId` = ?,`subtypeId` = ?,`sentence` = ?,`replaceData` = ?,`title` = ?,`data` = ?,`thinkData` = ?,`version` = ? WHERE `poemid` = ?";
      }

      // Placeholders 1 to 9 are the new values in insert order; placeholder 10 is the WHERE key.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final CreationContentInfo entity) {
        if (entity.getPoemId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getPoemId());
        }
        stmt.bindLong(2, entity.getCategoryId());
        stmt.bindLong(3, entity.getSubtypeId());
        if (entity.getSentence() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getSentence());
        }
        if (entity.getReplaceData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getReplaceData());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getTitle());
        }
        if (entity.getData() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getData());
        }
        if (entity.getThinkData() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getThinkData());
        }
        stmt.bindLong(9, entity.getVersion());
        // The WHERE key is read from the same getPoemId as the SET value, so an update always
        // writes back the key it matched on and cannot move a row to a different poemid; an entity
        // with no matching row, or with a null poemid, updates zero rows without an error.
        if (entity.getPoemId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getPoemId());
        }
      }
    };
    this.__preparedStmtOfDeleteByPoemId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same column as the adapters' poemid, since SQLite compares column names without regard
        // to case.
        final String _query = "DELETE FROM table_lib_creation_content_0001 WHERE poemId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row is deleted; on an empty table it succeeds and changes
        // nothing.
        final String _query = "DELETE FROM table_lib_creation_content_0001";
        return _query;
      }
    };
  }

  // The true flag asks CoroutinesRoom to run the callable on Room's transaction dispatcher, off
  // the caller's thread, resuming the continuation when it finishes.
  @Override
  public Object insert(final CreationContentInfo content,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The steps must stay in this order: setTransactionSuccessful comes only after the insert
        // returns, so if the insert throws, endTransaction in finally runs without it and SQLite
        // rolls the change back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCreationContentInfo.insert(content);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All rows go into a single transaction, so if the third of five rows throws, the first two are
  // rolled back as well and the table is left as it was; an empty list runs no insert and commits
  // nothing.
  @Override
  public Object insertAll(final List<CreationContentInfo> contents,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter loops over the list, binding and executing its one compiled statement per
          // entity, so each element follows the replace-on-conflict rule individually.
          __insertionAdapterOfCreationContentInfo.insert(contents);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Matches the existing row by the entity's own poemid; nothing is inserted when no row matches.
  @Override
  public Object update(final CreationContentInfo content,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the entity into the UPDATE OR ABORT statement and executes it; a
          // constraint failure throws here, skipping setTransactionSuccessful so endTransaction
          // rolls back.
          __updateAdapterOfCreationContentInfo.handle(content);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Only the poemid of the given entity decides which row goes; the entity's other fields do not
  // have to match the stored row.
  @Override
  public Object delete(final CreationContentInfo content,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Zero matching rows is not an error; the transaction still commits with nothing
          // changed.
          __deletionAdapterOfCreationContentInfo.handle(content);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Unlike delete, this takes the key directly and uses the shared statement rather than the
  // entity adapter, but it matches rows on the same column.
  @Override
  public Object deleteByPoemId(final String poemId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement; it has to be given back through release
        // in the outer finally so the next caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPoemId.acquire();
        int _argIndex = 1;
        // Binding null makes the condition poemId = NULL, which matches no row, so
        // deleteByPoemId(null) completes without deleting anything.
        if (poemId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, poemId);
        }
        // The release sits in an outer finally around the whole transaction, so the statement is
        // returned even when beginTransaction or the delete throws.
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
          __preparedStmtOfDeleteByPoemId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Same acquire, transaction and release pattern as deleteByPoemId, with no argument to bind.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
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
    }, continuation);
  }

  // Resolves to the first matching row, or to null when none matches; a null poemId also yields
  // null because poemId = NULL is never true.
  @Override
  public Object getByPoemId(final String poemId,
      final Continuation<? super CreationContentInfo> continuation) {
    final String _sql = "SELECT * FROM table_lib_creation_content_0001 WHERE poemId = ?";
    // Takes a pooled query object sized for one argument; it is released in the finally below
    // after the single run, so it must not be touched again after this call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (poemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, poemId);
    }
    // The signal goes to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CreationContentInfo>() {
      @Override
      @Nullable
      public CreationContentInfo call() throws Exception {
        // The false flag keeps this read off the transaction dispatcher; the cursor belongs to
        // this callable and is closed in finally on every path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read; a name absent
          // from the result makes the lookup throw instead of reading the wrong column.
          final int _cursorIndexOfPoemId = CursorUtil.getColumnIndexOrThrow(_cursor, "poemid");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfSubtypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "subtypeId");
          final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
          final int _cursorIndexOfReplaceData = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceData");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfThinkData = CursorUtil.getColumnIndexOrThrow(_cursor, "thinkData");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final CreationContentInfo _result;
          // moveToFirst reads at most one row; if more than one row matched, only the first one
          // the cursor returns is used.
          if(_cursor.moveToFirst()) {
            final String _tmpPoemId;
            if (_cursor.isNull(_cursorIndexOfPoemId)) {
              _tmpPoemId = null;
            } else {
              _tmpPoemId = _cursor.getString(_cursorIndexOfPoemId);
            }
            final int _tmpCategoryId;
            // Integer columns are read with getInt and no null check, so a NULL stored there would
            // come back as 0.
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpSubtypeId;
            _tmpSubtypeId = _cursor.getInt(_cursorIndexOfSubtypeId);
            final String _tmpSentence;
            if (_cursor.isNull(_cursorIndexOfSentence)) {
              _tmpSentence = null;
            } else {
              _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
            }
            final String _tmpReplaceData;
            if (_cursor.isNull(_cursorIndexOfReplaceData)) {
              _tmpReplaceData = null;
            } else {
              _tmpReplaceData = _cursor.getString(_cursorIndexOfReplaceData);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final String _tmpThinkData;
            if (_cursor.isNull(_cursorIndexOfThinkData)) {
              _tmpThinkData = null;
            } else {
              _tmpThinkData = _cursor.getString(_cursorIndexOfThinkData);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            _result = new CreationContentInfo(_tmpPoemId,_tmpCategoryId,_tmpSubtypeId,_tmpSentence,_tmpReplaceData,_tmpTitle,_tmpData,_tmpThinkData,_tmpVersion);
          } else {
            // No row matched, so the suspending call resolves to null rather than throwing.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query both happen here whether mapping
          // succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // An empty table yields an empty list, never null; the rows come back in whatever order SQLite
  // returns them, since the query has no ORDER BY.
  @Override
  public Object getAll(final Continuation<? super List<CreationContentInfo>> continuation) {
    final String _sql = "SELECT * FROM table_lib_creation_content_0001";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CreationContentInfo>>() {
      @Override
      @NonNull
      public List<CreationContentInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPoemId = CursorUtil.getColumnIndexOrThrow(_cursor, "poemid");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfSubtypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "subtypeId");
          final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
          final int _cursorIndexOfReplaceData = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceData");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfThinkData = CursorUtil.getColumnIndexOrThrow(_cursor, "thinkData");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          // Sizing the list to the cursor's row count avoids regrowth while rows are appended.
          final List<CreationContentInfo> _result = new ArrayList<CreationContentInfo>(_cursor.getCount());
          // A new cursor starts before the first row, so moveToNext both advances and stops after
          // the last row; with three rows the loop runs three times and adds three objects.
          while(_cursor.moveToNext()) {
            final CreationContentInfo _item;
            final String _tmpPoemId;
            if (_cursor.isNull(_cursorIndexOfPoemId)) {
              _tmpPoemId = null;
            } else {
              _tmpPoemId = _cursor.getString(_cursorIndexOfPoemId);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpSubtypeId;
            _tmpSubtypeId = _cursor.getInt(_cursorIndexOfSubtypeId);
            final String _tmpSentence;
            if (_cursor.isNull(_cursorIndexOfSentence)) {
              _tmpSentence = null;
            } else {
              _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
            }
            final String _tmpReplaceData;
            if (_cursor.isNull(_cursorIndexOfReplaceData)) {
              _tmpReplaceData = null;
            } else {
              _tmpReplaceData = _cursor.getString(_cursorIndexOfReplaceData);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final String _tmpThinkData;
            if (_cursor.isNull(_cursorIndexOfThinkData)) {
              _tmpThinkData = null;
            } else {
              _tmpThinkData = _cursor.getString(_cursorIndexOfThinkData);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            _item = new CreationContentInfo(_tmpPoemId,_tmpCategoryId,_tmpSubtypeId,_tmpSentence,_tmpReplaceData,_tmpTitle,_tmpData,_tmpThinkData,_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // COUNT(*) always produces one row, so on an empty table the result is 0, and with seven rows it
  // is 7.
  @Override
  public Object getCount(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM table_lib_creation_content_0001";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The count sits in column 0 of the single result row; it is read by position because
          // the expression has no column name to look up.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Resolves to true when at least one row has this poemId and false otherwise; a null poemId
  // gives false because the comparison with NULL never matches.
  @Override
  public Object existsByPoemId(final String poemId, final Continuation<? super Boolean> continuation) {
    // EXISTS stops at the first matching row and yields 1 or 0, which is cheaper than loading the
    // row the way getByPoemId does.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM table_lib_creation_content_0001 WHERE poemId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (poemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, poemId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      @NonNull
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Maps the integer to a Boolean: 1 becomes true and 0 becomes false.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Delegates to the default body declared on CreationContentDao, passing this object so that body
  // can call back into the methods defined here.
  @Override
  public Object saveOrUpdate(final CreationContentInfo info,
      final Continuation<? super Unit> continuation) {
    return CreationContentDao.DefaultImpls.saveOrUpdate(CreationContentDao_Impl.this, info, continuation);
  }

  // Returns a cold Flow: each collector runs the query once at start and again after every write
  // Room tracks on the table, receiving a fresh list each time.
  @Override
  public Flow<List<CreationContentInfo>> getAllFlow() {
    final String _sql = "SELECT * FROM table_lib_creation_content_0001";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which table's changes re-trigger the query; any insert,
    // update or delete on it causes a new emission, even when the rows in the list are unchanged.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"table_lib_creation_content_0001"}, new Callable<List<CreationContentInfo>>() {
      @Override
      @NonNull
      public List<CreationContentInfo> call() throws Exception {
        // Only the cursor is closed after each run; the pooled query stays bound and open because
        // the same callable runs again on the next change.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPoemId = CursorUtil.getColumnIndexOrThrow(_cursor, "poemid");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfSubtypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "subtypeId");
          final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
          final int _cursorIndexOfReplaceData = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceData");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfThinkData = CursorUtil.getColumnIndexOrThrow(_cursor, "thinkData");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final List<CreationContentInfo> _result = new ArrayList<CreationContentInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CreationContentInfo _item;
            final String _tmpPoemId;
            if (_cursor.isNull(_cursorIndexOfPoemId)) {
              _tmpPoemId = null;
            } else {
              _tmpPoemId = _cursor.getString(_cursorIndexOfPoemId);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpSubtypeId;
            _tmpSubtypeId = _cursor.getInt(_cursorIndexOfSubtypeId);
            final String _tmpSentence;
            if (_cursor.isNull(_cursorIndexOfSentence)) {
              _tmpSentence = null;
            } else {
              _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
            }
            final String _tmpReplaceData;
            if (_cursor.isNull(_cursorIndexOfReplaceData)) {
              _tmpReplaceData = null;
            } else {
              _tmpReplaceData = _cursor.getString(_cursorIndexOfReplaceData);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final String _tmpThinkData;
            if (_cursor.isNull(_cursorIndexOfThinkData)) {
              _tmpThinkData = null;
            } else {
              _tmpThinkData = _cursor.getString(_cursorIndexOfThinkData);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            _item = new CreationContentInfo(_tmpPoemId,_tmpCategoryId,_tmpSubtypeId,_tmpSentence,_tmpReplaceData,_tmpTitle,_tmpData,_tmpThinkData,_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when this callable is finalized, because releasing it
      // after the first run would leave later re-runs without their statement.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Same re-running Flow as getAllFlow, filtered to one category; with categoryId 3 each emission
  // holds only rows whose categoryId is 3, and an empty list when there are none.
  @Override
  public Flow<List<CreationContentInfo>> getByCategoryIdFlow(final int categoryId) {
    final String _sql = "SELECT * FROM table_lib_creation_content_0001 WHERE categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound with bindLong, so no null branch is needed and the value is fixed
    // for the lifetime of this Flow.
    _statement.bindLong(_argIndex, categoryId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"table_lib_creation_content_0001"}, new Callable<List<CreationContentInfo>>() {
      @Override
      @NonNull
      public List<CreationContentInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPoemId = CursorUtil.getColumnIndexOrThrow(_cursor, "poemid");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfSubtypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "subtypeId");
          final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
          final int _cursorIndexOfReplaceData = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceData");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfThinkData = CursorUtil.getColumnIndexOrThrow(_cursor, "thinkData");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final List<CreationContentInfo> _result = new ArrayList<CreationContentInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CreationContentInfo _item;
            final String _tmpPoemId;
            if (_cursor.isNull(_cursorIndexOfPoemId)) {
              _tmpPoemId = null;
            } else {
              _tmpPoemId = _cursor.getString(_cursorIndexOfPoemId);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpSubtypeId;
            _tmpSubtypeId = _cursor.getInt(_cursorIndexOfSubtypeId);
            final String _tmpSentence;
            if (_cursor.isNull(_cursorIndexOfSentence)) {
              _tmpSentence = null;
            } else {
              _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
            }
            final String _tmpReplaceData;
            if (_cursor.isNull(_cursorIndexOfReplaceData)) {
              _tmpReplaceData = null;
            } else {
              _tmpReplaceData = _cursor.getString(_cursorIndexOfReplaceData);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final String _tmpThinkData;
            if (_cursor.isNull(_cursorIndexOfThinkData)) {
              _tmpThinkData = null;
            } else {
              _tmpThinkData = _cursor.getString(_cursorIndexOfThinkData);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            _item = new CreationContentInfo(_tmpPoemId,_tmpCategoryId,_tmpSubtypeId,_tmpSentence,_tmpReplaceData,_tmpTitle,_tmpData,_tmpThinkData,_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the first matching row, or null when there is none, and emits again after every change
  // to the table, including changes to rows with other poemIds.
  @Override
  public Flow<CreationContentInfo> getByPoemIdFlow(final String poemId) {
    final String _sql = "SELECT * FROM table_lib_creation_content_0001 WHERE poemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (poemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, poemId);
    }
    // The callable is marked Nullable because a missing row is emitted as a null value rather than
    // ending the Flow.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"table_lib_creation_content_0001"}, new Callable<CreationContentInfo>() {
      @Override
      @Nullable
      public CreationContentInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPoemId = CursorUtil.getColumnIndexOrThrow(_cursor, "poemid");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfSubtypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "subtypeId");
          final int _cursorIndexOfSentence = CursorUtil.getColumnIndexOrThrow(_cursor, "sentence");
          final int _cursorIndexOfReplaceData = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceData");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfThinkData = CursorUtil.getColumnIndexOrThrow(_cursor, "thinkData");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final CreationContentInfo _result;
          // As in getByPoemId, only the first row the cursor returns is mapped when several match.
          if(_cursor.moveToFirst()) {
            final String _tmpPoemId;
            if (_cursor.isNull(_cursorIndexOfPoemId)) {
              _tmpPoemId = null;
            } else {
              _tmpPoemId = _cursor.getString(_cursorIndexOfPoemId);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpSubtypeId;
            _tmpSubtypeId = _cursor.getInt(_cursorIndexOfSubtypeId);
            final String _tmpSentence;
            if (_cursor.isNull(_cursorIndexOfSentence)) {
              _tmpSentence = null;
            } else {
              _tmpSentence = _cursor.getString(_cursorIndexOfSentence);
            }
            final String _tmpReplaceData;
            if (_cursor.isNull(_cursorIndexOfReplaceData)) {
              _tmpReplaceData = null;
            } else {
              _tmpReplaceData = _cursor.getString(_cursorIndexOfReplaceData);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            final String _tmpThinkData;
            if (_cursor.isNull(_cursorIndexOfThinkData)) {
              _tmpThinkData = null;
            } else {
              _tmpThinkData = _cursor.getString(_cursorIndexOfThinkData);
            }
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            _result = new CreationContentInfo(_tmpPoemId,_tmpCategoryId,_tmpSubtypeId,_tmpSentence,_tmpReplaceData,_tmpTitle,_tmpData,_tmpThinkData,_tmpVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing here rather than in the finally above keeps the bound query usable across every
      // re-run this Flow triggers.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list: every column here is a string or integer bound directly, so the entity
  // needs no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
