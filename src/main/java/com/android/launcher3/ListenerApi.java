package com.android.launcher3;

/**
 * A listener whose calls its implementations define.
 */
public interface ListenerApi {
}
