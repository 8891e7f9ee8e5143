package com.android.launcher3;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The size of one grid cell of the home screen on this display.
 */
public class DeviceProfile {
    /** Hears when the screen's size, and so the profile, changes. */
    public interface Listener {
        void onDeviceProfileChanged(DeviceProfile dp);
    }

    public final int cellWidth;
    public final int cellHeight;
    /** The space above an icon in its cell. */
    public final int padding;

    public DeviceProfile(Context context, int numColumns) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        cellWidth = metrics.widthPixels / numColumns;
        padding = Math.round(8 * metrics.density);
        // The icon, its label and the padding around both.
        cellHeight = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size)
                + Math.round(16 * metrics.scaledDensity) + padding * 2;
    }
}
