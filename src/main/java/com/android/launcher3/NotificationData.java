/*
 * Holds what is kept of a posted status bar notification: its key, an optional shortcut id and a
 * count of at least one. fromNotification builds one from a StatusBarNotification, keysOf copies
 * the keys of a list in order, and equality is decided by key alone.
 */
package com.android.launcher3;

import android.app.Notification;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Key, shortcut id and count of a posted notification.
 */
public class NotificationData {

    public final String key;
    public final String shortcutId;
    public int count;

    public NotificationData(String key, String shortcutId, int count) {
        this.key = key;
        this.shortcutId = shortcutId;
        // A count of zero or below, including an unset notification number, becomes 1; for example
        // 0 gives 1 and 5 stays 5.
        this.count = Math.max(1, count);
    }

    public static NotificationData fromNotification(StatusBarNotification notification) {
        Notification n = notification.getNotification();
        return new NotificationData(
                notification.getKey(),
                Executors2.shortcutIdsSupported ? n.getShortcutId() : null,
                n.number);
    }

    public static List<String> keysOf(List<NotificationData> notifications) {
        List<String> keys = new ArrayList<>(notifications.size());
        for (NotificationData data : notifications) {
            keys.add(data.key);
        }
        return keys;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NotificationData) {
            return ((NotificationData) obj).key.equals(key);
        }
        return false;
    }
}
