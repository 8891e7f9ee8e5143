package com.android.launcher3;

/** Told of a scheduling's failure, or of null when the event was scheduled. */
public interface LocationTaskCallback {
    void handleError(Exception error);
}
