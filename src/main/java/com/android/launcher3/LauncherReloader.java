package com.android.launcher3;

import android.content.Context;

/**
 * Builds the launcher's process-wide state again after the cache was cleared.
 */
public final class LauncherReloader {

    private LauncherReloader() {
    }

    public static void reload(Context context) {
        IconPackHost.getInstance(context);
    }
}
