package com.android.launcher3;

import java.util.concurrent.Executor;

/**
 * Takes a logged event: on the executor, it stores the event and schedules its backend's upload,
 * both inside the guard.
 */
public final class DefaultScheduler {
    public final SqlEventStore eventStore;
    public final TransportScheduler workScheduler;
    private final ResultDispatcher guard;
    private final Executor executor;

    public DefaultScheduler(Executor executor, SqlEventStore eventStore, TransportScheduler workScheduler,
            ResultDispatcher guard) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.guard = guard;
    }

    public void schedule(TransportContext context, EventInternal event) {
        executor.execute(() -> guard.execute(new MultiKindTask(this, context, event)));
    }
}
