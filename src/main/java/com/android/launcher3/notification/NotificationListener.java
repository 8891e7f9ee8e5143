package com.android.launcher3.notification;

import android.service.notification.NotificationListenerService;

/**
 * The app's notification listener: the system lists it under notification access.
 */
public class NotificationListener extends NotificationListenerService {
}
