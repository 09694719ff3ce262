/*
 * Provides the single Room database, file tool.db, that holds favourite Tool rows, created on
 * first use by getDatabase.
 */
package com.ralverel.gjx.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {Tool.class}, version = 1, exportSchema = false)
public abstract class ToolDB extends RoomDatabase {
    private static volatile ToolDB INSTANCE;

    public abstract ToolDao toolDao();

    public static ToolDB getDatabase(Context context) {
        // Double-checked locking on the volatile field creates one instance even if threads race,
        // and the application context avoids holding on to an activity.
        if (INSTANCE == null) {
            synchronized (ToolDB.class) {
                if (INSTANCE == null) {
                    // Every caller queries on the main thread
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), ToolDB.class, "tool.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
