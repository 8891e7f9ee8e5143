package com.android.launcher3;

import android.content.Context;

import java.io.File;

/**
 * Crashlytics' folder in the app's files (kind 1, the only one built).
 */
public final class CacheDirProvider {
    public final Context context;
    public final int kind;

    public CacheDirProvider(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** The folder, made when missing. */
    public File getDirectory() {
        File directory = new File(context.getFilesDir(), ".com.google.firebase.crashlytics");
        directory.mkdirs();
        return directory;
    }
}
