package com.android.launcher3;

import android.content.ComponentName;
import android.os.UserHandle;

/**
 * An item on the home screen.
 */
public class ItemInfo {
    public UserHandle user = android.os.Process.myUserHandle();

    /** The component the item starts, or null. */
    public ComponentName getTargetComponent() {
        return null;
    }
}
