/*
 * Static forwarders to ContextCompat for colours, drawables, system services and permission
 * checks, which pick the platform call suited to the running API level.
 */
package com.android.launcher3;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Context look-ups, handed on to androidx.core.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /**
     * Resolves the colour resource, using the context's theme where the platform supports it.
     */
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * Looks the service up by class rather than by name.
     */
    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }

    public static final ContextUtils INSTANCE = new ContextUtils();

    /** A lock for context look-ups; nothing takes it yet. */
    public static final Object LOCK = new Object();

    public static final class DrawableLoader {

        private DrawableLoader() {
        }

        public static android.graphics.drawable.Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this app.
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
