/*
 * Keeps the popup controller's keyed notification groups in step with messages from the
 * notification listener, chosen by the message's what code. Code 1 adds or removes one
 * notification according to the event's flag, code 2 only removes one, and code 3 hands a full
 * list to onNotificationsRefreshed. Codes 1 and 2 edit the controller's notificationGroups map
 * directly, drop any group left empty, and refresh the dots for the changed key; code 2 also calls
 * onGroupsChanged. Nothing happens without a registered changed listener, and every message
 * returns true so the Handler counts it as consumed.
 */
package com.android.launcher3;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.android.launcher3.notification.NotificationListener;
import com.android.launcher3.popup.PopupNotificationController;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This singleton object handles the messages from the notification listener service and keeps a
 * consistent set of active notifications.
 */
public final class NotificationMessageHandler implements Handler.Callback {

    /**
     * One shared callback; it keeps no fields, so all notification state lives in the controller's
     * map.
     */
    public static final NotificationMessageHandler instance = new NotificationMessageHandler();

    @Override
    public final boolean handleMessage(Message message) {
        // Read once per message; when it is null the message is still reported as handled but has
        // no effect.
        NotificationListener.NotificationsChangedListener changedListener = NotificationListener.notificationsChangedListener;
        int what = message.what;
        if (what != 1) {
            if (what != 2) {
                if (what == 3 && changedListener != null) {
                    ((PopupNotificationController) changedListener).onNotificationsRefreshed((List) message.obj);
                }
            } else if (changedListener != null) {
                // Code 2 carries a Pair whose first is the key and second is the notification to
                // drop.
                Pair pair = (Pair) message.obj;
                NotificationKey notificationKey = (NotificationKey) pair.first;
                NotificationData notificationData = (NotificationData) pair.second;
                PopupNotificationController controller = (PopupNotificationController) changedListener;
                NotificationGroup notificationGroup = controller.notificationGroups.get(notificationKey);
                // The dots refresh only when the group exists and its removeNotification reports a
                // change.
                if (notificationGroup != null && notificationGroup.removeNotification(notificationData)) {
                    // Removing empty groups keeps the map free of keys with no notifications.
                    if (notificationGroup.notifications.size() == 0) {
                        controller.notificationGroups.remove(notificationKey);
                    }
                    AppContextHolder contextHolder = controller.contextHolder;
                    Set set = Collections.singleton(notificationKey);
                    // The singleton is copied into a mutable HashSet; addAll re-adds the same key,
                    // so the set still holds exactly one key.
                    HashSet hashSet = new HashSet(set);
                    hashSet.addAll(set);
                    contextHolder.updateNotificationDots(hashSet);
                    // Only this removal path also pushes the whole map to group observers.
                    controller.onGroupsChanged(controller.notificationGroups);
                }
            }
        } else if (changedListener != null) {
            // Code 1 carries one event holding the key, the notification and whether to remove it.
            NotificationListener.NotificationUpdateEvent notificationUpdateEvent = (NotificationListener.NotificationUpdateEvent) message.obj;
            NotificationKey notificationKey2 = notificationUpdateEvent.key;
            NotificationData notificationData2 = notificationUpdateEvent.data;
            boolean shouldRemove = notificationUpdateEvent.shouldRemove;
            PopupNotificationController controller2 = (PopupNotificationController) changedListener;
            NotificationGroup notificationGroup2 = controller2.notificationGroups.get(notificationKey2);
            boolean changed;
            // With an unknown key, an add creates a one-notification group and counts as a change,
            // while a remove does nothing and leaves the dots alone.
            if (notificationGroup2 == null) {
                if (!shouldRemove) {
                    NotificationGroup notificationGroup3 = new NotificationGroup(notificationKey2);
                    notificationGroup3.addNotification(notificationData2);
                    controller2.notificationGroups.put(notificationKey2, notificationGroup3);
                    changed = true;
                } else {
                    changed = false;
                }
            } else {
                // Whether the dots refresh depends on what the group's add or remove method
                // returns.
                changed = shouldRemove ? notificationGroup2.removeNotification(notificationData2) : notificationGroup2.addNotification(notificationData2);
                // Checked even when nothing changed, so an emptied group never stays in the map.
                if (notificationGroup2.notifications.size() == 0) {
                    controller2.notificationGroups.remove(notificationKey2);
                }
            }
            // This path refreshes the dots for the key but does not call onGroupsChanged.
            if (changed) {
                AppContextHolder contextHolder2 = controller2.contextHolder;
                Set set2 = Collections.singleton(notificationKey2);
                HashSet hashSet2 = new HashSet(set2);
                hashSet2.addAll(set2);
                contextHolder2.updateNotificationDots(hashSet2);
            }
        }
        return true;
    }
}
