package com.google.android.gms.measurement.internal;

import android.util.Log;

/**
 * The measurement service, with its log. Its start from a channel task has no way to finish
 * here: it always throws.
 */
public final class urGLK7fGWOm {
    public final Logger logger = new Logger();

    public static void yYvufZpDaht4P() {
        throw new UnsupportedOperationException("Measurement is not available.");
    }

    /** The measurement's log. */
    public Logger XSN8lo1WjHyyN2rrLsIYuS4mwzJV() {
        return logger;
    }

    /** The measurement's log; w6OhH06AhaZmJQVX0Pf takes its errors. */
    public static final class Logger {
        public final Channel w6OhH06AhaZmJQVX0Pf = new Channel(Log.ERROR);
    }

    /** One level of the measurement's log, under the tag "FA". */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        /** Logs message with its argument after it. */
        public void XSN8lo1WjHyyN2rrLsIYuS4mwzJV(String message, Object arg) {
            Log.println(priority, "FA", message + ", " + arg);
        }
    }
}
