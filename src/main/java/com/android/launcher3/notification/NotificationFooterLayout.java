package com.android.launcher3.notification;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.launcher3.NotificationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The popup's footer: a row of notification icons and an ellipsis for the overflow.
 */
public class NotificationFooterLayout {
    public final List<NotificationItem> notifications = new ArrayList<>();
    public final List<NotificationItem> overflowNotifications = new ArrayList<>();
    public ViewGroup iconRow;
    public View overflowEllipsis;

    public void addNotificationIcon(NotificationItem item) {
        ImageView icon = new ImageView(iconRow.getContext());
        icon.setImageDrawable(item.icon);
        iconRow.addView(icon);
    }

    /** Told when the footer changes. */
    public interface FooterListener {
    }
}
