package com.android.launcher3;

/**
 * One keyframe of an animation: the value at its start and at its end (null when it holds).
 */
public class Keyframe {
    public final Object startValue;
    public Object endValue;

    public Keyframe(Object startValue, Object endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }
}
