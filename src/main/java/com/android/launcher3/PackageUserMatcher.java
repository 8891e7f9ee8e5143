/*
 * An item matches when its target component comes from one of the given packages and the item
 * belongs to the given user.
 */
package com.android.launcher3;

import android.content.ComponentName;
import android.os.UserHandle;

import java.util.Set;

/**
 * Matches the items of the given packages for one user.
 */
public final class PackageUserMatcher implements ItemMatcher {
    public final Set<String> packages;
    public final UserHandle user;

    public PackageUserMatcher(Set<String> packages, UserHandle user) {
        this.packages = packages;
        this.user = user;
    }

    @Override
    public boolean matches(ItemInfo item) {
        final ComponentName component = item.getTargetComponent();
        // Items without a target component never match, and the same package under another user's
        // profile fails the UserHandle equality test.
        return component != null && packages.contains(component.getPackageName())
                && user.equals(item.user);
    }
}
