package com.android.launcher3;

import android.app.ActivityManager;
import android.widget.TextView;

import projekt.launcher.App;

public final class LauncherUtils {
    private LauncherUtils() {
    }

    public static void clearError(TextView textView) {
        textView.setError(null);
    }

    /** True on a low-memory device, which is offered no costly effects such as blur. */
    public static boolean isRestricted() {
        return App.getInstance().getSystemService(ActivityManager.class).isLowRamDevice();
    }
}
