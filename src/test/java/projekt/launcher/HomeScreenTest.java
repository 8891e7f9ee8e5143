/*
 * Starts the launcher as a new user would, with six example apps registered before each test, and
 * checks the dock and first page, the stored item table, the drawer with its folders, tabs and
 * predictions, page swipes and the default page, the options popup, the search bars and how
 * settings changes reach the running launcher. start builds the launcher from a MAIN/HOME intent
 * and runs it to resume, and the other test class reuses it. fling sends a three-event swipe and
 * entry finds a button in the open options popup. Preferences are committed before a start so the
 * launcher reads them, and LauncherCache is cleared after each test.
 */
package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.app.SearchManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.launcher3.AppInfo;
import com.android.launcher3.Executors2;

import com.android.launcher3.AppContextHolder;
import com.android.launcher3.BubbleTextView;
import com.android.launcher3.CellLayout;
import com.android.launcher3.InvariantDeviceProfile;
import com.android.launcher3.ItemsContract;
import com.android.launcher3.LauncherCache;
import com.android.launcher3.PopupContainer;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.folder.Folder;
import com.android.launcher3.pageindicators.PageIndicatorDots;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.fragments.SettingsScreens;
import projekt.launcher.providers.DrawerFolderInfo;
import projekt.launcher.views.smartspace.SmartspaceView;

