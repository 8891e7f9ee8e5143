package com.android.launcher3;

import android.content.Context;
import android.net.Uri;

/**
 * A document in a tree that the user granted: the folder's root or a file below it.
 */
public final class TreeDocumentFile extends DocumentFile {
    public final Context context;
    public final Uri uri;

    public TreeDocumentFile(DocumentFile parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }
}
