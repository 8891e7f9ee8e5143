package com.android.launcher3;

/**
 * The store of the events waiting for upload, per backend.
 */
public interface TransportEventStore {

    /** Removes the events past their age limit and returns how many were removed. */
    int cleanUp();

    /** The backends that have events waiting. */
    Iterable<String> loadActiveContexts();
}
