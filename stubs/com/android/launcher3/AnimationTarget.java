package com.android.launcher3;

import android.view.View;

/**
 * Stand-in for the system's remote animation target (a window surface, which only the system's
 * recents service hands out): here the window is a view whose alpha the animations set.
 */
public final class AnimationTarget {

    public final View view;

    public AnimationTarget(View view) {
        this.view = view;
    }
}
