/*
 * Drives one cell's animation: each frame copies the animator's value into the layout's progress
 * slot at index and redraws only that slot's dirty rectangle.
 */
package com.android.launcher3;

import android.animation.ValueAnimator;

/**
 * AnimatorUpdateListener to animate CellLayout cells
 */
public class CellLayoutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CellLayout layout;
    public final AnimationState holder;
    public final int index;

    public CellLayoutUpdateListener(CellLayout layout, AnimationState holder, int index) {
        this.layout = layout;
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // A null bitmap in the shared state stops the animation at its next frame, before any
        // progress is written.
        if (holder.bitmap == null) {
            animation.cancel();
            return;
        }
        layout.progress[index] = (float) animation.getAnimatedValue();
        layout.invalidate(layout.dirtyRects[index]);
    }
}
