package com.android.launcher3;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs drags on the home screen: a long press starts one and shows the drop target bar; the
 * finger lifted over a target drops the item there, or over a free cell puts it in that cell.
 */
public class DragController {
    public boolean dragging;
    /** What is dragged, while a drag runs. */
    public DragState.DragObject dragObject;
    public DropTargetBar bar;
    public Launcher launcher;
    public final List<ButtonDropTarget> dropTargets = new ArrayList<>();

    public void startDrag(View view, ItemInfo item) {
        dragObject = new DragState.DragObject(item, view);
        setState(1);
    }

    /** Takes the drag's touches, in the coordinates of the layer; the lift over a target drops the item there. */
    public boolean onTouchEvent(View layer, MotionEvent event) {
        if (!dragging) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int[] at = new int[2], layerAt = new int[2];
            layer.getLocationInWindow(layerAt);
            for (ButtonDropTarget target : dropTargets) {
                target.getLocationInWindow(at);
                Rect bounds = new Rect(0, 0, target.getWidth(), target.getHeight());
                bounds.offset(at[0] - layerAt[0], at[1] - layerAt[1]);
                if (target.isShown() && bounds.contains((int) event.getX(), (int) event.getY())) {
                    AppContextHolder.get(layer.getContext()).close();
                    target.post(new SwitchRunnable(target, dragObject));
                    return true;
                }
            }
            dropOnCell(layer, event);
            cancelDrag();
        }
        return true;
    }

    /**
     * The lift over a free cell of the page shown or of the dock puts the item there; over a
     * folder an app joins the folder (its container is the folder's id); over another item it stays.
     */
    private void dropOnCell(View layer, MotionEvent event) {
        Workspace workspace = launcher.workspace;
        CellLayout dock = launcher.findViewById(projekt.launcher.R.id.hotseat_cells);
        for (CellLayout page : new CellLayout[] {(CellLayout) workspace.getChildAt(workspace.currentPage), dock}) {
            if (page != null && page.cellAt(layer, event.getX(), event.getY(), workspace.tmpCellXY)) {
                View taken = page.childAt(workspace.tmpCellXY, dragObject.dragView);
                boolean intoFolder = taken != null && taken.getTag() instanceof FolderInfo && dragObject.dragInfo instanceof ShortcutInfo;
                if ((taken == null || intoFolder) && dragObject.dragInfo instanceof ContainerInfo) {
                    boolean inDock = page == dock;
                    workspace.post(new ItemPlacementTask(workspace, (ContainerInfo) dragObject.dragInfo,
                            intoFolder ? ((FolderInfo) taken.getTag()).id : inDock ? LauncherModel.CONTAINER_HOTSEAT : LauncherModel.CONTAINER_DESKTOP,
                            inDock ? 0 : workspace.currentPage, dragObject.dragInfo));
                }
                return;
            }
        }
    }

    public void cancelDrag() {
        setState(0);
    }

    /** State 0 is idle: no drag runs; the drop target bar shows only while one does. */
    public void setState(int state) {
        dragging = state != 0;
        if (bar != null) {
            bar.setAlpha(dragging ? 1f : 0f);
            new DispatchingRunnable(bar).run();
        }
    }
}
