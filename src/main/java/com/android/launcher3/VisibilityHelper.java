package com.android.launcher3;

import android.view.View;

/**
 * Keeps a fading view's visibility in step with its alpha.
 */
public final class VisibilityHelper {
    private static final float ALPHA_CUTOFF = 0.01f;

    /** A view faded out is made invisible, so it takes no touches; one faded in is made visible. */
    public static void updateVisibility(View view) {
        if (view.getAlpha() < ALPHA_CUTOFF) {
            if (view.getVisibility() != View.INVISIBLE) {
                view.setVisibility(View.INVISIBLE);
            }
        } else if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
