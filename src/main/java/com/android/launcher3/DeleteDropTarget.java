package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The drop target that removes the dragged item; deletions it starts wait in the launcher's
 * ModelWriter until the undo time is over.
 */
public abstract class DeleteDropTarget extends ButtonDropTarget {
    public DeleteDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
