package com.android.launcher3;

/**
 * An element of the set that CrashlyticsHelper keeps.
 */
public interface SetElement {
}
