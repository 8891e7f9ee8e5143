package com.android.launcher3;

/**
 * Crash reporting of native code.
 */
public interface NativeComponent {
}
