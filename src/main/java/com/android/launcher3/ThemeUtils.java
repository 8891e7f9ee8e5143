package com.android.launcher3;

import android.content.Context;
import android.content.res.Configuration;

public final class ThemeUtils {

    /**
     * The styles of the dock's search bar.
     */
    public enum QsbStyle { DEFAULT, DARK, BLACK, TRANSPARENT }

    private ThemeUtils() {
    }

    /**
     * The dock's search bar follows the system's night mode.
     */
    public static QsbStyle getHotseatQsbStyle(Context context) {
        final int night = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? QsbStyle.DARK : QsbStyle.DEFAULT;
    }

    public static int getAccentColor(Context context) {
        return com.airbnb.lottie.ThemeAndExpressionUtils.getAttrColor(context,
                android.R.attr.colorAccent);
    }
}
