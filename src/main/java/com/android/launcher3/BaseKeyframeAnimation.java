package com.android.launcher3;

import java.util.List;

/**
 * Animates a value through keyframes; a subclass tells the value part-way through one keyframe.
 */
public abstract class BaseKeyframeAnimation {
    public final List keyframes;

    public BaseKeyframeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }

    public abstract Object getValue(Keyframe keyframe, float progress);
}
