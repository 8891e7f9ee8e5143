/*
 * Forwards Animator start and end events to an AnimationStartEndCallback. Cancel and repeat keep
 * AnimatorListenerAdapter's empty defaults, so they reach the callback only through the end event.
 */
package com.android.launcher3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {

    public final AnimationStartEndCallback callback;

    public AnimatorCallbackAdapter(AnimationStartEndCallback callback) {
        // A null callback is not rejected here; it would throw on the first event.
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.callback.onAnimationEnded();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.callback.onAnimationStarted();
    }

}
