package com.android.launcher3;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * A content provider of Play services' remote flags: its key and value columns at uri.
 */
public final class ContentQueryHolder {
    public static final String[] PROJECTION = {"key", "value"};

    public final ContentResolver resolver;
    public final Uri uri;

    public ContentQueryHolder(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
