package com.android.launcher3;

/**
 * A folder's dot: the sum of its apps' notifications.
 */
public class FolderBadgeInfo {
    public int notificationCount;

    /** Adds an app's active notifications, or nothing for an app without any. */
    public void addBadgeInfo(NotificationGroup group) {
        if (group != null) {
            for (NotificationData data : group.notifications) {
                notificationCount += data.count;
            }
        }
    }

    public boolean hasBadge() {
        return notificationCount > 0;
    }
}
