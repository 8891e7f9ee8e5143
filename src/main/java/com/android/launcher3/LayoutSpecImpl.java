/*
 * LayoutSpec that additionally records, in parent, the Mode it belongs to.
 */
package com.android.launcher3;

public final class LayoutSpecImpl extends LayoutSpec {
    public final Mode parent;
    public LayoutSpecImpl(Mode parent, LayoutItem[] items, boolean z, int nSlotsPerRow) {
        super(items, z, nSlotsPerRow);
        this.parent = parent;
    }
}
