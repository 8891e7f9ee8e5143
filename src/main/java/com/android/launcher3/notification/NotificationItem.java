package com.android.launcher3.notification;

/**
 * One notification shown in a popup.
 */
public final class NotificationItem {
}
