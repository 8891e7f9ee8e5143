/*
 * An animator update listener that forwards each animated value to one of two targets chosen by
 * type: type 0 applies an int value as the progress and colour of the controller's view, and any
 * other type applies a float value as the blur radius for the container's window.
 */
package com.android.launcher3;

import android.animation.ValueAnimator;

import com.android.launcher3.compatuioverrides.dynamicui.DynamicUi;

import java.util.Objects;

public final class ValueAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    private static final int MIUI_BLUR_HOME = 0;

    public final Presenter owner;
    public final int type;

    public ValueAnimatorListener(Presenter owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch(type) {
            case MIUI_BLUR_HOME: {
                final var owner = this.owner;
                Objects.requireNonNull(owner);
                // The animator must produce ints for type 0 and floats otherwise; a mismatched
                // value makes this cast throw.
                final var progress = (int) animation.getAnimatedValue();
                final var view = owner.controller.view;
                view.setProgress(progress);
                view.setColor(progress);
            }
            break;

            default: {
                final var owner = this.owner;
                Objects.requireNonNull(owner);
                final var progress = (float) animation.getAnimatedValue();
                DynamicUi.getInstance(owner.controller)
                        .setBlurRadius(owner.container.getWindowToken(), progress);
            }
        }
    }
}
