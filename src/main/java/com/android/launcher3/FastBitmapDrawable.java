/*
 * Draws a bitmap scaled into the drawable's bounds through one Paint; setIsDisabled, setAlpha and
 * setColorFilter all change that Paint, so whichever filter is set last is the one draw uses.
 */
package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * An icon bitmap drawn fast; a disabled one is drawn grey and faded.
 */
public class FastBitmapDrawable extends Drawable {
    public final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    public FastBitmapDrawable(Bitmap bitmap, int iconColor) {
        this.bitmap = bitmap;
    }

    public void setIsDisabled(boolean disabled) {
        ColorMatrixColorFilter filter = null;
        if (disabled) {
            ColorMatrix matrix = new ColorMatrix();
            // Greyscale first; the concatenated matrix keeps each colour channel and multiplies
            // alpha by 0.5, so an opaque pixel (alpha 255) draws at about 127.
            matrix.setSaturation(0f);
            matrix.postConcat(new ColorMatrix(new float[] {
                    1, 0, 0, 0, 0,
                    0, 1, 0, 0, 0,
                    0, 0, 1, 0, 0,
                    0, 0, 0, 0.5f, 0}));
            filter = new ColorMatrixColorFilter(matrix);
        }
        paint.setColorFilter(filter);
        // Without this, the old look stays on screen until something else redraws.
        invalidateSelf();
    }

    @Override
    public ColorFilter getColorFilter() {
        return paint.getColorFilter();
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            // The null source rectangle takes the whole bitmap, stretched to the bounds; a null
            // bitmap draws nothing.
            canvas.drawBitmap(bitmap, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
