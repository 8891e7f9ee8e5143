package com.android.launcher3;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The device's wallpaper as a bitmap.
 */
public final class WallpaperUtils {

    private WallpaperUtils() {
    }

    /** Whether the app may read the wallpaper's image (it needs the storage permission). */
    public static boolean hasWallpaperAccess(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The current wallpaper, or null when there is none as a bitmap or it may not be read. */
    public static Bitmap getWallpaperBitmap(Context context) {
        try {
            Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
            return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
