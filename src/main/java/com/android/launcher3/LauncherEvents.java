package com.android.launcher3;

/**
 * Launcher-wide events that listeners subscribe to.
 */
public final class LauncherEvents {

    public interface Listener {
    }
}
