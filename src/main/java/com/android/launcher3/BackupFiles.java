package com.android.launcher3;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.io.ByteStreamsKt;
import projekt.launcher.App;

/**
 * The launcher's database files and the archive entries that a backup is made of.
 */
public final class BackupFiles {
    public static final BackupFiles INSTANCE = new BackupFiles();

    private BackupFiles() {
    }

    /** The app's database file of that name. */
    public File getFile(String name) {
        return App.getInstance().getDatabasePath(name);
    }

    /** Writes the file into the archive as one entry under the name. */
    public void addEntry(File file, String name, ZipOutputStream zip) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        try (FileInputStream in = new FileInputStream(file)) {
            ByteStreamsKt.copyTo(in, zip, 8 * 1024);
        }
        zip.closeEntry();
    }
}
