package com.android.launcher3;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.widget.TextView;

import projekt.launcher.App;
import projekt.launcher.ProjektLauncher;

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

    /** Whether the system has the enrolment screen for any biometric (Android 11 and later). */
    public static final boolean isBiometricEnrollAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;

    /** Whether the system has the fingerprint enrolment screen (Android 9 and later). */
    public static final boolean isFingerprintAvailable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

    /** The status and navigation bars' mode changed: a running home screen is built again with it. */
    public static void onBarsModeChanged(Context context, String mode) {
        ProjektLauncher launcher = IconPackHost.getInstance().launcher;
        if (launcher != null) {
            launcher.recreate();
        }
    }

    /** Shows or hides the overlay beside the home screen. */
    public static void setOverlayVisible(AppContextHolder holder, boolean visible) {
        if (holder.host.launcher != null) {
            holder.host.launcher.onOverlayScroll(visible ? 1f : 0f);
        }
    }

    /** Shows or hides the dock. */
    public static void setHotseatVisible(AppContextHolder holder, boolean visible) {
        if (holder.host.launcher != null) {
            holder.host.launcher.findViewById(projekt.launcher.R.id.hotseat).setVisibility(visible ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
    }

    /** Turns the wallpaper's scrolling with the home screen's pages on or off. */
    public static void toggleWallpaperScrolling(Context context) {
        final LauncherPrefs prefs = App.getPrefs();
        prefs.prefs.edit().putBoolean("key_scroll_wallpaper", !prefs.isScrollWallpaperEnabled()).apply();
    }
}
