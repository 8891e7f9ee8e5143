package com.android.launcher3;

/**
 * A file or folder that the storage access framework hands out.
 */
public abstract class DocumentFile {
    public final DocumentFile parent;

    protected DocumentFile(DocumentFile parent) {
        this.parent = parent;
    }
}
