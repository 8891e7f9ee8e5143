package com.android.launcher3;

import kotlin.coroutines.CoroutineContext;

/**
 * Puts a dispatched task on a queue once the dispatcher that carries this task runs it.
 */
public final class QueuedDispatchTask implements Runnable {
    public final TaskQueue queue;
    public final CoroutineContext context;
    public final Runnable runnable;

    public QueuedDispatchTask(TaskQueue queue, CoroutineContext context, Runnable runnable) {
        this.queue = queue;
        this.context = context;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        queue.enqueue(runnable);
    }
}
