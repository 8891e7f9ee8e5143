package com.android.launcher3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.PathParser;

import projekt.launcher.App;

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

    /**
     * The icon drawn at scale, centred; shrink is taken as false here. An adaptive icon takes the
     * stored icon shape: its layers, a quarter larger on each side as the system draws them, are
     * clipped to the shape's path (drawn in a 100 by 100 box).
     */
    public Bitmap createIconBitmap(Drawable icon, float scale, boolean shrink) {
        int size = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        int inset = Math.round(size * (1 - scale) / 2);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (!(icon instanceof AdaptiveIconDrawable)) {
            icon.setBounds(inset, inset, size - inset, size - inset);
            icon.draw(canvas);
            return bitmap;
        }
        Path shape = PathParser.createPathFromPathData(App.getPrefs().getIconShape());
        Matrix toIcon = new Matrix();
        toIcon.setScale((size - 2 * inset) / 100f, (size - 2 * inset) / 100f);
        toIcon.postTranslate(inset, inset);
        shape.transform(toIcon);
        canvas.clipPath(shape);
        int extra = (size - 2 * inset) / 4;
        for (Drawable layer : new Drawable[]{((AdaptiveIconDrawable) icon).getBackground(),
                ((AdaptiveIconDrawable) icon).getForeground()}) {
            if (layer != null) {
                layer.setBounds(inset - extra, inset - extra, size - inset + extra, size - inset + extra);
                layer.draw(canvas);
            }
        }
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
