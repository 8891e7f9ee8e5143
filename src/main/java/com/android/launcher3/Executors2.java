package com.android.launcher3;

/**
 * Helpers that the settings and the launcher share.
 */
public final class Executors2 {

    private Executors2() {
    }
}
