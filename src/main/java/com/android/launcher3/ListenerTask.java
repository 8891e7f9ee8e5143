package com.android.launcher3;

/**
 * Runs once a task completes and turns its outcome into a new result.
 */
public interface ListenerTask {
    Object execute(TaskResult<?> result) throws Exception;
}
