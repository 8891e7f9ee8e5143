package com.android.launcher3;



/**
 * Takes the system bar insets of its window.
 */
public interface InsetsConsumer {
    void applyInsets(InsetsValues insets);
}
