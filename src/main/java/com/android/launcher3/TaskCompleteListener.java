package com.android.launcher3;

/**
 * Called once a location task completes.
 */
public interface TaskCompleteListener {
    void onLocationComplete(TaskResult taskResult);
}
