package com.android.launcher3;

/**
 * A run of cells that starts at a position.
 */
public interface CellSpan {

    int getPosition();
}
