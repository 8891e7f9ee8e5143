package com.android.launcher3;

/**
 * Hears each frame of a view animation.
 */
public interface AnimationUpdateCallback {
}
