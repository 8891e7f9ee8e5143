package com.android.launcher3;

/**
 * Linear interpolation.
 */
public final class Interpolation {

    private Interpolation() {
    }

    /**
     * Returns base moved by fraction of the way from start to end.
     */
    public static float interpolate(float end, float start, float fraction, float base) {
        return base + (end - start) * fraction;
    }
}
