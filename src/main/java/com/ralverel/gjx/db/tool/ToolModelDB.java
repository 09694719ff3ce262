/*
 * Provides the process-wide Room database that stores ToolModel rows in tool_model.db, separate
 * from the favourites database. getDatabase creates it once and returns the same instance
 * afterwards.
 */
package com.ralverel.gjx.db.tool;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ralverel.gjx.model.system.ToolModel;

@Database(entities = {ToolModel.class}, version = 1, exportSchema = false)
public abstract class ToolModelDB extends RoomDatabase {
    private static volatile ToolModelDB INSTANCE;

    public abstract ToolModelDao toolModelDao();

    public static ToolModelDB getDatabase(Context context) {
        // Double-checked locking on the volatile field builds one instance under concurrent first
        // calls, and the application context keeps it from holding an activity.
        if (INSTANCE == null) {
            synchronized (ToolModelDB.class) {
                if (INSTANCE == null) {
                    // Every caller queries on the main thread
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), ToolModelDB.class, "tool_model.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
