package com.android.launcher3;

/**
 * The grid's measures for the screen's present size.
 */
public class DeviceProfile {
    /** Hears when the screen's size, and so the profile, changes. */
    public interface Listener {
        void onDeviceProfileChanged(DeviceProfile dp);
    }
}
