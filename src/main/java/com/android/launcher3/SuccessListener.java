package com.android.launcher3;

/**
 * Receives the location found by a location task. It is that task's complete listener too.
 */
public interface SuccessListener extends TaskCompleteListener {
    void onLocationChanged(Object result);

    @Override
    default void onLocationComplete(TaskResult taskResult) {
        onLocationChanged(taskResult);
    }
}
