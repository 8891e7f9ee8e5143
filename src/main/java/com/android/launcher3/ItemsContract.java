/*
 * Uris of the favourites table: the whole table, or one row by appending its id.
 */
package com.android.launcher3;

import android.content.ContentUris;
import android.net.Uri;

/**
 * The launcher database's items table.
 */
public final class ItemsContract {
    public static final Uri CONTENT_URI = Uri.parse("content://projekt.launcher.settings/favorites");

    public static Uri itemUri(int id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }
}
