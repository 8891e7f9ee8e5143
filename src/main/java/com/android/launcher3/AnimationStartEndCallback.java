package com.android.launcher3;

/**
 * Hears an animation start and end.
 */
public interface AnimationStartEndCallback {
    void onAnimationStarted();

    void onAnimationEnded();
}
