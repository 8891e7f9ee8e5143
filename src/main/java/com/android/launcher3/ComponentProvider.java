package com.android.launcher3;

/**
 * Provides a component once it is available.
 */
public interface ComponentProvider {
    Object get();
}
