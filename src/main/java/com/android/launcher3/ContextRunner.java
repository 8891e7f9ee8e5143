/*
 * Coroutine dispatcher layered on the main immediate dispatcher, using a TaskQueue as a gate.
 * While the gate holds tasks and the main dispatcher needs no hop, new runnables are queued behind
 * them. Otherwise work goes to the main dispatcher wrapped in a QueuedDispatchTask together with
 * the queue.
 */
package com.android.launcher3;

import java.util.Objects;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ContextRunner extends CoroutineDispatcher {
    /**
     * Its emptiness decides both whether a dispatch is needed and where dispatch sends each
     * runnable.
     */
    public final TaskQueue gate = new TaskQueue();

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (Dispatchers.getMain().getImmediate().isDispatchNeeded(context)) {
            return true;
        }
        // A dispatch is also needed while tasks wait in the gate, even when the main dispatcher
        // alone would need no hop.
        return !gate.isEmpty();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable runnable) {
        Intrinsics.checkNotNullParameter(context, "context");
        TaskQueue queue = gate;
        Objects.requireNonNull(queue);
        CoroutineDispatcher dispatcher = Dispatchers.getMain().getImmediate();
        // Queue directly when the main dispatcher needs no hop; otherwise hand off through it.
        if (!dispatcher.isDispatchNeeded(context) && !queue.isEmpty()) {
            queue.enqueue(runnable);
        } else {
            dispatcher.dispatch(context, new QueuedDispatchTask(queue, context, runnable));
        }
    }
}
