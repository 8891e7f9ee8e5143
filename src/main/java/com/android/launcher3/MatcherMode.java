package com.android.launcher3;

/**
 * Maps a one-based mode constant to its position (0 for the first).
 */
public final class MatcherMode {
    public static int ordinal(int mode) {
        return mode - 1;
    }
}
