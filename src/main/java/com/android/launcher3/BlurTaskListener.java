package com.android.launcher3;

/**
 * Hears of the blurs that a BlurExecutor runs.
 */
public interface BlurTaskListener {
}
