/*
 * Runs the favourites table's SQL through Room's statement helpers. insert and delete each wrap
 * one bound statement in a transaction, deleteAll reuses a shared prepared statement, and listAll
 * reads every row into new Tool objects. All four touch only the name column, the table's sole
 * key.
 */
package com.ralverel.gjx.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Room's generated DAO, written by hand in the style of ToolModelDao_Impl (no annotation processor runs)
@SuppressWarnings({"unchecked", "deprecation"})
public final class ToolDao_Impl implements ToolDao {
  private final RoomDatabase __db;

  // The adapter compiles the INSERT once and binds each Tool's name into it.
  private final EntityInsertionAdapter<Tool> __insertionAdapterOfTool;

  private final EntityDeletionOrUpdateAdapter<Tool> __deletionAdapterOfTool;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ToolDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTool = new EntityInsertionAdapter<Tool>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate name throw a constraint exception, so the transaction ends
        // without success and nothing is written.
        return "INSERT OR ABORT INTO `tool` (`name`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tool value) {
        stmt.bindString(1, value.getName());
      }
    };
    this.__deletionAdapterOfTool = new EntityDeletionOrUpdateAdapter<Tool>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on name alone; a Tool whose name is absent deletes nothing and raises
        // no error.
        return "DELETE FROM `tool` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tool value) {
        stmt.bindString(1, value.getName());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tool";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Tool tool) {
    // Guards against use inside a suspending Room transaction; the plain transaction below makes
    // the insert all-or-nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTool.insert(tool);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Tool tool) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTool.handle(tool);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it
    // returns for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Tool> listAll() {
    final String _sql = "SELECT * FROM tool";
    // Takes a pooled query object with zero bind arguments, and release in finally returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Sized from the row count, so an empty table yields an empty list, never null.
      final List<Tool> _result = new ArrayList<Tool>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Tool _item;
        _item = new Tool();
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
