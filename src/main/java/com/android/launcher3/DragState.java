package com.android.launcher3;

import android.view.View;

/**
 * A drag in progress.
 */
public final class DragState {

    /** What is being dropped: the item and the view it was dragged from. */
    public static final class DragObject {
        public final ItemInfo dragInfo;
        public final View dragView;

        public DragObject(ItemInfo dragInfo, View dragView) {
            this.dragInfo = dragInfo;
            this.dragView = dragView;
        }
    }
}
