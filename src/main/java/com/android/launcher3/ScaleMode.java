/*
 * Two scaling choices, fill and fit, with no behaviour of their own.
 */
package com.android.launcher3;

public enum ScaleMode {
    FILL,
    FIT;
}
