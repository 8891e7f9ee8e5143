package com.android.launcher3;

import android.graphics.Typeface;

/**
 * Loads fonts and hands each loaded typeface to a callback.
 */
public final class FontLoader {

    public interface Callback {
        void onTypefaceLoaded(Typeface typeface);
    }
}
