package com.android.launcher3;

import android.os.Handler;
import android.os.Looper;

/**
 * Makes the animation of remote window targets; it calls callback.finish() when done.
 */
public interface AnimationProvider {
    void onCreateAnimation(AnimationTarget[] targets, AnimationRunner.Callback callback);

    /** The handler the animation is made on: the main thread's. */
    default Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
