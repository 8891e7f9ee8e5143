package com.android.launcher3.notification;

import com.android.launcher3.NotificationItem;

/**
 * The popup's main notification row.
 */
public class NotificationMainView {
    public NotificationItem item;
    /** Shows the notification's title. */
    public android.widget.TextView text;

    public void bind(NotificationItem item, boolean animate) {
        this.item = item;
        text.setText(item.title);
    }
}
