package com.android.launcher3;

import android.view.View;

/**
 * Receives the window insets a view is given; what it returns goes on to the view's children.
 */
public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
