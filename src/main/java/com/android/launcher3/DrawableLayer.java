package com.android.launcher3;

import android.graphics.Canvas;

/**
 * A drawable layer whose content a painter draws.
 */
public final class DrawableLayer {

    public interface Painter {
        void paint(Canvas canvas);
    }
}
