/*
 * Abstract hook that reports dispatch readiness and hands tasks to the main thread.
 */
package com.android.launcher3;

public abstract class MainThreadPoster {

    public abstract boolean isDispatchReady();

    /**
     * Runs the given task.
     */
    public abstract void runOnMainThread(Runnable runnable);
}
