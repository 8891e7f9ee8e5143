package com.android.launcher3.notification;

import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.android.launcher3.NotificationData;
import com.android.launcher3.NotificationKey;
import com.android.launcher3.NotificationMessageHandler;

import java.util.Arrays;

/**
 * The app's notification listener: the system lists it under notification access. It hands what
 * it hears to NotificationMessageHandler on the main thread.
 */
public class NotificationListener extends NotificationListenerService {

    /** Keeps the active notifications while the home screen runs, or null. */
    public static NotificationsChangedListener notificationsChangedListener;

    private final Handler uiHandler = new Handler(Looper.getMainLooper(), NotificationMessageHandler.instance);

    /** The connected listener, whose active notifications a popup shows; or null. */
    public static NotificationListener instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onListenerConnected() {
        uiHandler.obtainMessage(3, Arrays.asList(getActiveNotifications())).sendToTarget();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification notification) {
        uiHandler.obtainMessage(1, new NotificationUpdateEvent(notification, false)).sendToTarget();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification notification) {
        uiHandler.obtainMessage(2, android.util.Pair.create(new NotificationKey(notification.getPackageName(), notification.getUser()),
                NotificationData.fromNotification(notification))).sendToTarget();
    }

    /** What keeps the active notifications. */
    public interface NotificationsChangedListener {
    }

    /** A notification posted, or removed when shouldRemove. */
    public static class NotificationUpdateEvent {
        public final NotificationKey key;
        public final NotificationData data;
        public final boolean shouldRemove;

        public NotificationUpdateEvent(StatusBarNotification notification, boolean shouldRemove) {
            key = new NotificationKey(notification.getPackageName(), notification.getUser());
            data = NotificationData.fromNotification(notification);
            this.shouldRemove = shouldRemove;
        }
    }
}
