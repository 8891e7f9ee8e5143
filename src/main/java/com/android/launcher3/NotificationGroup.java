package com.android.launcher3;

import java.util.ArrayList;
import java.util.List;

/**
 * The active notifications of one package and user.
 */
public class NotificationGroup {
    public final NotificationKey key;
    public final List<NotificationData> notifications = new ArrayList<>();

    public NotificationGroup(NotificationKey key) {
        this.key = key;
    }

    /** Adds or replaces the notification; true when it was not in the group yet. */
    public boolean addNotification(NotificationData data) {
        boolean added = !notifications.remove(data);
        notifications.add(data);
        return added;
    }

    /** True when the notification was in the group. */
    public boolean removeNotification(NotificationData data) {
        return notifications.remove(data);
    }
}
