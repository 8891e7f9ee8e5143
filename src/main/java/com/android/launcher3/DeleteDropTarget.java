package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.Collections;

import projekt.launcher.R;

/**
 * The drop target that removes the dragged item; deletions it starts wait in the launcher's
 * ModelWriter until the undo time is over.
 */
public class DeleteDropTarget extends ButtonDropTarget {
    public DeleteDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The item's view goes; its deletion is held while a snackbar offers Undo, and runs when the
     * snackbar closes without it.
     */
    @Override
    public void onDrop(DragState.DragObject info) {
        ViewGroup cell = (ViewGroup) info.dragView.getParent();
        cell.removeView(info.dragView);
        ModelWriter writer = dragTarget.modelWriter;
        writer.preparingToUndo = true;
        Runnable delete = info.dragInfo instanceof FolderInfo
                ? new SwitchRunnable(dragTarget.itemDeleter, (FolderInfo) info.dragInfo)
                : new SwitchRunnable(dragTarget.itemDeleter, Collections.singletonList(info.dragInfo));
        writer.deleteRunnables.add(delete);
        Snackbar snackbar = Snackbar.show(dragTarget, R.string.item_removed, R.string.undo, () -> {
            writer.deleteRunnables.remove(delete);
            writer.preparingToUndo = false;
            cell.addView(info.dragView);
        });
        snackbar.callback = new DispatchingRunnable(this);
    }
}
