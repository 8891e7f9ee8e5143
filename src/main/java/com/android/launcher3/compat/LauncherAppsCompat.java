/*
 * Wraps the LauncherApps system service taken from the context, with getInstance building a new
 * wrapper on each call. Showing app details opens the component's details screen for the given
 * user, starting from sourceBounds with the given options.
 */
package com.android.launcher3.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.UserHandle;

/**
 * The system's launcher apps service.
 */
public final class LauncherAppsCompat {
    private final LauncherApps launcherApps;

    private LauncherAppsCompat(Context context) {
        launcherApps = context.getSystemService(LauncherApps.class);
    }

    public static LauncherAppsCompat getInstance(Context context) {
        return new LauncherAppsCompat(context);
    }

    public void showAppDetailsForProfile(ComponentName component, UserHandle user, Rect sourceBounds, Bundle opts) {
        launcherApps.startAppDetailsActivity(component, user, sourceBounds, opts);
    }
}
