/*
 * Stores and reads ToolModel objects as rows of the tool_model table through Room, binding and
 * reading all eight columns as nullable strings. The constructor builds one prepared-statement
 * helper per kind of write (insert, delete by id, update by id, delete all) on the shared
 * RoomDatabase. Each public write method runs its helper inside a transaction that commits only if
 * setTransactionSuccessful is reached before endTransaction in the finally block. listAll runs a
 * plain SELECT and copies each cursor row into a new ToolModel through its setters.
 */
package com.ralverel.gjx.db.tool;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralverel.gjx.model.system.ToolModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ToolModelDao_Impl implements ToolModelDao {
  // Database that every adapter, statement and query in this class runs against; it also owns the
  // transactions opened by the write methods.
  private final RoomDatabase __db;

  // Prepared INSERT that binds all eight ToolModel fields; insert and insertAll both use it.
  private final EntityInsertionAdapter<ToolModel> __insertionAdapterOfToolModel;

  // Prepared DELETE matched on id only; the other fields of the object passed to delete are never
  // read.
  private final EntityDeletionOrUpdateAdapter<ToolModel> __deletionAdapterOfToolModel;

  // Prepared UPDATE that rewrites all eight columns of the row whose id matches the object's id.
  private final EntityDeletionOrUpdateAdapter<ToolModel> __updateAdapterOfToolModel;

  // One reusable statement that empties the whole table; deleteAll takes it with acquire and hands
  // it back with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ToolModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfToolModel = new EntityInsertionAdapter<ToolModel>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, any constraint violation stops the statement and throws, so the
        // surrounding transaction ends without committing.
        return "INSERT OR ABORT INTO `tool_model` (`id`,`toolTypeId`,`toolName`,`toolType`,`toolUrl`,`isCardVip`,`isVip`,`adShow`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ToolModel value) {
        // Parameter indexes are 1-based and follow the column order of the query above. Each null
        // field is bound with bindNull, so bindString only ever gets non-null values.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getToolTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToolTypeId());
        }
        if (value.getToolName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToolName());
        }
        if (value.getToolType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getToolType());
        }
        if (value.getToolUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToolUrl());
        }
        if (value.getIsCardVip() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIsCardVip());
        }
        if (value.getIsVip() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIsVip());
        }
        if (value.getAdShow() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAdShow());
        }
      }
    };
    this.__deletionAdapterOfToolModel = new EntityDeletionOrUpdateAdapter<ToolModel>(__db) {
      @Override
      public String createQuery() {
        // A ToolModel with id "a" deletes the row whose id is "a" whatever its other fields hold.
        // A null id binds NULL, and since `id = NULL` is never true in SQL, nothing is deleted.
        return "DELETE FROM `tool_model` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ToolModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfToolModel = new EntityDeletionOrUpdateAdapter<ToolModel>(__db) {
      @Override
      public String createQuery() {
        // The first eight parameters set the new column values and the ninth selects the row. Both
        // carry the same id, so the id itself never changes.
        return "UPDATE OR ABORT `tool_model` SET `id` = ?,`toolTypeId` = ?,`toolName` = ?,`toolType` = ?,`toolUrl` = ?,`isCardVip` = ?,`isVip` = ?,`adShow` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ToolModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getToolTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToolTypeId());
        }
        if (value.getToolName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToolName());
        }
        if (value.getToolType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getToolType());
        }
        if (value.getToolUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getToolUrl());
        }
        if (value.getIsCardVip() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIsCardVip());
        }
        if (value.getIsVip() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIsVip());
        }
        if (value.getAdShow() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAdShow());
        }
        // The ninth parameter repeats the id for the WHERE clause. A null id matches no row, so
        // the update does nothing.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tool_model";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ToolModel toolModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfToolModel.insert(toolModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final ToolModel... args) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so if any row aborts, the exception skips
      // setTransactionSuccessful and none of the batch is committed. An empty array inserts
      // nothing.
      __insertionAdapterOfToolModel.insert(args);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ToolModel toolModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, and that count is dropped here, so deleting a
      // row that does not exist is not an error.
      __deletionAdapterOfToolModel.handle(toolModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ToolModel toolModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count is dropped, so an update that matches no id
      // completes silently.
      __updateAdapterOfToolModel.handle(toolModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction opens and given back in the finally
    // block, so it is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row in one statement; the returned count of deleted rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ToolModel> listAll() {
    final String _sql = "SELECT * FROM tool_model";
    // A query with no bind arguments, taken from Room's pool; it must be released once the cursor
    // is done, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied first, and null means no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws if the
      // table has no column of that name.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfToolTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "toolTypeId");
      final int _cursorIndexOfToolName = CursorUtil.getColumnIndexOrThrow(_cursor, "toolName");
      final int _cursorIndexOfToolType = CursorUtil.getColumnIndexOrThrow(_cursor, "toolType");
      final int _cursorIndexOfToolUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "toolUrl");
      final int _cursorIndexOfIsCardVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isCardVip");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
      final int _cursorIndexOfAdShow = CursorUtil.getColumnIndexOrThrow(_cursor, "adShow");
      // Presizes the list to the row count; an empty table returns an empty list, never null.
      final List<ToolModel> _result = new ArrayList<ToolModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ToolModel _item;
        _item = new ToolModel();
        final String _tmpId;
        // Each column is checked for SQL NULL first, so null values stay null in the ToolModel
        // instead of going through getString.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpToolTypeId;
        if (_cursor.isNull(_cursorIndexOfToolTypeId)) {
          _tmpToolTypeId = null;
        } else {
          _tmpToolTypeId = _cursor.getString(_cursorIndexOfToolTypeId);
        }
        _item.setToolTypeId(_tmpToolTypeId);
        final String _tmpToolName;
        if (_cursor.isNull(_cursorIndexOfToolName)) {
          _tmpToolName = null;
        } else {
          _tmpToolName = _cursor.getString(_cursorIndexOfToolName);
        }
        _item.setToolName(_tmpToolName);
        final String _tmpToolType;
        if (_cursor.isNull(_cursorIndexOfToolType)) {
          _tmpToolType = null;
        } else {
          _tmpToolType = _cursor.getString(_cursorIndexOfToolType);
        }
        _item.setToolType(_tmpToolType);
        final String _tmpToolUrl;
        if (_cursor.isNull(_cursorIndexOfToolUrl)) {
          _tmpToolUrl = null;
        } else {
          _tmpToolUrl = _cursor.getString(_cursorIndexOfToolUrl);
        }
        _item.setToolUrl(_tmpToolUrl);
        final String _tmpIsCardVip;
        if (_cursor.isNull(_cursorIndexOfIsCardVip)) {
          _tmpIsCardVip = null;
        } else {
          _tmpIsCardVip = _cursor.getString(_cursorIndexOfIsCardVip);
        }
        _item.setIsCardVip(_tmpIsCardVip);
        final String _tmpIsVip;
        if (_cursor.isNull(_cursorIndexOfIsVip)) {
          _tmpIsVip = null;
        } else {
          _tmpIsVip = _cursor.getString(_cursorIndexOfIsVip);
        }
        _item.setIsVip(_tmpIsVip);
        final String _tmpAdShow;
        if (_cursor.isNull(_cursorIndexOfAdShow)) {
          _tmpAdShow = null;
        } else {
          _tmpAdShow = _cursor.getString(_cursorIndexOfAdShow);
        }
        _item.setAdShow(_tmpAdShow);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a column lookup throws: the cursor is closed and the query goes back to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps straight to a String and needs no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
