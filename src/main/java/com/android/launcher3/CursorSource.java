package com.android.launcher3;

/**
 * Loads the key-value rows of a content provider into a map.
 */
public interface CursorSource {
    Object loadMap();
}
