package com.android.launcher3;

import android.graphics.Paint;

/**
 * Paints a short text (such as a count) in the user's font: its paint and the height of its digits.
 */
public final class TextPainter {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The height of a digit at the paint's typeface and size, in px. */
    public int textHeight;

    /** Told when the painter's font has been applied. */
    public interface Callback {
    }
}
