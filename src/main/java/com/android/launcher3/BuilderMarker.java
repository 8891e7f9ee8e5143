package com.android.launcher3;

/**
 * Marks the builder constructor that the generated code calls.
 */
public final class BuilderMarker {
    private BuilderMarker() {
    }
}
