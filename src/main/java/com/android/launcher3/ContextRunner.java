package com.android.launcher3;

import java.util.Objects;

/**
 * Dispatcher that consults both the main dispatcher and its own gate queue when deciding whether
 * and how to run a task.
 */
public final class ContextRunner extends BaseDispatcher {
    public final TaskQueue gate = new TaskQueue();

    @Override
    public boolean isDispatchNeeded(RunContext context) {
        ParamChecks.checkNotNullParameter(context, "context");
        BaseDispatcher main = DispatcherDefaults.Main;
        if (MainHolder.INSTANCE.getDispatcher().isDispatchNeeded(context)) {
            return true;
        }
        // Main needs no hop here, so a dispatch is still reported as needed while the gate holds
        // tasks.
        return !gate.isEmpty();
    }

    @Override
    public void dispatch(RunContext context, Runnable runnable) {
        ParamChecks.checkNotNullParameter(context, "context");
        TaskQueue queue = gate;
        Objects.requireNonNull(queue);
        BaseDispatcher main = DispatcherDefaults.Main;
        BaseDispatcher dispatcher = MainHolder.INSTANCE.getDispatcher();
        // Queue directly when the main dispatcher needs no hop; otherwise hand off through it.
        if (!dispatcher.isDispatchNeeded(context) && !queue.isEmpty()) {
            queue.enqueue(runnable);
        } else {
            dispatcher.dispatch(context, new QueuedDispatchTask(queue, context, runnable));
        }
    }
}
