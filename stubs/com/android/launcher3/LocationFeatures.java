package com.android.launcher3;

/**
 * Stand-in for Play services location's feature list (see {@link LocationClient}).
 */
public final class LocationFeatures {
    public static final ApiFeature CURRENT_LOCATION = new ApiFeature("get_current_location");
}
