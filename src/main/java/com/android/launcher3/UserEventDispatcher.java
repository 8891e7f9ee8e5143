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
}
