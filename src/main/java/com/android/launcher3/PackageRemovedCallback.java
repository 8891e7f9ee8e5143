package com.android.launcher3;

import android.content.pm.LauncherApps;
import android.os.UserHandle;

/**
 * Hears from Android's LauncherApps of package changes: a removed package's items leave the home
 * screen and its rows the database.
 */
public final class PackageRemovedCallback extends LauncherApps.Callback {
    public final AppContextHolder holder;

    public PackageRemovedCallback(AppContextHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPackageRemoved(String packageName, UserHandle user) {
        if (holder.workspace != null) {
            new DialogClickHandler(holder, packageName).onClick(null, 0);
        }
    }

    @Override
    public void onPackageAdded(String packageName, UserHandle user) {
    }

    @Override
    public void onPackageChanged(String packageName, UserHandle user) {
    }

    @Override
    public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
    }

    @Override
    public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
    }
}
