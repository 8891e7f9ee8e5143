package com.android.launcher3;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.ActionMode;

import java.util.Set;

/**
 * The application context that the launcher's state keeps.
 */
public class AppContextHolder extends ContextWrapper implements ViewHost {
    /** The home screen's pages, while the home screen runs. */
    public Workspace workspace;

    public AppContextHolder(Context base) {
        super(base);
    }

    /** The launcher's state for the context's application. */
    public static AppContextHolder get(Context context) {
        return IconPackHost.getInstance(context).appContextHolder;
    }

    /** The apps that the drawer's views show. */
    public final com.android.launcher3.allapps.AllAppsStore appsStore = new com.android.launcher3.allapps.AllAppsStore();

    private final java.util.List<DeviceProfile.Listener> profileListeners = new java.util.ArrayList<>();

    /** The grid's cells on this display, as they are now. */
    public DeviceProfile getDeviceProfile() {
        return InvariantDeviceProfile.INSTANCE.get(this).getDeviceProfile(this);
    }

    /** The listener hears of every configuration change (size, density) with the new profile. */
    public void addOnDeviceProfileChangeListener(DeviceProfile.Listener listener) {
        if (profileListeners.isEmpty()) {
            registerComponentCallbacks(new android.content.ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(android.content.res.Configuration newConfig) {
                    DeviceProfile profile = getDeviceProfile();
                    for (DeviceProfile.Listener l : new java.util.ArrayList<>(profileListeners)) {
                        l.onDeviceProfileChanged(profile);
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
        profileListeners.add(listener);
    }

    public android.view.LayoutInflater getLayoutInflater() {
        return android.view.LayoutInflater.from(this);
    }

    /** The states that the home screen's gestures put it in. */
    public final LauncherStateManager gestureController = new LauncherStateManager();
    public final GestureHandler gestureHandler = new GestureHandler(this);
    /** The process-wide state that holds this context. */
    public IconPackHost host;

    /** The home screen runs and has been resumed. */
    public boolean hasBeenResumed() {
        return host != null && host.launcher != null && host.launcher.resumed;
    }
    public final UserEventDispatcher userEventDispatcher = new UserEventDispatcher();
    /** The text selection's action bar on the home screen, or null. */
    public ActionMode actionMode;

    public UserEventDispatcher getUserEventDispatcher() {
        return userEventDispatcher;
    }

    /** Puts the item in the cell of the container's page, taking spanX by spanY cells, in its row and on the screen. */
    public void placeItem(ItemInfo item, long container, long screenId, int[] cellXY, int spanX, int spanY) {
        if (container > 0) {
            addToFolder((ShortcutInfo) item, (FolderInfo) workspace.launcher.modelWriter.itemsById.get((int) container));
            return;
        }
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellXY[0];
        item.cellY = cellXY[1];
        item.spanX = spanX;
        item.spanY = spanY;
        android.content.ContentValues row = new android.content.ContentValues();
        row.put("container", container);
        row.put("screen", screenId);
        row.put("cellX", item.cellX);
        row.put("cellY", item.cellY);
        row.put("spanX", spanX);
        row.put("spanY", spanY);
        getContentResolver().update(ItemsContract.itemUri(item.id), row, null, null);
        // The item's view moves to its new cell.
        if (workspace != null) {
            android.view.View view = workspace.launcher.rootView.findViewWithTag(item);
            CellLayout page = container == LauncherModel.CONTAINER_HOTSEAT
                    ? workspace.launcher.findViewById(projekt.launcher.R.id.hotseat_cells) : (CellLayout) workspace.getChildAt((int) screenId);
            if (view != null) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
                page.addViewToCell(view, item);
            }
            workspace.placementPending = false;
        }
    }

    /**
     * The app joins the folder, last: its view leaves its cell, the folder that its icon opens is
     * made again with it, and DispatchTask 5 saves its row under the folder's id and updates the model.
     */
    private void addToFolder(ShortcutInfo item, FolderInfo folder) {
        Launcher launcher = workspace.launcher;
        android.view.View view = launcher.rootView.findViewWithTag(item);
        ((android.view.ViewGroup) view.getParent()).removeView(view);
        item.container = folder.id;
        item.index = folder.contents.size();
        folder.add(item, false);
        com.android.launcher3.folder.FolderIcon icon = launcher.rootView.findViewWithTag(folder);
        icon.setOnClickListener(new ClickHandler(com.android.launcher3.folder.Folder.fromIcon(icon, folder)));
        FolderRecord record = new FolderRecord();
        record.id = folder.id;
        launcher.itemDeleter.enqueue(new DispatchTask(launcher.itemDeleter, record, item));
        workspace.placementPending = false;
    }

    /** Gestures wait while the home screen has no pages. */
    public boolean isGestureBlocked(GestureType type) {
        return workspace == null;
    }

    /** Closes the popups and sheets open over the home screen. */
    @Override
    public void close() {
        AbstractFloatingView.closeOpenViews(this, true, 1023);
    }

    /** Ends the action bar that leaving the home screen ends. */
    public void finishAutoCancelActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    /** Shows these apps' dots again on every icon of the running home screen: pages, dock, drawer and its folders. */
    public void updateNotificationDots(Set<NotificationKey> keys) {
        if (workspace != null && workspace.launcher != null) {
            new com.android.launcher3.allapps.AllAppsBadgeHost((android.view.ViewGroup) workspace.launcher.rootView).updateNotificationDots(keys);
        }
    }

    /** The active notifications of the item's app, or null when it has none. */
    public NotificationGroup getBadgeInfoForItem(ItemInfo item) {
        return getBadgeInfoForItem(NotificationKey.fromItem(item));
    }

    public NotificationGroup getBadgeInfoForItem(NotificationKey key) {
        Object controller = com.android.launcher3.notification.NotificationListener.notificationsChangedListener;
        return controller instanceof com.android.launcher3.popup.PopupNotificationController
                ? ((com.android.launcher3.popup.PopupNotificationController) controller).notificationGroups.get(key) : null;
    }
}
