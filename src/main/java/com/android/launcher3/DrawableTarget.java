package com.android.launcher3;

import android.graphics.drawable.Drawable;

/**
 * A view an item's drawable is loaded for; icon is the one it shows until then.
 */
public abstract class DrawableTarget {
    public Drawable icon;

    public abstract void apply(ItemKey key, Drawable drawable);
}
