package com.android.launcher3;

import android.util.Log;

/**
 * Logs the user's actions on launcher items.
 */
public class UserEventDispatcher {
    public boolean sessionStarted;
    /** When the session started, and when its last event came (uptime milliseconds). */
    public long sessionStartMillis;
    public long lastEventMillis;

    public void onEvent(int action, int direction, int index, Object component) {
        Log.d("UserEvent", "action " + action + " direction " + direction + " index " + index
                + " " + component);
    }

    public void logEvent(int action, int target) {
        onEvent(action, 0, target, null);
    }

    public void logEvent(int action, int target, int index) {
        onEvent(action, 0, index, target);
    }

    public void logActionOnContainer(int action, int direction, int container, int pageIndex) {
        onEvent(action, direction, pageIndex, container);
    }
}
