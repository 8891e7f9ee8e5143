package com.android.launcher3;

/**
 * A place that holds items, by the container id that ItemInfo.container keeps (-100 the desktop,
 * -101 the dock).
 */
public final class ItemContainer {
    public final long id;

    public ItemContainer(long id) {
        this.id = id;
    }
}
