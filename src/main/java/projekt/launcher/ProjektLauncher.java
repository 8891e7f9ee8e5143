package projekt.launcher;

import android.content.pm.LauncherApps;
import android.os.Bundle;
import android.os.HandlerThread;
import android.widget.ImageView;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.CellLayout;
import com.android.launcher3.DeviceProfileListener;
import com.android.launcher3.DispatchTask;
import com.android.launcher3.DispatchingRunnable;
import com.android.launcher3.DropTargetBar;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.IconPackHost;
import com.android.launcher3.InstallSessionCallback;
import com.android.launcher3.InvariantDeviceProfile;
import com.android.launcher3.ItemClickHandler;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.ItemLongClickHandler;
import com.android.launcher3.IconUpdateHost;
import com.android.launcher3.IconUpdateManager;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.LauncherPrefs;
import com.android.launcher3.NotificationHandler;
import com.android.launcher3.NotificationRefresher;
import com.android.launcher3.PackageRemovedCallback;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.Workspace;
import com.android.launcher3.folder.FolderIcon;
import com.android.launcher3.notification.NotificationListener;
import com.android.launcher3.popup.PopupNotificationController;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The home screen.
 */
public class ProjektLauncher extends NotificationRefresher implements LauncherModel.Callbacks {

    /** True until the settings search has loaded its screens once. */
    public static boolean isFirstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        rootView = findViewById(R.id.launcher);
        IconPackHost host = IconPackHost.getInstance(this);
        host.launcher = this;
        workspace = findViewById(R.id.workspace);
        ((DropTargetBar) findViewById(R.id.drop_target_bar)).setup(this);
        getSystemService(LauncherApps.class).registerCallback(packageCallback = new PackageRemovedCallback(host.appContextHolder));
        getPackageManager().getPackageInstaller().registerSessionCallback(installCallback = new InstallSessionCallback(this), new android.os.Handler(getMainLooper()));
        workspace.launcher = this;
        workspace.appContextHolder = host.appContextHolder;
        host.appContextHolder.workspace = workspace;
        HandlerThread notificationThread = new HandlerThread("notifications");
        notificationThread.start();
        notificationHandler = new NotificationHandler(notificationThread.getLooper());
        host.appContextHolder.addOnDeviceProfileChangeListener(new DeviceProfileListener(this));
        NotificationListener.notificationsChangedListener = new PopupNotificationController(IconPackHost.getInstance().appContextHolder);
        refreshWallpaperDimmer();
        Workspace.currentState = 0;
        host.model.startLoader(this, this);
    }

    /** Puts each item's icon in its cell of the dock or of its desktop page, then opens the default page. */
    @Override
    public void bindItems(java.util.ArrayList<?> items) {
        InvariantDeviceProfile grid = InvariantDeviceProfile.INSTANCE.get(this);
        CellLayout dock = findViewById(R.id.hotseat_cells);
        dock.setGridSize(grid.hotseatColumns, 1);
        // Each icon's update counts down once; the last one tells the idle listeners.
        IconUpdateHost updates = new IconUpdateHost();
        updates.pendingCount = items.size();
        for (Object o : items) {
            ItemInfo info = (ItemInfo) o;
            CellLayout page = dock;
            if (info.container != LauncherModel.CONTAINER_HOTSEAT) {
                while (workspace.getChildCount() <= info.screenId) {
                    addPage(grid);
                }
                page = (CellLayout) workspace.getChildAt((int) info.screenId);
            }
            if (info instanceof FolderInfo) {
                page.addViewToCell(FolderIcon.fromFolder(this, (FolderInfo) info), info);
                updates.pendingCount--;
                continue;
            }
            ShortcutInfo item = (ShortcutInfo) info;
            BubbleTextView icon = (BubbleTextView) getLayoutInflater().inflate(R.layout.all_apps_icon, page, false);
            IconUpdateManager.IconUpdateCallback updated = new IconUpdateManager.IconUpdateCallback();
            updated.action = new DispatchingRunnable(updates);
            new DispatchTask(updated, icon, item).run();
            icon.setOnClickListener(ItemClickHandler.INSTANCE);
            icon.setOnLongClickListener(ItemLongClickHandler.INSTANCE);
            icon.applyBadgeState(item, false);
            page.addViewToCell(icon, item);
        }
        if (workspace.getChildCount() == 0) {
            addPage(grid);
        }
        new DispatchingRunnable(workspace).run();
        workspace.setCurrentPage(workspace.getStoredDefaultPage());
        Workspace.currentState = 7;
    }

    private void addPage(InvariantDeviceProfile grid) {
        CellLayout page = new CellLayout(this, null);
        page.setGridSize(grid.desktopColumns, grid.desktopRows);
        workspace.addView(page);
    }

    private PackageRemovedCallback packageCallback;
    private InstallSessionCallback installCallback;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSystemService(LauncherApps.class).unregisterCallback(packageCallback);
        getPackageManager().getPackageInstaller().unregisterSessionCallback(installCallback);
        IconPackHost host = IconPackHost.getInstance();
        if (host != null && host.launcher == this) {
            host.launcher = null;
        }
    }

    /** Reloads the launcher's state and builds the home screen again, so that it shows changed settings. */
    public void recreateLauncher() {
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> new PrefChangeRecreateTask(this).execute(continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The overview's button that makes the page shown the default one. */
    public ImageView getDefaultPageButton() {
        return findViewById(R.id.default_page_button);
    }

    /** Darkens the wallpaper behind the home screen as far as the dimmer settings ask. */
    public void refreshWallpaperDimmer() {
        LauncherPrefs prefs = App.getPrefs();
        // The stored strength is the share of the wallpaper's light that stays.
        float kept = prefs.isWallpaperDimmerEnabled() ? prefs.prefs.getFloat("wallpaper_dimmer_strength", 1f) : 1f;
        findViewById(R.id.wallpaper_dimmer).setAlpha(1 - kept);
    }
}
