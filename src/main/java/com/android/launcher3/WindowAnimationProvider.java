package com.android.launcher3;

import android.animation.AnimatorSet;

/**
 * Builds the animation of the windows that open or close.
 */
public interface WindowAnimationProvider {
    AnimatorSet createWindowAnimation(AnimationTarget[] targets);
}
