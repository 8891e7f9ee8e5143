/*
 * Keeps one NotificationGroup per package and user, built from the active notifications, for the
 * apps' dots. onNotificationsRefreshed rebuilds the whole map and tells the holder which keys
 * changed. onGroupsChanged only refreshes the notification rows of the open popup, if there is
 * one.
 */
package com.android.launcher3.popup;

import android.service.notification.StatusBarNotification;

import com.android.launcher3.AppContextHolder;
import com.android.launcher3.NotificationData;
import com.android.launcher3.NotificationGroup;
import com.android.launcher3.NotificationKey;
import com.android.launcher3.notification.NotificationListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The active notifications by package and user, kept for the apps' notification dots.
 */
public class PopupNotificationController implements NotificationListener.NotificationsChangedListener {
    public final AppContextHolder contextHolder;
    public final Map<NotificationKey, NotificationGroup> notificationGroups = new HashMap<>();

    public PopupNotificationController(AppContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    /** Replaces all groups with the given active notifications. */
    public void onNotificationsRefreshed(List<StatusBarNotification> active) {
        // Copied before clearing so that keys whose notifications all went away are still
        // reported. For example, old keys {A, B} and new keys {B, C} report {A, B, C}.
        Set<NotificationKey> changed = new HashSet<>(notificationGroups.keySet());
        notificationGroups.clear();
        for (StatusBarNotification notification : active) {
            NotificationKey key = new NotificationKey(notification.getPackageName(), notification.getUser());
            // Notifications with the same package and user join one group, which is created on
            // first use.
            notificationGroups.computeIfAbsent(key, NotificationGroup::new)
                    .addNotification(NotificationData.fromNotification(notification));
        }
        changed.addAll(notificationGroups.keySet());
        contextHolder.updateNotificationDots(changed);
    }

    /** A notification went: the open popup shows its app's notifications again. */
    public void onGroupsChanged(Map<NotificationKey, NotificationGroup> groups) {
        PopupContainerWithArrow popup = PopupContainerWithArrow.getOpen();
        if (popup != null) {
            // A popup whose item has no key in groups has its notification rows hidden.
            popup.showNotifications(groups.containsKey(NotificationKey.fromItem(popup.itemInfo)));
        }
    }
}
