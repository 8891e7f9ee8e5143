package com.android.launcher3;

/**
 * A view that tracks whether its animation runs.
 */
public interface AnimatorHost {
    void setRunning(boolean running);
}
