package com.android.launcher3;

/**
 * The result of an asynchronous task: once complete, whether it succeeded and its value.
 */
public abstract class TaskResult<T> {
    public abstract boolean isSuccessful();

    public abstract T getResult();

    public abstract Exception getException();
}
