package com.android.launcher3;

import kotlin.text.StringsKt;

/**
 * Kotlin's string replace, handed on to kotlin.text.
 */
public final class Strings {

    private Strings() {
    }

    /** Replaces every oldValue; bit 4 of mask takes the default ignoreCase (false). */
    public static String replace$default(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }
}
