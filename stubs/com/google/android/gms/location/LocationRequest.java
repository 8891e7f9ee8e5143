package com.google.android.gms.location;

/**
 * Stand-in for Play services location's request (Play services is a host that can't run here):
 * the settings of one location request, as the app's code fills them in.
 */
public final class LocationRequest {
    public int priority = 102;
    public long interval = 3600000L;
    public long fastestInterval = 600000L;
    public boolean explicitFastestInterval;
    public long expireAt = Long.MAX_VALUE;
    public long maxWaitTime;
    public boolean waitForAccurateLocation;

    /** Refuses a negative interval, as the host does. */
    public static void checkInterval(long millis) {
        if (millis < 0L) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
    }

    public long getMaxWaitTime() {
        return maxWaitTime;
    }
}
