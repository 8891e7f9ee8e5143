package com.android.launcher3;

/**
 * Window insets as the app's listeners see them, read from androidx's WindowInsetsCompat.
 */
public final class WindowInsetsCompat {
    public final androidx.core.view.WindowInsetsCompat insets;

    public WindowInsetsCompat(androidx.core.view.WindowInsetsCompat insets) {
        this.insets = insets;
    }

    /** The insets of the given type mask (7 is the system bars). */
    public InsetsValues getInsets(int typeMask) {
        androidx.core.graphics.Insets i = insets.getInsets(typeMask);
        return InsetsValues.create(i.left, i.top, i.right, i.bottom);
    }
}
