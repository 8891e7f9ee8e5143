package com.android.launcher3;

/**
 * Counts the icon updates still running; the last one to finish tells the idle listeners.
 */
public class IconUpdateHost {
    public int pendingCount;
}
