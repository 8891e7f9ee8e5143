package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A button that items are dragged onto; a drop ends the drag and puts the launcher back in its
 * default state.
 */
public abstract class ButtonDropTarget extends TextView {
    public DragController dragHandler;
    public Launcher dragTarget;

    public ButtonDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void onDrop(DragState.DragObject info);
}
