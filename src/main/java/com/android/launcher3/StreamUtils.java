/*
 * Closes a possibly null Closeable and swallows any Exception that close throws, so callers need
 * no try block.
 */
package com.android.launcher3;

import java.io.Closeable;

/**
 * Closing without caring about failures.
 */
public final class StreamUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
