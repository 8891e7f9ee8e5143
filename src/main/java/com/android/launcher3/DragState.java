package com.android.launcher3;

/**
 * A drag in progress.
 */
public final class DragState {
    /** What is being dropped. */
    public static final class MathUtils {
    }
}
