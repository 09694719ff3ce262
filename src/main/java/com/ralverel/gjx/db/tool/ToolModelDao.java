/*
 * Declares the tool_model operations Room implements. insert and insertAll abort on an id already
 * present, and insertAll runs as one transaction, so one duplicate writes none. update and delete
 * match by id and do nothing when it is absent.
 */
package com.ralverel.gjx.db.tool;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ralverel.gjx.model.system.ToolModel;

import java.util.List;

@Dao
public interface ToolModelDao {
    @Insert
    void insert(ToolModel toolModel);

    @Insert
    void insertAll(ToolModel... toolModels);

    @Delete
    void delete(ToolModel toolModel);

    @Update
    void update(ToolModel toolModel);

    @Query("DELETE FROM tool_model")
    void deleteAll();

    @Query("SELECT * FROM tool_model")
    List<ToolModel> listAll();
}
