/*
 * Identifies notifications by package name and user. equals and hashCode both use the two fields,
 * so keys can index hash maps. A key comes from an item's target component and gets a null package
 * when the item has none.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.os.UserHandle;

import java.util.Objects;

/**
 * Notifications are kept per package and user.
 */
public final class NotificationKey {
    public String packageName;
    public UserHandle user;

    public NotificationKey(String packageName, UserHandle user) {
        this.packageName = packageName;
        this.user = user;
    }

    public static NotificationKey fromItem(ItemInfo info) {
        ComponentName component = info.getTargetComponent();
        return new NotificationKey(component == null ? null : component.getPackageName(), info.user);
    }

    /** Becomes the key of the item's app; false when the item starts no component. */
    public boolean updateFromItemInfo(ItemInfo info) {
        ComponentName component = info.getTargetComponent();
        // Both fields change even when the component is null, so the key then holds a null package
        // and the item's user.
        packageName = component == null ? null : component.getPackageName();
        user = info.user;
        return component != null;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals lets two keys whose packages are both null match when their users match.
        return o instanceof NotificationKey && Objects.equals(packageName, ((NotificationKey) o).packageName)
                && Objects.equals(user, ((NotificationKey) o).user);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, user);
    }
}
