package com.android.launcher3;

import android.view.View;

/**
 * Hears a view animation's start, end and cancel, given the view.
 */
public interface AnimationCallback {
    void onAnimationStart(View view);

    void onAnimationEnd(View view);

    void onAnimationCancel(View view);
}
