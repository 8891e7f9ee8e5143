package com.android.launcher3;

/**
 * The launcher's cached process-wide state (IconPackHost).
 */
public final class LauncherCache {

    private LauncherCache() {
    }

    public static void set(IconPackHost host) {
        IconPackHost.setInstance(host);
    }
}
