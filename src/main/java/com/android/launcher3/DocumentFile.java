package com.android.launcher3;

import android.net.Uri;

/**
 * A file or folder that the storage access framework hands out.
 */
public abstract class DocumentFile {
    public final DocumentFile parent;

    protected DocumentFile(DocumentFile parent) {
        this.parent = parent;
    }

    public abstract Uri getUri();

    public abstract String getName();

    public abstract boolean delete();

    /** A new file of the type and name in this folder, or null when it can't be made. */
    public abstract DocumentFile createFile(String mimeType, String displayName);

    public abstract DocumentFile[] listFiles();
}
