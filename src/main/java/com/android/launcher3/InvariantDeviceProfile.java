package com.android.launcher3;

import android.content.Context;

/**
 * The grid that fits this device, the same in every orientation.
 */
public final class InvariantDeviceProfile {
    public final int numColumns;
    /** The grid that the settings ask for; the device's column count is each one's first default. */
    public final int desktopColumns, desktopRows, hotseatColumns, drawerColumns, drawerRows;

    public InvariantDeviceProfile(Context context) {
        // Narrow screens get four columns, the others five.
        numColumns = context.getResources().getConfiguration().smallestScreenWidthDp < 400 ? 4 : 5;
        LauncherPrefs prefs = projekt.launcher.App.getPrefs();
        desktopColumns = prefs.getDesktopColumns(numColumns);
        desktopRows = prefs.getDesktopRows(numColumns);
        hotseatColumns = prefs.getHotseatColumns(numColumns);
        drawerColumns = prefs.getDrawerColumns(numColumns);
        drawerRows = prefs.getDrawerRows(numColumns);
    }

    /** The grid's cells on the display of context. */
    public DeviceProfile getDeviceProfile(Context context) {
        return new DeviceProfile(context, numColumns);
    }

    /**
     * The app's one profile, made on first use and for each new application; a null value makes
     * get() build it again.
     */
    public static final Cache INSTANCE = new Cache();

    public static final class Cache {
        public InvariantDeviceProfile value;
        private Context owner;

        public InvariantDeviceProfile get(Context context) {
            if (value == null || owner != context.getApplicationContext()) {
                owner = context.getApplicationContext();
                value = new InvariantDeviceProfile(owner);
            }
            return value;
        }
    }
}
