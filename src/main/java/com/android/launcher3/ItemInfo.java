package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;
import android.os.UserHandle;

/**
 * An item of the home screen: its title, the intent it starts and the user it belongs to.
 */
public class ItemInfo {
    public CharSequence title;
    public Intent intent;
    public UserHandle user = Process.myUserHandle();
    /** Where the item is placed: -100 the desktop, -101 the dock. */
    public long container;

    /** The component the item's intent starts, or null. */
    public ComponentName getTargetComponent() {
        return intent == null ? null : intent.getComponent();
    }

    public int id;
    /** Non-zero while the item can't be used (its app suspended or not yet installed). */
    public int runtimeStatusFlags;

    /** The cells the item takes, across and down. */
    public int spanX = 1, spanY = 1;
    /** Where the item stands: its page and cell (container above). */
    public long screenId;
    public int cellX, cellY;

    public boolean isDisabled() {
        return runtimeStatusFlags != 0;
    }
}
