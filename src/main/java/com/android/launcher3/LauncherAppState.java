package com.android.launcher3;

import android.content.Context;

/**
 * The launcher's process-wide state; the App creates it once at start.
 */
public final class LauncherAppState {
    private static LauncherAppState instance;

    public final AppContextHolder appContext;
    private final InvariantDeviceProfile invariantDeviceProfile;

    private LauncherAppState(Context context) {
        appContext = new AppContextHolder(context.getApplicationContext());
        invariantDeviceProfile = new InvariantDeviceProfile(appContext);
    }

    public static LauncherAppState getInstance(Context context) {
        if (instance == null) {
            instance = new LauncherAppState(context);
        }
        return instance;
    }

    public static LauncherAppState getInstanceNoCreate() {
        return instance;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return invariantDeviceProfile;
    }
}
