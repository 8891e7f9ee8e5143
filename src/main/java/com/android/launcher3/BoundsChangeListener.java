package com.android.launcher3;

import android.graphics.Rect;

/**
 * An interface to track View bounds changes.
 */
public interface BoundsChangeListener {
    /**
     * Called when View bounds are changed.
     */
    void onBoundsChanged(Rect bounds);
}
