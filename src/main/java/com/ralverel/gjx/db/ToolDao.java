/*
 * Room interface for the favourites table; insert throws on a name already stored, delete matches
 * by name, and listAll returns rows in no declared order.
 */
package com.ralverel.gjx.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ToolDao {
    @Insert
    void insert(Tool tool);

    @Delete
    void delete(Tool tool);

    @Query("DELETE FROM tool")
    void deleteAll();

    @Query("SELECT * FROM tool")
    List<Tool> listAll();
}
