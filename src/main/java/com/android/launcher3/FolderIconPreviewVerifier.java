package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a folder icon for the edit sheet's preview.
 */
public final class FolderIconPreviewVerifier {

    private FolderIconPreviewVerifier() {
    }

    /** The view drawn at its laid-out size (at least one pixel each way). */
    public static Bitmap toBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
