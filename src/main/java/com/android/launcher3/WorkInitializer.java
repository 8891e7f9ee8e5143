package com.android.launcher3;

/**
 * The event store and scheduler whose waiting backends TaggedDispatcher kind 13 schedules.
 */
public final class WorkInitializer {

    public TransportEventStore eventStore;
    public TransportScheduler scheduler;
}
