package com.android.launcher3;

/**
 * Stand-in for a Play services API feature name (see {@link LocationClient}).
 */
public final class ApiFeature {
    public final String name;

    public ApiFeature(String name) {
        this.name = name;
    }
}
