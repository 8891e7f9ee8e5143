package com.android.launcher3;

/**
 * Helpers that the settings and the launcher share.
 */
public final class Executors2 {

    private Executors2() {
    }

    /** Whether a click on missing notification access explains it first. */
    public static boolean notificationAccessDialogEnabled = true;

    /** Whether the notification listener settings screen may be opened. */
    public static boolean CAN_OPEN_LISTENER_SETTINGS = true;
}
