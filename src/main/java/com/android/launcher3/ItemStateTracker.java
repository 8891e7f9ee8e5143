package com.android.launcher3;

import android.view.View;

/**
 * Names the listeners that hear when an item's state (its place or its install state) changes.
 */
public final class ItemStateTracker {

    private ItemStateTracker() {
    }

    public interface OnItemStateChangeListener {
        /** The item shown by view went from one container to another. */
        void onItemStateChanged(View view, ItemInfo item, ItemContainer from, ItemContainer to);
    }
}
