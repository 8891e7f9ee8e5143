package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bar of drop targets shown at the top of the screen during a drag; it fades in and out.
 */
public class DropTargetBar extends LinearLayout {
    public DropTargetBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the launcher's drags show this bar and end on its targets. */
    public void setup(Launcher launcher) {
        launcher.dragController.bar = this;
        launcher.dragController.launcher = launcher;
        ((com.android.launcher3.dragndrop.DragLayer) getParent()).dragController = launcher.dragController;
        for (int i = 0; i < getChildCount(); i++) {
            ButtonDropTarget target = (ButtonDropTarget) getChildAt(i);
            target.dragHandler = launcher.dragController;
            target.dragTarget = launcher;
            launcher.dragController.dropTargets.add(target);
        }
    }
}
