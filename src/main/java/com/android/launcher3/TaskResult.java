package com.android.launcher3;

/**
 * The outcome of an asynchronous task: a result on success, an exception on failure.
 */
public abstract class TaskResult<TResult> {

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();
}
