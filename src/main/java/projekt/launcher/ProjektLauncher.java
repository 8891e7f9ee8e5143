package projekt.launcher;

import android.appwidget.AppWidgetHost;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.ServiceConnection;
import android.net.Uri;
import android.content.pm.LauncherApps;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.os.HandlerThread;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.android.launcher3.AppContextHolder;
import com.android.launcher3.AppInfo;
import com.android.launcher3.BubbleTextView;
import com.android.launcher3.CellLayout;
import com.android.launcher3.ClickHandler;
import com.android.launcher3.DeviceProfileListener;
import com.android.launcher3.DispatchTask;
import com.android.launcher3.DispatchingRunnable;
import com.android.launcher3.GestureLauncher;
import com.android.launcher3.GestureType;
import com.android.launcher3.Hotseat;
import com.android.launcher3.IconPackAdapter;
import com.android.launcher3.IconPackHost;
import com.android.launcher3.IconPackViewSetupKt;
import com.android.launcher3.DropTargetBar;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.InstallSessionCallback;
import com.android.launcher3.InvariantDeviceProfile;
import com.android.launcher3.ItemClickHandler;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.ItemLongClickHandler;
import com.android.launcher3.IconUpdateHost;
import com.android.launcher3.IconUpdateManager;
import com.android.launcher3.LauncherModel;
import com.android.launcher3.LauncherOverlay;
import com.android.launcher3.LauncherOverlayCallback;
import com.android.launcher3.LauncherPrefs;
import com.android.launcher3.LongClickDispatcher;
import com.android.launcher3.NotificationHandler;
import com.android.launcher3.NotificationRefresher;
import com.android.launcher3.PackageRemovedCallback;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.SwitchRunnable;
import com.android.launcher3.ViewUtils;
import com.android.launcher3.Workspace;
import com.android.launcher3.allapps.PersonalWorkSlidingTabStrip;
import com.android.launcher3.folder.FolderIcon;
import com.android.launcher3.notification.NotificationListener;
import com.android.launcher3.pageindicators.PageIndicatorDots;
import com.android.launcher3.popup.PopupNotificationController;
import com.android.quickstep.views.LauncherRecentsView;
import com.android.quickstep.views.TaskViewOwner;

import com.google.android.apps.nexuslauncher.CustomAppPredictor;
import com.google.android.apps.nexuslauncher.allapps.PredictionRowView;
import com.google.android.apps.nexuslauncher.allapps.PredictionsFloatingHeader;

import java.util.HashSet;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import projekt.launcher.providers.DrawerFolderInfo;
import projekt.launcher.views.HotseatPagedView;
import projekt.launcher.views.qsb.AllAppsQsbLayout;
import projekt.launcher.activities.IntroActivity;
import projekt.launcher.views.qsb.HotseatQsbWidget;

/**
 * The home screen.
 */
