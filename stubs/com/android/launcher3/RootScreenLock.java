package com.android.launcher3;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for locking the screen through a root shell: no root shell can be had here, so the
 * lock only logs that the shell refused it.
 */
public final class RootScreenLock {

    private RootScreenLock() {
    }

    public static void lock(Context context) {
        Log.w("RootScreenLock", "No root shell: the screen stays unlocked");
    }
}
