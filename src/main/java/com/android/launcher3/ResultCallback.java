package com.android.launcher3;

public interface ResultCallback<R> {
    /**
     * Single-method callback that receives a result.
     */
    void onResult(R result);
}
