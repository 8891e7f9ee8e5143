package com.android.launcher3;

import androidx.core.graphics.Insets;

/**
 * Takes the system bar insets of its window.
 */
public interface InsetsConsumer {
    void applyInsets(Insets insets);
}
