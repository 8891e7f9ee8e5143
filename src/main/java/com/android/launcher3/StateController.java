package com.android.launcher3;

/**
 * Moves the launcher between its states and tells its listeners.
 */
public class StateController {

    public interface Listener {
    }
}
