/*
 * Holds one constant, a zero flags value, set in a static block.
 */
package com.android.launcher3;

public final class DefaultFlags {

    public static final int FLAGS_NONE;

    static {
        FLAGS_NONE = 0;
    }
}
