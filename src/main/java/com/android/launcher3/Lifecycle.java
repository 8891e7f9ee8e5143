package com.android.launcher3;

/** Marks an object whose work follows the app's lifecycle. */
public interface Lifecycle {
}
