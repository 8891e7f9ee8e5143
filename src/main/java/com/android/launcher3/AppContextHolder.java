package com.android.launcher3;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.ActionMode;

import java.util.Set;

/**
 * The application context that the launcher's state keeps.
 */
public class AppContextHolder extends ContextWrapper {
    /** The home screen's pages, while the home screen runs. */
    public Workspace workspace;

    public AppContextHolder(Context base) {
        super(base);
    }

    /** The states that the home screen's gestures put it in. */
    public final LauncherStateManager gestureController = new LauncherStateManager();
    public final UserEventDispatcher userEventDispatcher = new UserEventDispatcher();
    /** The text selection's action bar on the home screen, or null. */
    public ActionMode actionMode;

    public UserEventDispatcher getUserEventDispatcher() {
        return userEventDispatcher;
    }

    /** Puts the item in the cell of the container's page, taking spanX by spanY cells. */
    public void placeItem(ItemInfo item, long container, long screenId, int[] cellXY, int spanX, int spanY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellXY[0];
        item.cellY = cellXY[1];
        item.spanX = spanX;
        item.spanY = spanY;
    }

    /** Gestures wait while the home screen has no pages. */
    public boolean isGestureBlocked(GestureType type) {
        return workspace == null;
    }

    /** Ends the action bar that leaving the home screen ends. */
    public void finishAutoCancelActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    /** Draws the home screen again after these apps' notifications changed. */
    public void updateNotificationDots(Set<NotificationKey> keys) {
        if (workspace != null) {
            workspace.invalidate();
        }
    }
}
