package com.android.launcher3;

import android.content.Context;

import projekt.launcher.App;

/**
 * Helpers that the settings and the launcher share.
 */
public final class Executors2 {

    private Executors2() {
    }

    /** Whether this device has the system's preferred-apps screen; the App finds out at start. */
    public static boolean hasPreferredListSettings;

    /** Turns the Sesame shortcuts in the long-press menu on or off. */
    public static void toggleSesameLongpress(Context context) {
        final LauncherPrefs prefs = App.getPrefs();
        prefs.prefs.edit().putBoolean("pref_enable_sesame_longpress",
                !prefs.isSesameLongpressEnabled()).apply();
    }

    /** The launchable activities of the current user's apps. */
    public static java.util.List<android.content.pm.LauncherActivityInfo> getLaunchableActivities(Context context) {
        return context.getSystemService(android.content.pm.LauncherApps.class)
                .getActivityList(null, android.os.Process.myUserHandle());
    }
}
