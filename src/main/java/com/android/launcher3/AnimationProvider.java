package com.android.launcher3;

/**
 * Makes the animation of remote window targets; it calls callback.finish() when done.
 */
public interface AnimationProvider {
    void onCreateAnimation(AnimationTarget[] targets, AnimationRunner.Callback callback);
}
