package com.android.launcher3;

/**
 * Where the outcome of a task is delivered.
 */
public interface ResultChannel {
    interface ResultCallback<T> {
        void dispatchResult(TaskResult<?> outcome);
    }
}
