package com.android.launcher3;

/**
 * The upload priorities and the number each is stored as.
 */
public final class PriorityMapping {
    public enum Priority { DEFAULT, VERY_LOW, HIGHEST }

    private PriorityMapping() {
    }

    public static int toInt(Priority priority) {
        return priority.ordinal();
    }
}
