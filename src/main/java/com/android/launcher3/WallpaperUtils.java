package com.android.launcher3;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The device's wallpaper as a bitmap.
 */
public final class WallpaperUtils {

    private WallpaperUtils() {
    }

    /** The current wallpaper, or null when there is none as a bitmap or it may not be read. */
    public static Bitmap loadWallpaper(Context context) {
        try {
            Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
            return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
