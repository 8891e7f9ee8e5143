package com.android.launcher3;

/**
 * Holds the state the launcher is in.
 */
public class LauncherStateManager {
    public GestureType current = GestureType.DEFAULT_TYPE;

    public void setState(GestureType state) {
        current = state;
    }

    /** A gesture puts the launcher in the state it stands for. */
    public void handleGesture(GestureType state) {
        setState(state);
    }
}
