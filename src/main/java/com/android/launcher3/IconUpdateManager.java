package com.android.launcher3;

/**
 * Icon updates: an updater applies a loaded icon, a callback runs its action after the first one.
 */
public final class IconUpdateManager {

    public interface IconUpdater {
        void applyIcon(ItemInfoWithIcon info);
    }

    public static final class IconUpdateCallback {
        public Runnable action;
        public boolean done;
    }
}
