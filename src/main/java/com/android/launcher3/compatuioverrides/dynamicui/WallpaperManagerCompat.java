/*
 * Reads the wallpaper's main colours through WallpaperManager and copies them into plain ARGB
 * ints, with getInstance making a new wrapper on each call.
 */
package com.android.launcher3.compatuioverrides.dynamicui;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

/**
 * The wallpaper's main colours, as colour ints.
 */
public final class WallpaperManagerCompat {
    private final WallpaperManager manager;

    private WallpaperManagerCompat(Context context) {
        manager = WallpaperManager.getInstance(context);
    }

    public static WallpaperManagerCompat getInstance(Context context) {
        return new WallpaperManagerCompat(context);
    }

    /** The colours of the wallpaper that `which` names (WallpaperManager.FLAG_*), or null. */
    public Colors getWallpaperColors(int which) {
        // Below API 27 (O_MR1) the colours are not asked for and null is returned, just as when
        // the system has none.
        WallpaperColors colors = Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1
                ? null : manager.getWallpaperColors(which);
        return colors == null ? null : new Colors(colors);
    }

    /** A missing secondary or tertiary colour reads as the primary one. */
    public static final class Colors {
        public final int primaryColor;
        public final int secondaryColor;
        public final int tertiaryColor;

        Colors(WallpaperColors colors) {
            primaryColor = colors.getPrimaryColor().toArgb();
            // A missing secondary or tertiary colour takes the primary's int, so all three fields
            // hold a colour; e.g. a wallpaper with only a primary colour gives three equal values.
            secondaryColor = toArgb(colors.getSecondaryColor(), primaryColor);
            tertiaryColor = toArgb(colors.getTertiaryColor(), primaryColor);
        }

        private static int toArgb(Color color, int fallback) {
            return color == null ? fallback : color.toArgb();
        }
    }
}
