/*
 * Supplies wall-clock milliseconds since the epoch through one shared instance.
 */
package com.android.launcher3;

public class WallClock implements TimeSource {

    public static final WallClock INSTANCE = new WallClock();

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
