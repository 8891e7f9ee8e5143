package com.android.launcher3;

/**
 * Items laid out in rows of slots.
 */
public abstract class LayoutSpec {
    public final LayoutItem[] items;
    public final boolean z;
    public final int nSlotsPerRow;

    protected LayoutSpec(LayoutItem[] items, boolean z, int nSlotsPerRow) {
        this.items = items;
        this.z = z;
        this.nSlotsPerRow = nSlotsPerRow;
    }
}
