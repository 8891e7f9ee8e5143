package com.android.launcher3;

import android.content.Context;

/**
 * The grid that fits this device, the same in every orientation.
 */
public final class InvariantDeviceProfile {
    public final int numColumns;

    public InvariantDeviceProfile(Context context) {
        // Narrow screens get four columns, the others five.
        numColumns = context.getResources().getConfiguration().smallestScreenWidthDp < 400 ? 4 : 5;
    }
}
