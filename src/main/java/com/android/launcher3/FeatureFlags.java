package com.android.launcher3;

/**
 * Build-time switches.
 */
public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    /** Set the default home app through the system's preferred-apps screen. */
    public static final boolean PREFERRED_LIST_ENABLED = false;

    private FeatureFlags() {
    }
}
