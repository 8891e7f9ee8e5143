package com.android.launcher3;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A task completed once with a result; listeners added before or after completion are called
 * once, on their own executor.
 */
public final class PendingTask<T> extends TaskResult<T> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;

    @Override
    public synchronized boolean isSuccessful() {
        return complete;
    }

    @Override
    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        return result;
    }

    /** A pending task only ever completes with a result, never with an exception. */
    @Override
    public Exception getException() {
        return null;
    }

    public void setResult(T value) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    public PendingTask<T> addOnCompleteListener(Executor executor, TaskCompleteListener listener) {
        Runnable call = () -> executor.execute(() -> listener.onLocationComplete(this));
        synchronized (this) {
            if (!complete) {
                pending.add(call);
                return this;
            }
        }
        call.run();
        return this;
    }
}
