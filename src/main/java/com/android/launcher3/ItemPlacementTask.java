/*
 * Runnable that places one item into a workspace container on a given screen, using the
 * workspace's temporary cell coordinates and the item's span.
 */
package com.android.launcher3;

public class ItemPlacementTask implements Runnable {
    public final Workspace workspace;
    public final ContainerInfo container;
    public final long containerId;
    public final long screenId;
    public final ItemInfo itemInfo;

    public ItemPlacementTask(Workspace workspace, ContainerInfo info, long container, long screenId, ItemInfo itemInfo) {
        this.workspace = workspace;
        this.container = info;
        this.containerId = container;
        this.screenId = screenId;
        this.itemInfo = itemInfo;
    }

    @Override
    public void run() {
        workspace.placementPending = true;
        AppContextHolder appContextHolder = workspace.appContextHolder;
        // tmpCellXY is read from the workspace when run executes, not captured at construction, so
        // it must hold the target cell by then.
        appContextHolder.placeItem(this.container, this.containerId, this.screenId, workspace.tmpCellXY, itemInfo.spanX, itemInfo.spanY);
    }
}