/** The home screen as a new user meets it: started from the HOME intent with six apps installed. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Each name becomes package com.example.<name> with activity Main, for example
     * com.example.mail/com.example.mail.Main.
     */
    private static final String[] APPS = {"mail", "maps", "camera", "clock", "notes", "music"};

    @Before
    public void installApps() throws Exception {
        // Runs before each test and before any start, so the first start seeds its table from
        // these six apps.
        for (String app : APPS) {
            SettingsScreens.addLaunchableApp(new ComponentName("com.example." + app, "com.example." + app + ".Main"));
        }
    }

    /** The next test's App makes the state again, for its own app. */
    @After
    public void dropState() {
        LauncherCache.set(null);
    }

    /**
     * setup drives create, start, resume and visible; each call builds a new activity, which tests
     * use to restart the home screen.
     */
    public static ActivityController<ProjektLauncher> start() {
        return Robolectric.buildActivity(ProjektLauncher.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
    }

    @Test
    public void appsFillDockAndFirstPageAndATapStartsOne() {
        ProjektLauncher launcher = start().get();
        // Loading must be finished within setup, since the checks below read bound views.
        assertFalse(launcher.isWorkspaceLoading());
        // The store must already hold a loaded icon bitmap for the last app.
        assertNotNull(AppContextHolder.get(launcher).appsStore.getAppInfo(
                new ComponentName("com.example.music", "com.example.music.Main")).iconBitmap);
        // The narrow screen's grid has four columns: four apps in the dock, two on page 0.
        CellLayout dock = launcher.findViewById(R.id.hotseat_cells);
        CellLayout page = (CellLayout) launcher.workspace.getChildAt(0);
        assertEquals(4, dock.getChildCount());
        assertEquals(2, page.getChildCount());
        // 4 in the dock plus 2 on the page gives the 6 items the model writer keeps by id.
        assertEquals(6, launcher.modelWriter.itemsById.size());
        BubbleTextView icon = (BubbleTextView) page.getChildAt(0);
        ShortcutInfo item = (ShortcutInfo) icon.getTag();
        assertTrue(item.title.toString().startsWith("com.example."));
        assertEquals(item.title, icon.getText().toString());
        assertNotNull(icon.getCompoundDrawables()[1]);
        // The first icon on page 0 sits in column 0.
        assertEquals(0, item.cellX);
        icon.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(item.getTargetComponent(), started.getComponent());
        // The bit test passes as long as FLAG_ACTIVITY_CLEAR_TASK is set, whatever other flags
        // come with it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void emptyTableIsSeededThenReloadedFromItsRows() {
        ProjektLauncher launcher = start().get();
        // Four rows match container -101 after the first start, so the empty table was filled.
        try (Cursor rows = launcher.getContentResolver().query(ItemsContract.CONTENT_URI, null, "container=-101", null, null)) {
            assertEquals(4, rows.getCount());
        }
        // A row moved in the table is where the next start puts its icon.
        ShortcutInfo notes = (ShortcutInfo) ((CellLayout) launcher.workspace.getChildAt(0)).getChildAt(0).getTag();
        android.content.ContentValues moved = new android.content.ContentValues();
        moved.put("cellX", 3);
        moved.put("cellY", 2);
        // The item is moved straight in the provider, then a new start shows the load reads its
        // cell from the table.
        launcher.getContentResolver().update(ItemsContract.itemUri(notes.id), moved, null, null);
        ProjektLauncher again = start().get();
        ShortcutInfo reloaded = (ShortcutInfo) again.modelWriter.itemsById.get(notes.id);
        assertEquals(3, reloaded.cellX);
        assertEquals(2, reloaded.cellY);
        // Still 6 items: the reload does not seed the table a second time.
        assertEquals(6, again.modelWriter.itemsById.size());
    }

    @Test
    public void drawerShowsFoldersTabsPredictionsAppsAndSearchAndOpensOnAFlingUp() {
        DrawerFolderInfo folder = new DrawerFolderInfo();
        folder.title = "Work";
        ShortcutInfo mail = new ShortcutInfo();
        mail.componentName = "com.example.mail/com.example.mail.Main";
        folder.contents.add(mail);
        DrawerFolderInfo tab = new DrawerFolderInfo();
        tab.title = "Games";
        // The chained assignment gives both the tab id and the folder's tabIdForFolder the value
        // 101.
        tab.tabId = folder.tabIdForFolder = 101;
        ShortcutInfo maps = new ShortcutInfo();
        maps.componentName = "com.example.maps/com.example.maps.Main";
        tab.contents.add(maps);
        // Folders are saved and the tabs serialized into the preference before start, so the
        // drawer is built from them.
        Executors2.saveFolders(List.of(folder));
        App.getPrefs().prefs.edit().putString("drawer_tabs", Executors2.getInstance().serialize(List.of(tab)))
                .putBoolean("pref_show_predictions", true).commit();
        ProjektLauncher launcher = start().get();
        View drawer = launcher.findViewById(R.id.apps_view);
        // The drawer is closed at start.
        assertEquals(View.GONE, drawer.getVisibility());
        // An upward fling from y 600 to y 200 opens it.
        fling(launcher, 100, 600, 100, 200);
        assertEquals(View.VISIBLE, drawer.getVisibility());

        ViewGroup apps = launcher.findViewById(R.id.apps_list_view);
        // The folder first, then the five apps that it doesn't hold.
        assertEquals(6, apps.getChildCount());
        assertEquals("Work", ((TextView) apps.getChildAt(0).findViewById(R.id.folder_icon_name)).getText().toString());
        for (int i = 1; i < 6; i++) {
            assertFalse(((TextView) apps.getChildAt(i)).getText().toString().contains("mail"));
        }
        // Child 2 is the second app after the folder.
        AppInfo second = (AppInfo) apps.getChildAt(2).getTag();
        apps.getChildAt(2).performClick();
        assertEquals(second.componentName, shadowOf(launcher).getNextStartedActivity().getComponent());
        // The default tab first: a tap on Games shows its folder and app only, on it all again.
        ViewGroup tabs = launcher.findViewById(R.id.tab_container);
        assertEquals("Games", ((Button) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        // Games shows its folder, tagged with tab 101, and the maps app: two children.
        assertEquals(2, apps.getChildCount());
        assertEquals(maps.getTargetComponent(), ((AppInfo) apps.getChildAt(1).getTag()).componentName);
        tabs.getChildAt(0).performClick();
        assertEquals(6, apps.getChildCount());
        ViewGroup predictions = launcher.findViewById(R.id.prediction_row);
        assertEquals(View.VISIBLE, predictions.getVisibility());
        assertTrue(predictions.getChildAt(0).getTag() instanceof AppInfo);

        // A tap on the folder opens it over the drawer, with the app it holds.
        apps.getChildAt(0).performClick();
        // The opened folder is the drag layer's last child.
        Folder opened = (Folder) ((ViewGroup) launcher.findViewById(R.id.drag_layer)).getChildAt(
                ((ViewGroup) launcher.findViewById(R.id.drag_layer)).getChildCount() - 1);
        // Child 1 of the folder holds the mail shortcut.
        assertEquals(mail.componentName, ((ShortcutInfo) opened.getChildAt(1).getTag()).componentName);

        launcher.findViewById(R.id.search_container_all_apps).performClick();
        // Idling before the read lets any posted start run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SearchManager.INTENT_ACTION_GLOBAL_SEARCH, shadowOf(launcher).getNextStartedActivity().getAction());
        // Back must close the drawer.
        launcher.onBackPressed();
        assertEquals(View.GONE, drawer.getVisibility());
    }

    /**
     * Down, a move at the midpoint and up at 0, 10 and 20 ms; for example 600 to 200 covers 400 px
     * in 20 ms.
     */
    static void fling(ProjektLauncher launcher, float fromX, float fromY, float toX, float toY) {
        launcher.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        launcher.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        launcher.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** Moves the first page's first item to page 1, then starts the home screen again on two pages. */
    private ProjektLauncher startWithTwoPages() {
        ProjektLauncher launcher = start().get();
        // The item in page 0's first cell is moved to screen 1 in the table, then a new start
        // binds two pages.
        ShortcutInfo moved = (ShortcutInfo) ((CellLayout) launcher.workspace.getChildAt(0)).getChildAt(0).getTag();
        android.content.ContentValues toPage1 = new android.content.ContentValues();
        toPage1.put("screen", 1);
        launcher.getContentResolver().update(ItemsContract.itemUri(moved.id), toPage1, null, null);
        return start().get();
    }

    @Test
    public void defaultPageButtonStoresThePageShownAndTheHomeScreenOpensOnIt() {
        ProjektLauncher launcher = startWithTwoPages();
        // Two pages, with page 0 shown first.
        assertEquals(2, launcher.workspace.getChildCount());
        assertEquals(0, launcher.workspace.currentPage);
        // A left swipe from x 300 to x 50 goes to page 1; only the shown page is VISIBLE.
        fling(launcher, 300, 400, 50, 400);
        assertEquals(1, launcher.workspace.currentPage);
        assertEquals(View.VISIBLE, launcher.workspace.getChildAt(1).getVisibility());
        assertEquals(View.GONE, launcher.workspace.getChildAt(0).getVisibility());
        launcher.getDefaultPageButton().performClick();
        // The button stores the shown page's id, 1, and the next start opens on it.
        assertEquals(1, App.getPrefs().prefs.getInt("default_page_id", 0));
        assertEquals(1, start().get().workspace.currentPage);
    }

    @Test
    public void pageIndicatorCountsThePagesAndMarksThePageShown() {
        ProjektLauncher launcher = startWithTwoPages();
        PageIndicatorDots dots = launcher.findViewById(R.id.page_indicator);
        // One marker per page.
        assertEquals(2, dots.markersCount);
        fling(launcher, 300, 400, 50, 400);
        // One second of looper time lets the page scroll settle before the dot position is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1f, dots.position, 0f);
        // A right swipe goes back, and the dots return to 0.
        fling(launcher, 50, 400, 300, 400);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0f, dots.position, 0f);
    }

    /** The open options popup's entry of that label. */
    private static Button entry(ProjektLauncher launcher, int label) {
        ViewGroup layer = launcher.findViewById(R.id.drag_layer);
        // The popup is the drag layer's last child, and its first child holds the entries as
        // buttons.
        PopupContainer popup = (PopupContainer) layer.getChildAt(layer.getChildCount() - 1);
        assertTrue(popup.open);
        ViewGroup entries = (ViewGroup) popup.getChildAt(0);
        for (int i = 0; i < entries.getChildCount(); i++) {
            Button button = (Button) entries.getChildAt(i);
            if (button.getText().toString().equals(launcher.getString(label))) {
                return button;
            }
        }
        // No entry has that label: the error names the text sought.
        throw new AssertionError(launcher.getString(label));
    }

    @Test
    public void longPressOnEmptySpaceOpensTheOptionsWhoseEntriesOpenSettingsAndClose() {
        ProjektLauncher launcher = start().get();
        assertTrue(launcher.workspace.performLongClick());
        Button system = entry(launcher, R.string.options_system_settings);
        system.performClick();
        // System settings opens through the android.settings.SETTINGS action.
        assertEquals("android.settings.SETTINGS", shadowOf(launcher).getNextStartedActivity().getAction());
        // The entry's parent is the entries group and its parent the popup, which must close after
        // the tap.
        assertFalse(((PopupContainer) system.getParent().getParent()).open);

        // The dock page's long press opens the same popup.
        assertTrue(launcher.findViewById(R.id.hotseat_page).performLongClick());
        entry(launcher, R.string.options_home_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        launcher.workspace.performLongClick();
        entry(launcher, R.string.options_widgets).performClick();
        Intent widgets = shadowOf(launcher).getNextStartedActivity();
        // The widgets entry starts an activity with the extra asking for the widgets fragment.
        assertTrue(widgets.getBooleanExtra("launch_widgets_fragment", false));
    }

    @Test
    public void searchBarsShowAsTheSettingsSayAndTheDockBarOpensTheSearch() {
        App.getPrefs().prefs.edit().putBoolean("pref_show_workspace_search_bar", true)
                .putBoolean("pref_drawer_qsb_color_toggle", true).putInt("pref_drawer_qsb_color", Color.BLUE).commit();
        ProjektLauncher launcher = start().get();
        SmartspaceView smartspace = launcher.findViewById(R.id.search_container_workspace);
        assertEquals(View.VISIBLE, smartspace.getVisibility());
        // No weather place is set, so the weather line stays hidden.
        assertEquals(View.GONE, smartspace.weatherText.getVisibility());
        View dockSearch = launcher.findViewById(R.id.search_container_hotseat);
        assertEquals(Color.BLUE, ((ColorDrawable) dockSearch.getBackground()).getColor());
        dockSearch.performClick();
        assertEquals(SearchManager.INTENT_ACTION_GLOBAL_SEARCH, shadowOf(launcher).getNextStartedActivity().getAction());

        App.getPrefs().prefs.edit().putBoolean("pref_show_workspace_search_bar", false)
                .putBoolean("pref_show_dock_search_bar", false).commit();
        // A new start reads the changed preferences, and both bars are then GONE.
        launcher = start().get();
        assertEquals(View.GONE, launcher.findViewById(R.id.search_container_workspace).getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.search_container_hotseat).getVisibility());
    }

    @Test
    public void settingsChangesReachTheIconsTheGridAndTheBars() {
        App.getPrefs().prefs.edit().putString("status_navigation_bars", "hide_both").commit();
        ProjektLauncher launcher = start().get();
        // hide_both sets the hide-navigation flag on the decor view.
        assertTrue((launcher.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        TextView drawerIcon = (TextView) ((ViewGroup) launcher.findViewById(R.id.apps_list_view)).getChildAt(0);
        App.getPrefs().prefs.edit().putInt("pref_custom_icon_text_color", Color.RED)
                .putBoolean("pref_custom_icon_text_color_toggle", true).commit();
        // Color and toggle are written first and the enable flag last; the drawer icon that
        // already exists turns red after this commit.
        App.getPrefs().prefs.edit().putBoolean("pref_enable_custom_icon_text_color", true).commit();
        assertEquals(Color.RED, drawerIcon.getCurrentTextColor());
        // The device profile's change runs the pending refresh once the pages are bound.
        assertNotNull(launcher.workspace.pendingRefresh);
        // Sending the current configuration to the application is enough to trigger the profile
        // change, after which pendingRefresh is null.
        launcher.getApplication().onConfigurationChanged(launcher.getResources().getConfiguration());
        assertEquals(null, launcher.workspace.pendingRefresh);

        // Changing the bars preference makes the running launcher destroy itself once idle.
        App.getPrefs().prefs.edit().putString("status_navigation_bars", "show_both").commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isDestroyed());
        launcher = start().get();
        // Three columns changes the grid: the stored profile and a newly started page both use 3.
        App.getPrefs().prefs.edit().putInt("pref_desktop_columns", 3).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isDestroyed());
        assertEquals(3, InvariantDeviceProfile.INSTANCE.get(launcher).desktopColumns);
        assertEquals(3, ((CellLayout) start().get().workspace.getChildAt(0)).countX);
    }
}
