package com.android.launcher3;

/**
 * Schedules the upload work of a backend.
 */
public interface TransportScheduler {
    void schedule(String backendName, int attemptNumber);
}
