package com.android.launcher3;

import android.graphics.drawable.ColorDrawable;

/**
 * A plain colour standing in for an icon that isn't loaded yet; a badge drawn over it has no icon.
 */
public class PlaceholderDrawable extends ColorDrawable {
    public PlaceholderDrawable(int color) {
        super(color);
    }
}
