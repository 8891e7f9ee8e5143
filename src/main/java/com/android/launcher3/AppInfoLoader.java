package com.android.launcher3;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.os.Process;

/**
 * Runs an action on an app's component only while that component can still be launched, so a
 * sheet left open after an uninstall opens nothing.
 */
public final class AppInfoLoader {
    private final Context context;

    public AppInfoLoader(Context context) {
        this.context = context;
    }

    public void loadAppInfo(ComponentName component, Runnable callback) {
        if (context.getSystemService(LauncherApps.class).isActivityEnabled(component, Process.myUserHandle())) {
            callback.run();
        }
    }
}
