/*
 * Coroutine dispatcher backed by its own CoroutineScheduler, built in the constructor from pool
 * sizes, a fixed idle keep-alive time and a name. Dispatched tasks go to the scheduler as
 * non-blocking work. If the scheduler rejects them, they are queued on the global default executor
 * instead. close shuts the scheduler down.
 */
package com.android.launcher3;

import java.util.concurrent.RejectedExecutionException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

public class SchedulerDispatcher extends KeyedCloseableBase {

    public final String schedulerName;
    public final int corePoolSize;
    public final int maxPoolSize;
    public final long idleKeepAliveNanos;
    public CoroutineScheduler scheduler;

    @Override
    public void dispatch(CoroutineContext context, Runnable companion) {
        try {
            CoroutineScheduler scheduler = this.scheduler;
            scheduler.dispatch(companion, TasksKt.NonBlockingContext, false);
        } catch (RejectedExecutionException unused) {
            // The scheduler no longer accepts work, so hand the task to the global executor.
            DefaultExecutor.INSTANCE.enqueue(companion);
        }
    }

    @Override
    public void close() {
        scheduler.close();
    }

    /**
     * Bits of mask swap arguments for library defaults: 1 the core size, 2 the max size, 4 the
     * name. For example, mask 5 keeps max but takes the default core size and the name
     * DefaultDispatcher.
     */
    public SchedulerDispatcher(int core, int max, String name, int mask) {
        int coreSize;
        int maxSize;
        coreSize = core;
        maxSize = max;
        if ((mask & 1) != 0) {
            coreSize = TasksKt.CORE_POOL_SIZE;
        }
        if ((mask & 2) != 0) {
            maxSize = TasksKt.MAX_POOL_SIZE;
        }
        long keepAlive = TasksKt.IDLE_WORKER_KEEP_ALIVE_NS;
        if ((mask & 4) != 0) {
            name = "DefaultDispatcher";
        }
        this.corePoolSize = coreSize;
        this.maxPoolSize = maxSize;
        this.idleKeepAliveNanos = keepAlive;
        this.schedulerName = name;
        this.scheduler = new CoroutineScheduler(this.corePoolSize, this.maxPoolSize, this.idleKeepAliveNanos, this.schedulerName);
    }
}
