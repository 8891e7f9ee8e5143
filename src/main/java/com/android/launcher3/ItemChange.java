package com.android.launcher3;

import android.content.ComponentName;

/**
 * A home-screen item tied to an app component.
 */
public class ItemChange extends ItemInfo {
    public ComponentName componentName;
    /** The item's rank in its folder; -100 and below is no place. */
    public int index;
    public int flags;
}
