package com.android.launcher3;

import android.widget.TextView;

public final class LauncherUtils {
    private LauncherUtils() {
    }

    public static void clearError(TextView textView) {
        textView.setError(null);
    }
}
