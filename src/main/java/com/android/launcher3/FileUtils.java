package com.android.launcher3;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import kotlin.io.FilesKt;

/**
 * Kotlin's file copy, recursive delete and stream reading, handed on to kotlin.io; Crashlytics'
 * quiet close.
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

    /** The stream's whole content as UTF-8 text. */
    public static String readString(InputStream stream) throws IOException {
        return kotlin.io.TextStreamsKt.readText(new InputStreamReader(stream, StandardCharsets.UTF_8));
    }

    /** Closes closeable when there is one; a failure is logged with message, not thrown. */
    public static void closeQuietly(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
