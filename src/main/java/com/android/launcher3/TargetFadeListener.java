/*
 * On each animator frame, sets the animated float as the alpha of every target's view.
 */
package com.android.launcher3;

import android.animation.ValueAnimator;

/**
 * Sets the animated value as the alpha of every target.
 */
public final class TargetFadeListener implements ValueAnimator.AnimatorUpdateListener {

    private final AnimationTarget[] targets;

    public TargetFadeListener(AnimationTarget[] targets) {
        this.targets = targets;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ofFloat does; any other value type makes this
        // cast throw.
        float alpha = (float) animation.getAnimatedValue();
        for (AnimationTarget target : targets) {
            target.view.setAlpha(alpha);
        }
    }
}
