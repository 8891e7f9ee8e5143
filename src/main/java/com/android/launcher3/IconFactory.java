package com.android.launcher3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.PathParser;
import androidx.palette.graphics.Palette;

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
        Path shape = PathParser.createPathFromPathData(App.getPrefs().getIconShape());
        Matrix toIcon = new Matrix();
        toIcon.setScale((size - 2 * inset) / 100f, (size - 2 * inset) / 100f);
        toIcon.postTranslate(inset, inset);
        shape.transform(toIcon);
        if (!(icon instanceof AdaptiveIconDrawable)) {
            icon.setBounds(inset, inset, size - inset, size - inset);
            icon.draw(canvas);
            drawBackShape(bitmap, canvas, shape);
            return bitmap;
        }
        canvas.clipPath(shape);
        int extra = (size - 2 * inset) / 4;
        for (Drawable layer : new Drawable[]{((AdaptiveIconDrawable) icon).getBackground(),
                ((AdaptiveIconDrawable) icon).getForeground()}) {
            if (layer != null) {
                layer.setBounds(inset - extra, inset - extra, size - inset + extra, size - inset + extra);
                layer.draw(canvas);
            }
        }
        drawBackShape(bitmap, canvas, shape);
        return bitmap;
    }

    /**
     * While the settings draw the icon shape behind icons, fills the shape behind what the icon
     * left clear: in the chosen colour in the static colour mode, else in the icon's main colour.
     */
    private static void drawBackShape(Bitmap bitmap, Canvas canvas, Path shape) {
        LauncherPrefs prefs = App.getPrefs();
        if (!prefs.isIconBackShapeDrawn()) {
            return;
        }
        Paint back = new Paint(Paint.ANTI_ALIAS_FLAG);
        back.setColor("static".equals(prefs.prefs.getString("pref_draw_icon_shape_color_mode", "dynamic"))
                ? prefs.prefs.getInt("pref_draw_icon_shape_color_mode_color", Color.WHITE)
                : Palette.from(bitmap).generate().getDominantColor(Color.WHITE));
        back.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        canvas.drawPath(shape, back);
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
