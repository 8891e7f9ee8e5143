/*
 * Serves the favorites table of a SQLite database as a content provider. Query, update and delete
 * narrow the caller's selection to one row when the uri ends in an id, and insert returns the
 * items uri with the new row's id appended. The database comes from a DatabaseHelper: the context
 * constructor makes one, while the no-argument constructor takes IconPackHost's provider's helper
 * on first access. DatabaseHelper creates the favorites and workspaceScreens tables, and
 * clearDatabase drops and recreates both.
 */
package com.android.launcher3;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The home screen's database: the items on the desktop and dock, and the desktop's pages. It
 * answers content://projekt.launcher.settings/favorites, and .../favorites/id for one row.
 */
public class LauncherProvider extends ContentProvider {
    /**
     * Null for a provider built with no context until db() first runs; it then points to the host
     * provider's helper, so both use one database.
     */
    public DatabaseHelper helper;

    /** The provider that the manifest declares; it shares the launcher state's database. */
    public LauncherProvider() {
    }

    public LauncherProvider(Context context) {
        helper = new DatabaseHelper(context);
    }

    @Override
    public boolean onCreate() {
        // Nothing is opened here; db() finds the helper on the first query, insert, update or
        // delete.
        return true;
    }

    private SQLiteDatabase db() {
        if (helper == null) {
            helper = IconPackHost.getInstance(getContext()).provider.helper;
        }
        return helper.getWritableDatabase();
    }

    /** The selection, narrowed to the row that the uri names when it ends in an id. */
    private static String where(Uri uri, String selection) {
        // A uri with fewer than two path segments, such as .../favorites, names the whole table;
        // .../favorites/7 has two and adds _id=7.
        if (uri.getPathSegments().size() < 2) {
            return selection;
        }
        String byId = "_id=" + ContentUris.parseId(uri);
        // The parentheses keep an OR in the caller's selection from escaping the id test:
        // selection a=1 OR b=2 with id 7 gives (a=1 OR b=2) AND _id=7.
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db().query("favorites", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The uri argument is not read; the result is ItemsContract.CONTENT_URI plus the id that
        // insert returned, which is -1 when SQLite rejects the row.
        return ContentUris.withAppendedId(ItemsContract.CONTENT_URI, db().insert("favorites", null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db().update("favorites", values, where(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db().delete("favorites", where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, "launcher.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS favorites (_id INTEGER PRIMARY KEY, title TEXT,"
                    + " intent TEXT, container INTEGER, screen INTEGER, cellX INTEGER, cellY INTEGER,"
                    + " spanX INTEGER, spanY INTEGER, itemType INTEGER, rank INTEGER)");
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
            // onCreate runs after the drops, so the database ends with both tables present and
            // empty.
            onCreate(db);
        }
    }
}
