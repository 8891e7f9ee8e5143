package com.android.launcher3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws icons into bitmaps of the system's app icon size.
 */
public final class IconFactory {
    public final Context context;

    private IconFactory(Context context) {
        this.context = context;
    }

    public static IconFactory of(Context context) {
        return new IconFactory(context);
    }

    public Bitmap createBitmap(Drawable icon) {
        return createIconBitmap(icon, 1f, false);
    }

    /** The icon drawn at scale, centred; shrink is taken as false here. */
    public Bitmap createIconBitmap(Drawable icon, float scale, boolean shrink) {
        int size = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        int inset = Math.round(size * (1 - scale) / 2);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        icon.setBounds(inset, inset, size - inset, size - inset);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Gives the factory back; each use makes its own, so nothing is kept. */
    public void clear() {
    }

    /** Icons keep their full size. */
    public PaddingProvider getPaddingProvider() {
        return (icon, bounds, path, outShape) -> 1f;
    }

    public interface PaddingProvider {
        float getScaleFactor(Drawable icon, RectF bounds, Path path, boolean[] outShape);
    }
}
