package com.android.launcher3;

/**
 * Starts a StringBuilder with the given text.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
