package com.android.launcher3;

/**
 * Told how a task ended: with its error, or with its value.
 */
public interface FailureCallback {
    void onFailure(Exception e);

    void onSuccess(ResultValue value);
}
