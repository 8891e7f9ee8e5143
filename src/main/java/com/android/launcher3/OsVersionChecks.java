package com.android.launcher3;

import android.os.Build;

/**
 * Declares utils that check the OS versions.
 */

public interface OsVersionChecks {

    /**
     * Read once when the interface is first used; true on API level 27 and later.
     */
    boolean isOreoMr1OrLater = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1);
}
