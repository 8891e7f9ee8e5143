package projekt.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.os.HandlerThread;
import android.view.View;
import android.widget.ImageView;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.CellLayout;
import com.android.launcher3.ClickHandler;
import com.android.launcher3.DeviceProfileListener;
import com.android.launcher3.DispatchTask;
import com.android.launcher3.DispatchingRunnable;
import com.android.launcher3.GestureType;
import com.android.launcher3.Hotseat;
import com.android.launcher3.IconPackAdapter;
import com.android.launcher3.IconPackHost;
import com.android.launcher3.IconPackViewSetupKt;
import com.android.launcher3.InvariantDeviceProfile;
import com.android.launcher3.ItemClickHandler;
import com.android.launcher3.IconUpdateHost;
import com.android.launcher3.IconUpdateManager;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.LauncherOverlay;
import com.android.launcher3.LauncherOverlayCallback;
import com.android.launcher3.LauncherPrefs;
import com.android.launcher3.NotificationHandler;
import com.android.launcher3.NotificationRefresher;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.Workspace;
import com.android.launcher3.notification.NotificationListener;
import com.android.launcher3.popup.PopupNotificationController;
import com.android.quickstep.views.LauncherRecentsView;
import com.android.quickstep.views.TaskViewOwner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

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
        appTransitionManager.contentView = findViewById(R.id.drag_layer);
        scrimView = findViewById(R.id.scrim_view);
        IconPackHost host = IconPackHost.getInstance(this);
        host.launcher = this;
        workspace = findViewById(R.id.workspace);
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
        findViewById(R.id.clear_all).setOnClickListener(new ClickHandler((TaskViewOwner) findViewById(R.id.overview_panel)));
        Hotseat hotseat = findViewById(R.id.hotseat);
        hotseat.setOnClickListener(new ClickHandler(hotseat));
        refreshBlur();
    }

    /** The wallpaper, blurred at the stored strength, behind the drawer, the dock and the recents, as their switches say. */
    public void refreshBlur() {
        String[] switches = {"pref_drawer_blur", "pref_dock_blur", "pref_recents_blur"};
        int[] places = {R.id.apps_view, R.id.hotseat, R.id.overview};
        android.graphics.Bitmap blurred = null;
        for (int i = 0; i < switches.length; i++) {
            if (App.getPrefs().prefs.getBoolean(switches[i], false)) {
                try {
                    if (blurred == null) {
                        blurred = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                                (scope, continuation) -> new BlurredWallpaperTask(this).execute(continuation));
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                if (blurred != null) {
                    findViewById(places[i]).setBackground(new android.graphics.drawable.BitmapDrawable(getResources(), blurred));
                }
            }
        }
    }

    /** The icon-pack strip's adapter, once the strip has been opened. */
    public IconPackAdapter iconPackAdapter;

    /** The strip of icon packs over the dock. */
    public View iconPackContainer() {
        return findViewById(R.id.icon_pack_container);
    }

    /** Opens the icon-pack strip: a tap on a pack applies it to the home screen. */
    public void showIconPackStrip() {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> IconPackViewSetupKt.setupIconPackView(this, continuation));
    }

    /** The overlay client: the feed left of the home screen, while the overlay app's service is bound. */
    public LauncherOverlay overlay;
    private final ServiceConnection overlayConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service == null) {
                // The overlay app is not there to answer.
                return;
            }
            overlay = new LauncherOverlay.Stub.Proxy(service);
            try {
                overlay.attachWindow(getWindow().getAttributes(), new LauncherOverlayCallback.Stub() {
                }, 0);
                overlay.onStart();
            } catch (RemoteException e) {
                overlay = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            overlay = null;
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        if (!App.getPrefs().isMinusOneEnabled()) {
            return;
        }
        try {
            if (overlay == null) {
                Uri client = Uri.parse("app://" + getPackageName() + ":" + Process.myUid()).buildUpon()
                        .appendQueryParameter("v", "7").appendQueryParameter("cv", "9").build();
                bindService(new Intent("com.android.launcher3.WINDOW_OVERLAY").setPackage("com.google.android.googlequicksearchbox")
                        .setData(client), overlayConnection, BIND_AUTO_CREATE);
            } else {
                overlay.onStart();
            }
        } catch (RemoteException e) {
            overlay = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (overlay != null) {
                overlay.onStop();
            }
        } catch (RemoteException e) {
            overlay = null;
        }
    }

    /** The home screen moved towards the overlay: progress runs from 0 (page 0) to 1 (the overlay shown). */
    public void onOverlayScroll(float progress) {
        try {
            if (overlay != null) {
                overlay.onScroll(progress);
            }
        } catch (RemoteException e) {
            overlay = null;
        }
    }

    /** Draws the pages again, so that their previews show what they hold now. */
    public void refreshWorkspacePreviews() {
        for (int i = 0; i < workspace.getChildCount(); i++) {
            workspace.getChildAt(i).invalidate();
        }
    }

    /** The overview, as the system's recents button asks for it: the recent tasks over the home screen. */
    public void showOverview() {
        LauncherRecentsView recents = findViewById(R.id.overview_panel);
        recents.loadTasks(recents);
        new DispatchingRunnable(recents).run();
        state.setState(GestureType.OVERVIEW);
        findViewById(R.id.overview).setVisibility(View.VISIBLE);
    }

    /** Back to the home screen from the overview. */
    public void hideOverview() {
        state.setState(GestureType.DEFAULT_TYPE);
        findViewById(R.id.overview).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (isInState(GestureType.OVERVIEW)) {
            hideOverview();
        } else {
            super.onBackPressed();
        }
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
            ShortcutInfo item = (ShortcutInfo) o;
            CellLayout page = dock;
            if (item.container != LauncherModel.CONTAINER_HOTSEAT) {
                while (workspace.getChildCount() <= item.screenId) {
                    addPage(grid);
                }
                page = (CellLayout) workspace.getChildAt((int) item.screenId);
            }
            BubbleTextView icon = (BubbleTextView) getLayoutInflater().inflate(R.layout.all_apps_icon, page, false);
            IconUpdateManager.IconUpdateCallback updated = new IconUpdateManager.IconUpdateCallback();
            updated.action = new DispatchingRunnable(updates);
            new DispatchTask(updated, icon, item).run();
            icon.setOnClickListener(ItemClickHandler.INSTANCE);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (overlay != null) {
            unbindService(overlayConnection);
            overlay = null;
        }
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
