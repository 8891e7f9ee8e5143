package com.android.launcher3.compatuioverrides.dynamicui;

import android.content.Context;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a device maker's window blur (a system service on its devices): no such service
 * here, so it only keeps the blur radius last asked for each window.
 */
public final class DynamicUi {
    private static DynamicUi instance;
    public final Map<IBinder, Float> blurRadii = new HashMap<>();

    public static synchronized DynamicUi getInstance(Context context) {
        if (instance == null) {
            instance = new DynamicUi();
        }
        return instance;
    }

    public void setBlurRadius(IBinder windowToken, float radius) {
        blurRadii.put(windowToken, radius);
    }
}
