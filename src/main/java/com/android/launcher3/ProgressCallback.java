package com.android.launcher3;

/**
 * Told how far a piece of work has got.
 */
public interface ProgressCallback {
    void onProgress(float progress, float secondary);
}
