/*
 * Room entity for one favourite tool whose only column, name, is the primary key; the empty
 * default keeps it non-null until setName runs.
 */
package com.ralverel.gjx.db;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

// A favourite tool, identified by its name
@Entity(tableName = "tool")
public class Tool {
    @PrimaryKey
    @NonNull
    private String name = "";

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }
}
