package com.android.launcher3;

/**
 * Hears an animation start and end.
 */
public interface AnimationCallback2 {
    void onAnimationStarted();

    void onAnimationEnded();
}
