/*
 * Wraps one document URI of a granted tree and answers each call by building an androidx
 * DocumentFile for that URI when the call comes, so no androidx object is kept between calls.
 * Calls on the document itself (name, delete) use fromSingleUri, while calls on a folder's
 * contents (create, list) use fromTreeUri; each child made or found is wrapped as a new
 * TreeDocumentFile with this one as its parent and the same context.
 */
package com.android.launcher3;

import android.content.Context;
import android.net.Uri;

/**
 * A document in a tree that the user granted: the folder's root or a file below it. The work is
 * handed on to androidx.documentfile.
 */
public final class TreeDocumentFile extends DocumentFile {
    public final Context context;
    public final Uri uri;

    public TreeDocumentFile(DocumentFile parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public String getName() {
        return androidx.documentfile.provider.DocumentFile.fromSingleUri(context, uri).getName();
    }

    @Override
    public boolean delete() {
        return androidx.documentfile.provider.DocumentFile.fromSingleUri(context, uri).delete();
    }

    @Override
    public DocumentFile createFile(String mimeType, String displayName) {
        androidx.documentfile.provider.DocumentFile file = androidx.documentfile.provider.DocumentFile
                .fromTreeUri(context, uri).createFile(mimeType, displayName);
        // A null from androidx's createFile is handed back as null rather than wrapped.
        return file == null ? null : new TreeDocumentFile(this, context, file.getUri());
    }

    @Override
    public DocumentFile[] listFiles() {
        androidx.documentfile.provider.DocumentFile[] files = androidx.documentfile.provider.DocumentFile
                .fromTreeUri(context, uri).listFiles();
        // One wrapper per entry, in the order androidx lists them, each keeping only the child's
        // URI.
        DocumentFile[] result = new DocumentFile[files.length];
        for (int i = 0; i < files.length; i++) {
            result[i] = new TreeDocumentFile(this, context, files[i].getUri());
        }
        return result;
    }
}
