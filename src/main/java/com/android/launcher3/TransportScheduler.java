package com.android.launcher3;

/**
 * Schedules the upload work of a backend.
 */
public interface TransportScheduler {
    void schedule(String backendName, int attemptNumber);

    /** Schedules the upload work of the context's backend. */
    default void schedule(TransportContext context, int attemptNumber) {
        schedule(context.getBackendName(), attemptNumber);
    }
}
