package com.android.launcher3;

import java.io.File;

import kotlin.io.FilesKt;

/**
 * Kotlin's file copy and recursive delete, handed on to kotlin.io.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Copies source to target; bit 4 of mask takes the default buffer size (8 KiB). */
    public static File copyFile$default(File source, File target, boolean overwrite, int bufferSize, int mask) {
        return FilesKt.copyTo(source, target, overwrite, (mask & 4) != 0 ? 8 * 1024 : bufferSize);
    }

    public static boolean deleteRecursively(File file) {
        return FilesKt.deleteRecursively(file);
    }
}
