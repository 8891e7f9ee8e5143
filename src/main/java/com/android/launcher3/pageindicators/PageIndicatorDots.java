package com.android.launcher3.pageindicators;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page dots whose active dot slides to the current page.
 */
public class PageIndicatorDots extends View {
    public float position;

    public PageIndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateToPosition(float target) {
        ValueAnimator animator = ValueAnimator.ofFloat(position, target);
        animator.addUpdateListener(animation -> {
            position = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }
}
