package com.android.launcher3.popup;

import com.android.launcher3.notification.NotificationPanel;

/**
 * An app's long-press popup.
 */
public class PopupContainerWithArrow {
    public NotificationPanel panel = new NotificationPanel();
}
