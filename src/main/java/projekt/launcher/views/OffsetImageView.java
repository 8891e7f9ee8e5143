/*
 * Draws its image shifted by a stored offset, which is applied through the image matrix.
 */
package projekt.launcher.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image drawn moved by offsetX/offsetY inside its bounds.
 */
public class OffsetImageView extends ImageView {
    public float offsetX;
    public float offsetY;

    public OffsetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view uses the matrix that updateOffset sets only when the scale type is MATRIX.
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Changing offsetX or offsetY moves nothing until this is called, and each call replaces the
     * old matrix with a pure translation.
     */
    public static void updateOffset(OffsetImageView view) {
        Matrix matrix = new Matrix();
        matrix.setTranslate(view.offsetX, view.offsetY);
        view.setImageMatrix(matrix);
    }
}
