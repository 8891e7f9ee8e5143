package com.airbnb.lottie;

import android.content.Context;
import android.content.res.TypedArray;

public final class eko31v26M5b {

    private eko31v26M5b() {
    }

    /**
     * The colour that the context's theme gives the attribute, or 0 when it gives none.
     */
    public static int XSN8lo1WjHyyN2rrLsIYuS4mwzJV(Context context, int attr) {
        final TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }
}
