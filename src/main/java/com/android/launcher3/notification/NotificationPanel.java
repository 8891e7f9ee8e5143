package com.android.launcher3.notification;

/**
 * The notification part of an app's popup.
 */
public class NotificationPanel {
    public NotificationMainView binder = new NotificationMainView();
    public NotificationFooterLayout footer = new NotificationFooterLayout();
}
