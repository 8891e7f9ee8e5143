package com.android.launcher3;

/**
 * Runs the launcher's state transitions and tells its listeners.
 */
public class TransitionController {

    public interface Listener {
    }
}
