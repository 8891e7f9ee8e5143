package com.android.launcher3;

/**
 * Holds the state the launcher is in.
 */
public class LauncherStateManager {
    public GestureType current = GestureType.DEFAULT_TYPE;

    public void setState(GestureType state) {
        current = state;
    }
}
