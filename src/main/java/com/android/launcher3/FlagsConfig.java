package com.android.launcher3;

/**
 * Whether Play services' flags are read at all.
 */
public final class FlagsConfig {
    public static final boolean ENABLED = true;

    private FlagsConfig() {
    }
}
