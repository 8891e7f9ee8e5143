package com.android.launcher3;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;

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

    /** "custom_app" starts the chosen app; an unset action does nothing. */
    public void launch(Context context, String action, String packageName, boolean fromShortcut,
            PointF touchPoint, boolean animate) {
        if ("custom_app".equals(action)) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
