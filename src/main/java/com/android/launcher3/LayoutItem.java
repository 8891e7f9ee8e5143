package com.android.launcher3;

/**
 * An item that a layout spec places in cells.
 */
public interface LayoutItem {

    boolean canPlace(int position, int span);

    LayoutItem withPosition(int position);

    LayoutItem withSpan(CellSpan span);
}
