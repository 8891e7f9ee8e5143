package com.android.launcher3;

import android.graphics.drawable.Drawable;

/**
 * One notification as the popup shows it.
 */
public class NotificationItem {
    public Drawable icon;
    public CharSequence title;
}
