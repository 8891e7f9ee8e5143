/*
 * Collects shared timing curves as static constants, so animations reuse one instance each;
 * ALPHA_INTERPOLATOR is a custom lambda, the rest come from the platform and AndroidX.
 */
package com.android.launcher3;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class Interpolators {
    /** Stays at 0 for the first 80% of the progress, then rises linearly to 1. */
    public static final android.view.animation.Interpolator ALPHA_INTERPOLATOR =
            t -> t < 0.8f ? 0f : (t - 0.8f) / 0.2f;

    public static final TimeInterpolator LINEAR = new LinearInterpolator();
    public static final TimeInterpolator EASE_IN_OUT = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    public static final TimeInterpolator EASE_OUT = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();
    public static final TimeInterpolator ANTICIPATE = new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
    public static final TimeInterpolator DECELERATE = new DecelerateInterpolator();

    /**
     * Forwards f2 first, then f, f3 and f again; callers must keep this argument order.
     */
    public static float lerp(float f, float f2, float f3) {
        return Interpolation.interpolate(f2, f, f3, f);
    }
}
