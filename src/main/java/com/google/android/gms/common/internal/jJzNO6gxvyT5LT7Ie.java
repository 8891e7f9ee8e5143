package com.google.android.gms.common.internal;

import android.text.TextUtils;

/**
 * Argument checks of Play services.
 */
public final class jJzNO6gxvyT5LT7Ie {
    private jJzNO6gxvyT5LT7Ie() {
    }

    /** Returns the string; a null or empty one throws IllegalArgumentException. */
    public static String oIpoHqGzoBKU8lGO6kEj(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }
}
