package com.android.launcher3;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class Interpolators {
    /**
     * Shared instances; the two framework ones hold no per-use state, so reuse gives the same
     * curve.
     */
    public static final TimeInterpolator LINEAR = new LinearInterpolator();
    public static final TimeInterpolator EASE_IN_OUT = new EaseInOutInterpolator();
    public static final TimeInterpolator EASE_OUT = new EaseOutInterpolator();
    public static final TimeInterpolator ANTICIPATE = new AnticipationInterpolator();
    public static final TimeInterpolator DECELERATE = new DecelerateInterpolator();

    public static float lerp(float f, float f2, float f3) {
        return InterpolationMath.scaleAndOffset(f2, f, f3, f);
    }
}
