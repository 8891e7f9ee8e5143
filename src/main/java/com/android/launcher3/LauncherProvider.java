package com.android.launcher3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The home screen's database: the items on the desktop and dock, and the desktop's pages.
 */
public class LauncherProvider {
    public final DatabaseHelper helper;

    public LauncherProvider(Context context) {
        helper = new DatabaseHelper(context);
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, "launcher.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS favorites (_id INTEGER PRIMARY KEY, title TEXT,"
                    + " intent TEXT, container INTEGER, screen INTEGER, cellX INTEGER, cellY INTEGER,"
                    + " spanX INTEGER, spanY INTEGER, itemType INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS workspaceScreens (_id INTEGER PRIMARY KEY,"
                    + " screenRank INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /** Empties the home screen: every item and page is removed. */
        public void clearDatabase(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS favorites");
            db.execSQL("DROP TABLE IF EXISTS workspaceScreens");
            onCreate(db);
        }
    }
}
