package com.android.launcher3;

/**
 * Tells the time in milliseconds.
 */
public interface TimeSource {
    long now();
}
