package com.android.launcher3;

import android.graphics.Bitmap;

/**
 * A cell's animation: the bitmap it draws, dropped (null) once the cell no longer animates.
 */
public class AnimationState {
    public Bitmap bitmap;
}
