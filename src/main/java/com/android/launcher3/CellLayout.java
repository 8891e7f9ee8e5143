package com.android.launcher3;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A home screen page's grid of cells; an animated cell redraws only its own rect.
 */
public class CellLayout extends FrameLayout {
    /** Each animated cell's progress, from 0 to 1. */
    public float[] progress = new float[0];
    /** The rect that each animated cell draws in. */
    public Rect[] dirtyRects = new Rect[0];

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
