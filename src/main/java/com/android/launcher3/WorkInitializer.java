package com.android.launcher3;

import java.util.concurrent.Executor;

/**
 * At start, schedules upload work for every backend that still has events waiting.
 */
public final class WorkInitializer {

    public final TransportEventStore eventStore;
    public final TransportScheduler scheduler;
    private final ResultDispatcher guard;
    private final Executor executor;

    public WorkInitializer(Executor executor, TransportEventStore eventStore,
            TransportScheduler scheduler, ResultDispatcher guard) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.guard = guard;
    }

    public void ensureContextsScheduled() {
        executor.execute(() -> guard.execute(new TaggedDispatcher(this)));
    }
}
