package com.android.launcher3;

import android.graphics.Canvas;

/**
 * Draws a layer at a progress between 0 (not shown) and 1 (fully shown).
 */
public interface LayerRenderer {
    void draw(Canvas canvas, float progress);
}