public class ProjektLauncher extends NotificationRefresher implements LauncherModel.Callbacks,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /** True until the settings search has loaded its screens once. */
    public static boolean isFirstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On the first start the intro shows first; the settings reset keeps it from showing again.
        if (App.getPrefs().prefs.getBoolean("pref_first_start", true)) {
            App.getPrefs().prefs.edit().putBoolean("pref_first_start", false).apply();
            startActivity(new Intent(this, IntroActivity.class));
        }
        if (savedInstanceState == null) {
            onNewIntent(getIntent());
        }
        setContentView(R.layout.launcher);
        rootView = findViewById(R.id.launcher);
        appTransitionManager.contentView = findViewById(R.id.drag_layer);
        scrimView = findViewById(R.id.scrim_view);
        IconPackHost host = IconPackHost.getInstance(this);
        host.launcher = this;
        workspace = findViewById(R.id.workspace);
        workspace.pageIndicator = findViewById(R.id.page_indicator);
        workspace.pageIndicatorLine = findViewById(R.id.page_indicator_line);
        layoutHelper = workspace;
        container = findViewById(R.id.drag_layer);
        widgetFactory = new AppWidgetHost(this, 1024);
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
        LauncherPrefs prefs = App.getPrefs();
        findViewById(R.id.search_container_workspace).setVisibility(prefs.isWorkspaceSearchBarShown() ? View.VISIBLE : View.GONE);
        HotseatQsbWidget dockSearch = findViewById(R.id.search_container_hotseat);
        dockSearch.setVisibility(prefs.isDockSearchBarShown() ? View.VISIBLE : View.GONE);
        dockSearch.initialize();
        int bars = prefs.getStatusNavigationBarMode();
        getWindow().getDecorView().setSystemUiVisibility((bars == 2 || bars == 4 ? View.SYSTEM_UI_FLAG_FULLSCREEN : 0)
                | (bars == 2 || bars == 3 ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0));
        prefs.registerPreferenceListener(this);
        drawerGesture = new GestureDetector(this, drawerFling);
        getDefaultPageButton().setOnClickListener(new ClickHandler(this));
        HotseatPagedView dockPage = findViewById(R.id.hotseat_page);
        LongClickDispatcher emptySpaceLongClick = new LongClickDispatcher(dockPage);
        dockPage.setOnLongClickListener(emptySpaceLongClick);
        workspace.setOnLongClickListener(emptySpaceLongClick);
        Workspace.currentState = 0;
        host.model.startLoader(this, this);
        findViewById(R.id.clear_all).setOnClickListener(new ClickHandler((TaskViewOwner) findViewById(R.id.overview_panel)));
        Hotseat hotseat = findViewById(R.id.hotseat);
        hotseat.setOnClickListener(new ClickHandler(hotseat));
        refreshBlur();
        refreshDock();
        refreshPageIndicator();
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
        } else if (isAllAppsShown()) {
            showAllApps(false);
        }
    }

    /** Puts each item's icon in its cell of the dock or of its desktop page, then opens the default page. */
    @Override
    public void bindItems(java.util.ArrayList<?> items) {
        CellLayout dock = findViewById(R.id.hotseat_cells);
        // Each icon's update counts down once; the last one tells the idle listeners.
        IconUpdateHost updates = new IconUpdateHost();
        updates.pendingCount = items.size();
        for (Object o : items) {
            ItemInfo info = (ItemInfo) o;
            CellLayout page = dock;
            if (info.container != LauncherModel.CONTAINER_HOTSEAT) {
                while (workspace.getChildCount() <= info.screenId) {
                    workspace.addView(new CellLayout(this, null));
                }
                page = (CellLayout) workspace.getChildAt((int) info.screenId);
            }
            if (info instanceof FolderInfo) {
                page.addViewToCell(FolderIcon.fromFolder(this, (FolderInfo) info), info);
                updates.pendingCount--;
                continue;
            }
            ShortcutInfo item = (ShortcutInfo) info;
            if (isHiddenFromHomeScreen(item)) {
                updates.pendingCount--;
                continue;
            }
            BubbleTextView icon = (BubbleTextView) getLayoutInflater().inflate(R.layout.all_apps_icon, page, false);
            IconUpdateManager.IconUpdateCallback updated = new IconUpdateManager.IconUpdateCallback();
            updated.action = new DispatchingRunnable(updates);
            new DispatchTask(updated, icon, item).run();
            icon.setOnClickListener(ItemClickHandler.INSTANCE);
            // The icon takes up the icon and label settings of the dock or the desktop.
            icon.onSharedPreferenceChanged(App.getPrefs().prefs, null);
            icon.setOnLongClickListener(ItemLongClickHandler.INSTANCE);
            icon.applyBadgeState(item, false);
            page.addViewToCell(icon, item);
        }
        if (workspace.getChildCount() == 0) {
            workspace.addView(new CellLayout(this, null));
        }
        applyGrid();
        // A later change of the device profile lays the pages out to the grid again.
        workspace.pendingRefresh = this::applyGrid;
        new DispatchingRunnable(workspace).run();
        workspace.setCurrentPage(workspace.getStoredDefaultPage());
        Workspace.currentState = 7;
        bindAllApps();
    }

    /**
     * Fills the drawer: its search bar, the tabs, the prediction row, then the drawer folders and
     * the apps of the store that no folder holds.
     */
    public void bindAllApps() {
        AllAppsQsbLayout search = findViewById(R.id.search_container_all_apps);
        search.setVisibility(App.getPrefs().isDrawerSearchBarShown() ? View.VISIBLE : View.GONE);
        search.updateColors();
        search.setOnClickListener(v -> v.post(new SwitchRunnable(search, v)));
        PersonalWorkSlidingTabStrip tabs = findViewById(R.id.tabs);
        tabs.tabContainer = findViewById(R.id.tab_container);
        tabs.tabContainer.removeAllViews();
        for (DrawerFolderInfo tab : LauncherPrefs.getDrawerTabs()) {
            Button button = new Button(this);
            button.setText(tab.title);
            button.setOnClickListener(v -> showDrawerTab(tab.tabId));
            tabs.tabContainer.addView(button);
        }
        addDefaultDrawerTab(tabs.tabContainer);
        tabs.setVisibility(tabs.tabContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        tabs.updateTypeface();
        PredictionRowView predictions = findViewById(R.id.prediction_row);
        predictions.predictor = new CustomAppPredictor.Predictor(this);
        predictions.reloadPredictions();
        ((PredictionsFloatingHeader) findViewById(R.id.all_apps_header)).updateHeader();

        InvariantDeviceProfile grid = InvariantDeviceProfile.INSTANCE.get(this);
        GridLayout apps = findViewById(R.id.apps_list_view);
        apps.removeAllViews();
        apps.setColumnCount(grid.drawerColumns);
        Set<ComponentName> inFolders = new HashSet<>();
        for (DrawerFolderInfo folder : LauncherPrefs.getDrawerFolders()) {
            if (drawerTabId != -1 && folder.tabIdForFolder != drawerTabId) {
                continue;
            }
            // A tap opens the folder over the drawer, as a home-screen folder opens (ClickHandler 1).
            apps.addView(FolderIcon.fromFolder(this, folder), drawerCell(grid));
            for (ShortcutInfo app : folder.contents) {
                inFolders.add(app.getTargetComponent());
            }
        }
        hideOutsideDrawerTab(inFolders);
        Set<String> hiddenApps = App.getPrefs().getHiddenApps();
        for (AppInfo app : AppContextHolder.get(this).appsStore.getApps()) {
            if (!inFolders.contains(app.componentName) && !hiddenApps.contains(app.componentName.flattenToString())) {
                newDrawerIcon(apps, grid).applyFromAppEntry(app);
            }
        }
    }

    /** The drawer tab shown: its id, or -1 for the default tab, which shows all apps and folders. */
    private int drawerTabId = -1;

    /** A tap on a drawer tab shows its folders and apps. */
    private void showDrawerTab(int tabId) {
        drawerTabId = tabId;
        bindAllApps();
    }

    /** With tabs, the default tab stands first; it shows again once the tab shown is gone. */
    private void addDefaultDrawerTab(ViewGroup tabContainer) {
        boolean shownTabStays = false;
        for (DrawerFolderInfo tab : LauncherPrefs.getDrawerTabs()) {
            shownTabStays |= tab.tabId == drawerTabId;
        }
        if (!shownTabStays) {
            drawerTabId = -1;
        }
        if (tabContainer.getChildCount() > 0) {
            Button button = new Button(this);
            button.setText(R.string.drawer_tab_all_title);
            button.setOnClickListener(v -> showDrawerTab(-1));
            tabContainer.addView(button, 0);
        }
    }

    /** While a tab shows, the apps that it doesn't hold stay out of the drawer's list too. */
    private void hideOutsideDrawerTab(Set<ComponentName> hidden) {
        for (DrawerFolderInfo tab : LauncherPrefs.getDrawerTabs()) {
            if (tab.tabId != drawerTabId) {
                continue;
            }
            Set<ComponentName> held = new HashSet<>();
            for (ShortcutInfo app : tab.contents) {
                held.add(app.getTargetComponent());
            }
            for (AppInfo app : AppContextHolder.get(this).appsStore.getApps()) {
                if (!held.contains(app.componentName)) {
                    hidden.add(app.componentName);
                }
            }
        }
    }

    private BubbleTextView newDrawerIcon(GridLayout apps, InvariantDeviceProfile grid) {
        BubbleTextView icon = (BubbleTextView) getLayoutInflater().inflate(R.layout.all_apps_icon, apps, false);
        icon.setOnClickListener(ItemClickHandler.INSTANCE);
        ViewUtils.setupIcon(icon);
        apps.addView(icon, drawerCell(grid));
        return icon;
    }

    private GridLayout.LayoutParams drawerCell(InvariantDeviceProfile grid) {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels / grid.drawerColumns;
        return params;
    }

    /** Opens or closes the drawer. */
    public void showAllApps(boolean show) {
        findViewById(R.id.apps_view).setVisibility(show ? View.VISIBLE : View.GONE);
        // The drawer's background (the scrim) comes and goes with it.
        onDrawerProgress(show ? 1f : 0f);
    }

    public boolean isAllAppsShown() {
        return findViewById(R.id.apps_view).getVisibility() == View.VISIBLE;
    }

    /** A hidden app leaves the home screen too while the hidden-apps screen's main-page switch is on. */
    private boolean isHiddenFromHomeScreen(ShortcutInfo item) {
        return App.getPrefs().prefs.getBoolean("pref_hide_apps_main_page", false)
                && App.getPrefs().getHiddenApps().contains(item.getTargetComponent().flattenToString());
    }

    /** The hidden-apps settings: a change builds the home screen again. */
    private static final Set<String> HIDDEN_APPS_KEYS = Set.of("pref_hide_apps", "pref_hide_apps_main_page", "locked_apps");

    /**
     * The settings of the drawer (its background, glow, predictions' divider) and of the search
     * bars: a change binds the bars and the drawer again and redraws the drawer's background.
     */
    private static final Set<String> DRAWER_KEYS = Set.of("pref_enable_custom_drawer_background",
            "pref_custom_drawer_background_color", "pref_drawer_opacity_level", "pref_predictions_divider",
            "pref_enable_custom_gradient_glow", "pref_glow_color", "pref_glow_radius", "pref_glow_overflow",
            "pref_glow_opacity", "pref_drawer_qsb_color_toggle", "pref_drawer_qsb_color", "pref_drawer_qsb_color_extra",
            "pref_qsb_secondary_color_toggle", "pref_qsb_secondary_color", "pref_qsb_tertiary_color",
            "pref_show_search_bar_colored_g", "pref_show_search_bar_original_g");

    private void onDrawerSettingChanged(String key) {
        if (HIDDEN_APPS_KEYS.contains(key)) {
            recreate();
        } else if (DRAWER_KEYS.contains(key)) {
            ((HotseatQsbWidget) findViewById(R.id.search_container_hotseat)).updateColors();
            bindAllApps();
            scrimView.invalidate();
        }
    }

    /**
     * A fling up on the home screen opens the drawer, a fling down closes it; a fling to the side
     * shows the next or the previous page.
     */
    private GestureDetector drawerGesture;

    private final GestureDetector.OnGestureListener drawerFling = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
            if (Math.abs(velocityY) <= Math.abs(velocityX)) {
                workspace.setCurrentPage(workspace.currentPage + (velocityX < 0 ? 1 : -1));
                return true;
            }
            showAllApps(velocityY < 0);
            return true;
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return drawerGesture.onTouchEvent(ev) | super.dispatchTouchEvent(ev);
    }

    /** Sizes the dock's and the pages' cells to the grid of the settings. */
    private void applyGrid() {
        InvariantDeviceProfile grid = InvariantDeviceProfile.INSTANCE.get(this);
        ((CellLayout) findViewById(R.id.hotseat_cells)).setGridSize(grid.hotseatColumns, App.getPrefs().isTwoRowDockEnabled() ? 2 : 1);
        for (int i = 0; i < workspace.getChildCount(); i++) {
            ((CellLayout) workspace.getChildAt(i)).setGridSize(grid.desktopColumns, grid.desktopRows);
        }
    }

    /** The grid settings: a change builds the device profile and the home screen again. */
    private static final Set<String> GRID_KEYS = Set.of("pref_desktop_columns", "pref_desktop_rows",
            "pref_hotseat_columns", "pref_drawer_columns", "pref_drawer_rows");

    /**
     * A grid change resets the profile and recreates the home screen, a bars mode change refreshes
     * the root; the icons take up their label settings.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (DOCK_KEYS.contains(key)) {
            refreshDock();
            refreshPageIndicator();
        }
        onDrawerSettingChanged(key);
        try {
            if (GRID_KEYS.contains(key)) {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> new PrefChangeCacheResetTask(this).execute(continuation));
            } else if ("status_navigation_bars".equals(key)) {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> new PrefChangeRootRefreshTask(this).execute(continuation));
            } else if ("pref_draw_icon_shape_color_mode_color".equals(key)) {
                // The icons are made again, over their shape in the colour chosen.
                recreate();
            } else if ("drawer_tabs".equals(key) || "drawer_folders".equals(key)) {
                bindAllApps();
            } else {
                // The dock's, the pages' and the drawer's (with its prediction row's) icons.
                for (ViewGroup icons : new ViewGroup[] {findViewById(R.id.hotseat_cells), workspace, findViewById(R.id.apps_view)}) {
                    updateIcons(icons, sharedPreferences, key);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void updateIcons(ViewGroup group, SharedPreferences prefs, String key) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof BubbleTextView) {
                ((BubbleTextView) group.getChildAt(i)).onSharedPreferenceChanged(prefs, key);
            } else if (group.getChildAt(i) instanceof ViewGroup) {
                updateIcons((ViewGroup) group.getChildAt(i), prefs, key);
            }
        }
    }

    /** A shortcut from the action chooser runs its gesture action. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ("projekt.launcher.action.START_ACTION".equals(intent.getAction())) {
            GestureLauncher.INSTANCE.launch(this, intent.getStringExtra("action"), intent.getStringExtra("package"), true, null, false);
        }
    }

    private PackageRemovedCallback packageCallback;
    private InstallSessionCallback installCallback;

    @Override
    protected void onDestroy() {
        App.getPrefs().prefs.unregisterOnSharedPreferenceChangeListener(this);
        notificationHandler.getLooper().quitSafely();
        super.onDestroy();
        if (overlay != null) {
            unbindService(overlayConnection);
            overlay = null;
        }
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

    /** The settings of the dock and of the page indicator: a change lays them out again. */
    private static final Set<String> DOCK_KEYS = Set.of("dock_height", "pages_two_row_dock", "pref_app_drawer_icon",
            "pref_dock_shadow", "pref_dock_indicator", "pref_dock_indicator_color_toggle", "pref_dock_indicator_color",
            "pref_show_smartspace_in_dock", "pref_page_indicator", "pref_page_indicator_style");

    /** The height of one row of the dock at 100%, as the layout gives it. */
    private static final int DOCK_ROW_HEIGHT_DP = 88;

    /** The dock as its settings ask: its rows and height, shadow, drawer button, indicator in its colour, smartspace. */
    public void refreshDock() {
        LauncherPrefs prefs = App.getPrefs();
        applyGrid();
        View dockPage = findViewById(R.id.hotseat_page);
        dockPage.getLayoutParams().height = Math.round(DOCK_ROW_HEIGHT_DP * getResources().getDisplayMetrics().density
                * (prefs.isTwoRowDockEnabled() ? 2 : 1) * prefs.getDockHeight() / 100f);
        dockPage.requestLayout();
        findViewById(R.id.dock_content).setBackgroundResource(prefs.prefs.getBoolean("pref_dock_shadow", false) ? R.drawable.dock_shadow : 0);
        View drawerButton = findViewById(R.id.dock_all_apps);
        drawerButton.setVisibility(prefs.prefs.getBoolean("pref_app_drawer_icon", false) ? View.VISIBLE : View.GONE);
        drawerButton.setOnClickListener(v -> showAllApps(true));
        PageIndicatorDots dockIndicator = findViewById(R.id.dock_indicator);
        dockIndicator.setVisibility(prefs.prefs.getBoolean("pref_dock_indicator", false) ? View.VISIBLE : View.GONE);
        // The dock has one page.
        dockIndicator.markersCount = 1;
        dockIndicator.color = prefs.getDockIndicatorColor();
        dockIndicator.invalidate();
        findViewById(R.id.smartspace_dock).setVisibility(prefs.isSmartspaceInDockShown() ? View.VISIBLE : View.GONE);
    }

    /** The desktop's page indicator as its settings ask: the dots, the line or none. */
    public void refreshPageIndicator() {
        LauncherPrefs prefs = App.getPrefs();
        boolean hidden = "hidden".equals(prefs.prefs.getString("pref_page_indicator", "shown"));
        boolean line = "line".equals(prefs.prefs.getString("pref_page_indicator_style", "dots"));
        workspace.pageIndicator.setVisibility(hidden || line ? View.GONE : View.VISIBLE);
        workspace.pageIndicatorLine.setVisibility(hidden || !line ? View.GONE : View.VISIBLE);
    }

    /** Darkens the wallpaper behind the home screen as far as the dimmer settings ask. */
    public void refreshWallpaperDimmer() {
        LauncherPrefs prefs = App.getPrefs();
        // The stored strength is the share of the wallpaper's light that stays.
        float kept = prefs.isWallpaperDimmerEnabled() ? prefs.prefs.getFloat("wallpaper_dimmer_strength", 1f) : 1f;
        findViewById(R.id.wallpaper_dimmer).setAlpha(1 - kept);
    }
}
