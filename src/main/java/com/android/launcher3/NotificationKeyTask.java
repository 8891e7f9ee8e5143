/*
 * Runs on the notification handler's thread. It finds the key's NotificationGroup and asks the
 * notification listener which of its notifications are still active. Each one becomes a
 * NotificationItem with its small icon and title. The list is then posted to the main thread and
 * handed to the open popup through SwitchRunnable.
 */
package com.android.launcher3;

/**
 * A notification lookup for one key, run on the notification handler's thread.
 */
public final class NotificationKeyTask implements Runnable {
    public final NotificationHandler handler;
    public final NotificationKey key;

    public NotificationKeyTask(NotificationHandler handler, NotificationKey key) {
        this.handler = handler;
        this.key = key;
    }

    /** Looks up the key's active notifications and shows them in the open popup. */
    @Override
    public void run() {
        NotificationGroup group = IconPackHost.getInstance().appContextHolder.getBadgeInfoForItem(key);
        java.util.List<NotificationItem> items = new java.util.ArrayList<>();
        com.android.launcher3.notification.NotificationListener listener = com.android.launcher3.notification.NotificationListener.instance;
        // With no group or no listener instance, the list stays empty and the popup still receives
        // it.
        if (group != null && listener != null) {
            for (android.service.notification.StatusBarNotification notification
                    : listener.getActiveNotifications(NotificationData.keysOf(group.notifications).toArray(new String[0]))) {
                NotificationItem item = new NotificationItem();
                android.graphics.drawable.Icon small = notification.getNotification().getSmallIcon();
                // The drawable is loaded here, off the main thread; a notification without a small
                // icon gets a null icon.
                item.icon = small == null ? null : small.loadDrawable(listener);
                item.title = notification.getNotification().extras.getCharSequence(android.app.Notification.EXTRA_TITLE);
                items.add(item);
            }
        }
        CallbackExecutors.MAIN_THREAD.execute(() -> {
            // The popup is looked up when the post runs, so if it closed in the meantime nothing
            // is shown.
            com.android.launcher3.popup.PopupContainerWithArrow popup = com.android.launcher3.popup.PopupContainerWithArrow.getOpen();
            if (popup != null) {
                new SwitchRunnable(popup, items).run();
            }
        });
    }
}
