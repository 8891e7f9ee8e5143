/*
 * Contract for running a Task that yields a result of type T.
 */
package com.android.launcher3;

public interface ResultDispatcher {
    public interface Task<T> {
        T get();
    }

    <T> T execute(Task<T> task);
}
