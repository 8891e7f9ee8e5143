package com.android.launcher3;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

/**
 * A document in a tree that the user granted: the folder's root or a file below it.
 */
public final class TreeDocumentFile {
    public final DocumentFile parent;
    public final Context context;
    public final Uri uri;

    public TreeDocumentFile(DocumentFile parent, Context context, Uri uri) {
        this.parent = parent;
        this.context = context;
        this.uri = uri;
    }
}
