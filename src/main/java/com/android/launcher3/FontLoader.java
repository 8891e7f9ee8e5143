package com.android.launcher3;

import android.graphics.Typeface;

/**
 * Loads fonts; callers are handed the loaded typeface.
 */
public final class FontLoader {
    public interface TypefaceListener {
        void applyTypeface(Typeface typeface);
    }
}
