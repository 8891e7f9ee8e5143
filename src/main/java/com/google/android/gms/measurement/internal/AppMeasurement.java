package com.google.android.gms.measurement.internal;

import android.util.Log;

/**
 * The measurement service, with its log. Its start from a channel task has no way to finish
 * here: it always throws.
 */
public final class AppMeasurement {
    public final Logger logger = new Logger();

    public static void start() {
        throw new UnsupportedOperationException("Measurement is not available.");
    }

    /** The measurement's log. */
    public Logger getLogger() {
        return logger;
    }

    /** The measurement's log; error takes its errors. */
    public static final class Logger {
        public final Channel error = new Channel(Log.ERROR);
    }

    /** One level of the measurement's log, under the tag "FA". */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        /** Logs message with its argument after it. */
        public void log(String message, Object arg) {
            Log.println(priority, "FA", message + ", " + arg);
        }
    }
}
