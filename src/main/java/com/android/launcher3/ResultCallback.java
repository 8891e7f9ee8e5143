package com.android.launcher3;

public interface ResultCallback {
    /**
     * Single-method callback that receives a CallbackResult.
     */
    void onResult(StatusProvider result);
}
