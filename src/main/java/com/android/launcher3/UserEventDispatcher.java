package com.android.launcher3;

import android.util.Log;

/**
 * Logs the user's actions on launcher items.
 */
public class UserEventDispatcher {
    public boolean sessionStarted;

    public void onEvent(int action, int direction, int index, Object component) {
        Log.d("UserEvent", "action " + action + " direction " + direction + " index " + index
                + " " + component);
    }

    public void logEvent(int action, int target) {
        onEvent(action, 0, target, null);
    }

    public void logActionOnContainer(int action, int direction, int container, int pageIndex) {
        onEvent(action, direction, pageIndex, container);
    }
}
