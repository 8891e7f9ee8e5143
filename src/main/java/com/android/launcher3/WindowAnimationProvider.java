package com.android.launcher3;

import android.animation.AnimatorSet;
import android.app.ActivityOptions;
import android.os.Handler;

/**
 * Builds the animation of the windows that open or close.
 */
public interface WindowAnimationProvider {
    AnimatorSet createWindowAnimation(AnimationTarget[] targets);

    /** Launch options whose window animation this provider makes, run on handler. */
    default ActivityOptions makeOptions(Handler handler, long duration) {
        return ActivityOptionsHelper.makeOptions(this, handler, duration);
    }
}
