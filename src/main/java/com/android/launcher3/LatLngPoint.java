package com.android.launcher3;

/**
 * A place by latitude and longitude.
 */
public final class LatLngPoint {
    private final double lat;
    private final double lon;

    public LatLngPoint(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
