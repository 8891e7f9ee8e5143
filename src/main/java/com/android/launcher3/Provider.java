package com.android.launcher3;

/**
 * Supplies a value when asked.
 */
public interface Provider<T> {
    T get();
}
