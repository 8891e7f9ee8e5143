package com.android.launcher3;

import android.graphics.Bitmap;

/**
 * The icon of an app that is still being installed; ready once the app's own icon is loaded.
 */
public class PromiseDrawable extends FastBitmapDrawable {
    public boolean ready;

    public PromiseDrawable(Bitmap bitmap, int iconColor) {
        super(bitmap, iconColor);
    }
}
