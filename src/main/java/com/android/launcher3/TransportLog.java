/*
 * Writes Android log messages under the tag prefixed with "TRuntime.", and only when that tag is
 * loggable at the message's level.
 */
package com.android.launcher3;

import android.util.Log;

/**
 * The transport's log, under tags prefixed with "TRuntime.".
 */
public final class TransportLog {

    private TransportLog() {
    }

    public static void debug(String tag, String format, Object arg) {
        // The check comes first, so String.format is skipped when debug logging is off.
        if (Log.isLoggable("TRuntime." + tag, Log.DEBUG)) {
            Log.d("TRuntime." + tag, String.format(format, arg));
        }
    }

    public static void info(String tag, String message) {
        if (Log.isLoggable("TRuntime." + tag, Log.INFO)) {
            Log.i("TRuntime." + tag, message);
        }
    }

    public static void error(String tag, String message, Throwable e) {
        if (Log.isLoggable("TRuntime." + tag, Log.ERROR)) {
            Log.e("TRuntime." + tag, message, e);
        }
    }
}
