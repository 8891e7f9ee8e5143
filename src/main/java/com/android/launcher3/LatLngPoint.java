/*
 * Immutable coordinate pair with value equality and a matching hashCode, usable as a map key.
 */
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

    @Override
    public boolean equals(Object o) {
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==.
        return o instanceof LatLngPoint && Double.compare(((LatLngPoint) o).lat, lat) == 0
                && Double.compare(((LatLngPoint) o).lon, lon) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Double.hashCode(lat) + Double.hashCode(lon);
    }
}
