package com.android.launcher3;

import android.accessibilityservice.AccessibilityService;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.util.Log;

import java.net.URISyntaxException;

import projekt.launcher.App;
import projekt.launcher.fragments.behaviour.GesturesFragment;
import projekt.launcher.utils.services.ProjektAccessibilityService;

/**
 * Performs the action a gesture is set to.
 */
public final class GestureLauncher {
    public static final GestureLauncher INSTANCE = new GestureLauncher();

    /** launch() with the defaults (false) for the arguments whose bit (8, 32) is set in mask. */
    public static void launch$default(GestureLauncher launcher, Context context, String action, String packageName,
            boolean fromShortcut, PointF touchPoint, boolean animate, int mask) {
        launcher.launch(context, action, packageName, (mask & 8) == 0 && fromShortcut, touchPoint,
                (mask & 32) == 0 && animate);
    }

    /**
     * "custom_app" starts the chosen app; "custom_shortcut" starts the chosen shortcut, whose
     * intent's URI the gesture keeps where an app keeps its package; "screen_lock" locks the screen
     * by the method pref_lock_screen_mode names. An unset action does nothing. The context is the
     * home screen.
     */
    public void launch(Context context, String action, String packageName, boolean fromShortcut,
            PointF touchPoint, boolean animate) {
        if ("custom_app".equals(action)) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                Launcher.getLauncher(context).startActivitySafely(null, intent, null);
            }
        } else if ("custom_shortcut".equals(action)) {
            try {
                Launcher.getLauncher(context).startActivitySafely(null, Intent.parseUri(packageName, 0), null);
            } catch (URISyntaxException e) {
                Log.e("GestureLauncher", "Not a shortcut: " + packageName, e);
            }
        } else if ("screen_lock".equals(action)) {
            switch (App.getPrefs().getLockScreenMode()) {
                case 3:
                    RootScreenLock.lock(context);
                    break;
                case 2:
                    // Without the running service (not turned on), nothing locks.
                    if (ProjektAccessibilityService.instance != null) {
                        ProjektAccessibilityService.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                    }
                    break;
                default:
                    // Only an active device admin may lock.
                    DevicePolicyManager manager = context.getSystemService(DevicePolicyManager.class);
                    if (manager.isAdminActive(new ComponentName(context, GesturesFragment.DeviceAdminHandler.class))) {
                        manager.lockNow();
                    }
                    break;
            }
        }
    }
}
