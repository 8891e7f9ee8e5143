/*
 * Tests what a user does with home screen icons, on a ProjektLauncher started through
 * HomeScreenTest.start after six launchable apps are registered. Tests act on the first workspace
 * page and the drag layer, where popups, folders, sheets and snackbars are added as the newest
 * child. They check the views, the model in modelWriter.itemsById, and the rows under
 * ItemsContract.CONTENT_URI. Where a row change must be seen at once, a test sets the modelWriter
 * or itemDeleter executor to Runnable::run. restart starts a fresh launcher that reads the table
 * again, and dropState clears LauncherCache after each test.
 */
package projekt.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.AbstractFloatingView;
import com.android.launcher3.AppContextHolder;
import com.android.launcher3.BubbleTextView;
import com.android.launcher3.CellLayout;
import com.android.launcher3.DispatchingRunnable;
import com.android.launcher3.Executors2;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.ItemsContract;
import com.android.launcher3.LauncherCache;
import com.android.launcher3.PendingAddWidgetInfo;
import com.android.launcher3.PendingWidget;
import com.android.launcher3.ProviderInfo;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.Snackbar;
import com.android.launcher3.folder.Folder;
import com.android.launcher3.folder.FolderIcon;
import com.android.launcher3.notification.NotificationListener;
import com.android.launcher3.popup.PopupContainerWithArrow;
import com.android.launcher3.shortcuts.DeepShortcutView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.ExecutorService;

import projekt.launcher.activities.ChooseIconActivity;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.fragments.SettingsScreens;
import projekt.launcher.providers.DrawerFolderInfo;
import projekt.launcher.views.AppInfoBottomSheet;

/** What a new user does with the icons on the home screen: popups, folders, delete, placing, widgets. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenActionsTest {
    /**
     * Replaced by restart, so after a restart it always points at the newest launcher.
     */
    private ProjektLauncher launcher;
    private ViewGroup dragLayer;

    @Before
    public void startWithSixApps() throws Exception {
        // Each app is com.example.<name> with a Main activity; the tests count on the first page
        // holding two of them, as the folder and package-removal tests show.
        for (String app : new String[] {"mail", "maps", "camera", "clock", "notes", "music"}) {
            SettingsScreens.addLaunchableApp(new ComponentName("com.example." + app, "com.example." + app + ".Main"));
        }
        launcher = HomeScreenTest.start().get();
        dragLayer = launcher.findViewById(R.id.drag_layer);
    }

    @After
    public void dropState() {
        // Clears the cache so the next test's launcher does not start from this one's state.
        LauncherCache.set(null);
    }

    private BubbleTextView pageIcon(int index) {
        // Index is the child order of the first page, so it shifts when an icon leaves.
        return (BubbleTextView) ((CellLayout) launcher.workspace.getChildAt(0)).getChildAt(index);
    }

    private <T extends View> T last(Class<T> type) {
        // Floating views are added last, so the newest one is the drag layer's last child; the
        // message names what was found instead.
        View child = dragLayer.getChildAt(dragLayer.getChildCount() - 1);
        assertTrue(child + " is no " + type, type.isInstance(child));
        return type.cast(child);
    }

    @Test
    public void longPressOpensThePopupWhoseAppInfoShowsTheSheet() {
        BubbleTextView icon = pageIcon(0);
        // The long press is handled and adds a popup to the drag layer.
        assertTrue(icon.performLongClick());
        PopupContainerWithArrow popup = last(PopupContainerWithArrow.class);
        // The popup's last row opens SettingsActivity with launch_widgets_fragment set and closes
        // the popup.
        TextView settings = (TextView) popup.getChildAt(popup.getChildCount() - 1);
        assertEquals("At a glance settings", settings.getText().toString());
        settings.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("launch_widgets_fragment", false));
        assertNull(popup.getParent());

        // The sheet reads the app's package.
        PackageInfo installed = new PackageInfo();
        installed.packageName = ((ShortcutInfo) icon.getTag()).getTargetComponent().getPackageName();
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        // The source and data dirs point at a real directory, so the sheet can read paths of an
        // existing package.
        installed.applicationInfo.sourceDir = installed.applicationInfo.dataDir = launcher.getCacheDir().getPath();
        shadowOf(launcher.getPackageManager()).installPackage(installed);
        shadowOf(launcher.getPackageManager()).setInstallSourceInfo(installed.packageName, null, null);
        icon.performLongClick();
        // With the package installed, the popup's first row is App info.
        TextView appInfo = (TextView) last(PopupContainerWithArrow.class).getChildAt(0);
        assertEquals("App info", appInfo.getText().toString());
        appInfo.performClick();
        AppInfoBottomSheet sheet = last(AppInfoBottomSheet.class);
        assertEquals(icon.getText().toString(), ((TextView) sheet.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void popupShowsTheAppsDeepShortcuts() {
        BubbleTextView icon = pageIcon(0);
        ComponentName app = ((ShortcutInfo) icon.getTag()).getTargetComponent();
        // ShortcutInfo.Builder takes its package from the context, so this wrapper publishes the
        // shortcut as the app itself.
        Context publisher = new ContextWrapper(launcher) {
            @Override
            public String getPackageName() {
                return app.getPackageName();
            }
        };
        shadowOf(launcher.getSystemService(LauncherApps.class)).addDynamicShortcut(
                new android.content.pm.ShortcutInfo.Builder(publisher, "compose").setShortLabel("Compose")
                        .setActivity(app).setIntent(new Intent(Intent.ACTION_SEND)).build());
        icon.performLongClick();
        // The shortcuts are loaded through posted work, so the looper is drained before the popup
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        DeepShortcutView row = (DeepShortcutView) last(PopupContainerWithArrow.class).getChildAt(0);
        assertEquals("Compose", row.bubbleTextView.getText().toString());
        assertEquals("Compose", ((ShortcutInfo) row.bubbleTextView.getTag()).title);
        // The row's icon view reuses the bubble's background drawable instead of a copy.
        assertSame(row.bubbleTextView.mBackground, row.iconView.getBackground());
        assertTrue(row.bubbleTextView.hasOnClickListeners());
    }

    private NotificationListener listener;

    private NotificationListener post(String app, int id, int number) {
        // Created once per test and reused, so later posts and removals reach the same service and
        // its active list.
        if (listener == null) {
            listener = Robolectric.buildService(NotificationListener.class).create().get();
        }
        StatusBarNotification posted = new StatusBarNotification(app, app, id, null, 0, 0, new Notification.Builder(launcher, "c")
                .setSmallIcon(R.drawable.ic_info_no_shadow).setContentTitle("Lunch?").setNumber(number).build(),
                Process.myUserHandle(), null, 0);
        // The notification is both added to the active list and reported as posted, so queries and
        // the callback agree.
        shadowOf(listener).addActiveNotification(posted);
        listener.onNotificationPosted(posted);
        shadowOf(Looper.getMainLooper()).idle();
        return listener;
    }

    @Test
    public void aPostedNotificationDotsItsIconAndShowsInItsPopupUntilRemoved() {
        BubbleTextView icon = pageIcon(0);
        ((ShortcutInfo) icon.getTag()).runtimeStatusFlags = 1;
        post(((ShortcutInfo) icon.getTag()).getTargetComponent().getPackageName(), 1, 1);
        assertNotNull(icon.dotInfo);
        // The disabled item's dot takes the grey of a disabled icon.
        assertNotNull(icon.badgeState.colorFilter);
        // Dots go by package, so the other app's icon has none.
        assertNull(pageIcon(1).dotInfo);
        icon.performLongClick();
        // The popup loads its notifications on notificationHandler's looper and then posts back to
        // the main one, so both are drained.
        shadowOf(launcher.notificationHandler.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        PopupContainerWithArrow popup = last(PopupContainerWithArrow.class);
        assertEquals("Lunch?", popup.panel.binder.text.getText().toString());
        // Removing the only notification clears the dot and hides the popup's text.
        listener.onNotificationRemoved(listener.getActiveNotifications()[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(icon.dotInfo);
        assertEquals(View.GONE, popup.panel.binder.text.getVisibility());
    }

    @Test
    public void aDrawerFolderDotIsTheSumOfItsAppsNotifications() {
        DrawerFolderInfo info = new DrawerFolderInfo();
        info.contents.add((ShortcutInfo) pageIcon(0).getTag());
        info.contents.add((ShortcutInfo) pageIcon(1).getTag());
        FolderIcon folder = new FolderIcon(launcher, null);
        folder.setTag(info);
        ((ViewGroup) launcher.findViewById(R.id.apps_view)).addView(folder);
        post(info.contents.get(0).getTargetComponent().getPackageName(), 1, 2);
        post(info.contents.get(1).getTargetComponent().getPackageName(), 2, 3);
        post(info.contents.get(1).getTargetComponent().getPackageName(), 3, 0);
        // The numbers 2, 3 and 0 add up to 6 only with the post of number 0 counting as one: 2 + 3
        // + 1.
        assertEquals(6, folder.badgeInfo.notificationCount);
    }

    /** A folder row "Work" in the first page's cell (3, 3). */
    private long folderRow() {
        ContentValues row = new ContentValues();
        row.put("title", "Work");
        row.put("container", -100);
        row.put("itemType", 2);
        row.put("cellX", 3);
        row.put("cellY", 3);
        // The insert returns the new row's URI, and its last segment is the id.
        return ContentUris.parseId(launcher.getContentResolver().insert(ItemsContract.CONTENT_URI, row));
    }

    private void restart() {
        launcher = HomeScreenTest.start().get();
        dragLayer = launcher.findViewById(R.id.drag_layer);
    }

    @Test
    public void aFolderRowIsAnIconThatOpensItsFolderWhoseNameOpensTheEditSheet() {
        long folderId = folderRow();
        ContentValues into = new ContentValues();
        into.put("container", folderId);
        // Every home screen app row moves into the folder; the restart is needed because rows are
        // read only when the launcher starts.
        launcher.getContentResolver().update(ItemsContract.CONTENT_URI, into, "container=-100 AND itemType=0", null);
        restart();
        // With both app icons moved, the folder is the page's first child.
        FolderIcon icon = (FolderIcon) ((CellLayout) launcher.workspace.getChildAt(0)).getChildAt(0);
        assertEquals(2, ((FolderInfo) icon.getTag()).contents.size());
        icon.performClick();
        Folder folder = last(Folder.class);
        // The folder icon hides while its folder is open and shows again once it closes.
        assertEquals(View.INVISIBLE, icon.getVisibility());
        assertEquals("Work", folder.folderName.getText().toString());
        assertEquals(3, folder.getChildCount());
        folder.folderName.performClick();
        // No icon pack is installed, so the sheet's icon only says so.
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        sheet.getChildAt(0).performClick();
        assertEquals("No icon pack is chosen", ShadowToast.getTextOfLatestToast());
        // "Reset" draws the folder's own icon without its name, and shows the name again.
        sheet.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, icon.mFolderName.getVisibility());
        AbstractFloatingView.closeOpenViews(launcher, true, 1);
        // Drained so the close finishes before the folder's parent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(folder.getParent());
        assertEquals(View.VISIBLE, icon.getVisibility());
    }

    @Test
    public void anOpenFoldersNameTakesThePrimaryFontsStyleAndFollowsItsChange() {
        // commit writes at once, so the launcher started next reads the style; the tests pair "1"
        // with bold and "2" with italic.
        App.getPrefs().prefs.edit().putString("pref_text_style", "1").commit();
        folderRow();
        restart();
        ((CellLayout) launcher.workspace.getChildAt(0)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Folder folder = last(Folder.class);
        assertEquals(Typeface.BOLD, folder.folderName.getTypeface().getStyle());
        App.getPrefs().prefs.edit().putString("pref_text_style", "2").commit();
        // No restart: the open folder's name follows the preference change once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Typeface.ITALIC, folder.folderName.getTypeface().getStyle());
    }

    @Test
    public void anIconDroppedOnAFolderJoinsItAndItsRowStaysInTheFolder() throws Exception {
        long folderId = folderRow();
        restart();
        // Deletions run at once, so the icon's old place is gone when the drop ends.
        launcher.itemDeleter.executor = Runnable::run;
        BubbleTextView icon = pageIcon(0);
        ShortcutInfo item = (ShortcutInfo) icon.getTag();
        // Cell (3, 3) holds the folder, so the drop goes into it.
        dropOnCell(icon, 3, 3);
        assertNull(icon.getParent());
        ((CellLayout) launcher.workspace.getChildAt(0)).getChildAt(1).performClick();
        assertSame(item, last(Folder.class).getChildAt(1).getTag());
        ((ExecutorService) Executors2.executor).submit(() -> { }).get();
        restart();
        // After the restart the model comes from the table, so the folder holding the item's id
        // proves its row was saved in the folder.
        assertEquals(item.id, ((FolderInfo) launcher.modelWriter.itemsById.get((int) folderId)).contents.get(0).id);
    }

    private int rows(String selection) {
        // The cursor is closed by try-with-resources once it is counted.
        try (Cursor c = launcher.getContentResolver().query(ItemsContract.CONTENT_URI, null, selection, null, null)) {
            return c.getCount();
        }
    }

    /** A long press, then the finger lifted over the Remove target. */
    private Snackbar dropOnRemove(View icon) {
        // Both writers run at once, so row changes show right after the drop.
        launcher.modelWriter.executor = Runnable::run;
        launcher.itemDeleter.executor = Runnable::run;
        icon.performLongClick();
        // 50 ms lets the timed work after the long press run before the finger is lifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View target = launcher.findViewById(R.id.delete_target);
        int[] at = new int[2], layerAt = new int[2];
        target.getLocationInWindow(at);
        dragLayer.getLocationInWindow(layerAt);
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                at[0] - layerAt[0] + target.getWidth() / 2f, at[1] - layerAt[1] + target.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return last(Snackbar.class);
    }

    @Test
    public void anIconDroppedOnRemoveGoesAndItsRowIsDeletedWhenTheSnackbarCloses() {
        BubbleTextView icon = pageIcon(0);
        int id = ((ShortcutInfo) icon.getTag()).id;
        Snackbar snackbar = dropOnRemove(icon);
        assertNull(icon.getParent());
        // The removal waits for undo, so the row still exists while the snackbar is shown.
        assertTrue(launcher.modelWriter.preparingToUndo);
        assertEquals(1, rows("_id=" + id));
        // Once the snackbar's time runs out it closes, the row is deleted and the model forgets
        // the id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Snackbar.DURATION));
        assertNull(snackbar.getParent());
        assertEquals(0, rows("_id=" + id));
        assertFalse(launcher.modelWriter.itemsById.containsKey(id));
    }

    @Test
    public void undoPutsTheIconBackAndKeepsItsRow() {
        BubbleTextView icon = pageIcon(0);
        int id = ((ShortcutInfo) icon.getTag()).id;
        // Child 1 of the snackbar is clicked as the undo.
        dropOnRemove(icon).getChildAt(1).performClick();
        assertNotNull(icon.getParent());
        assertFalse(launcher.modelWriter.preparingToUndo);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Snackbar.DURATION));
        assertEquals(1, rows("_id=" + id));
    }

    @Test
    public void aRemovedPackagesItemsLeaveThePageAndTheTable() {
        launcher.itemDeleter.executor = Runnable::run;
        ShortcutInfo item = (ShortcutInfo) pageIcon(0).getTag();
        shadowOf(launcher.getSystemService(LauncherApps.class)).notifyPackageRemoved(item.getTargetComponent().getPackageName());
        shadowOf(Looper.getMainLooper()).idle();
        // The removed package's icon leaves, so one of the page's two children remains.
        assertEquals(1, ((CellLayout) launcher.workspace.getChildAt(0)).getChildCount());
        assertEquals(0, rows("_id=" + item.id));
    }

    /** A long press on the icon, then the finger lifted over the page's cell. */
    private void dropOnCell(View icon, int cellX, int cellY) {
        icon.performLongClick();
        CellLayout page = (CellLayout) launcher.workspace.getChildAt(0);
        int[] at = new int[2], layerAt = new int[2];
        page.getLocationInWindow(at);
        dragLayer.getLocationInWindow(layerAt);
        dragLayer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                at[0] - layerAt[0] + (cellX + 0.5f) * page.getWidth() / page.countX,
                at[1] - layerAt[1] + (cellY + 0.5f) * page.getHeight() / page.countY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anIconDroppedOnAFreeCellMovesThereAndItsRowFollows() {
        BubbleTextView icon = pageIcon(0);
        ShortcutInfo item = (ShortcutInfo) icon.getTag();
        dropOnCell(icon, 2, 3);
        assertEquals(2, item.cellX);
        assertEquals(3, item.cellY);
        assertEquals(1, rows("_id=" + item.id + " AND cellX=2 AND cellY=3"));
        assertSame(launcher.workspace.getChildAt(0), icon.getParent());
        // Once the drop has been placed, no placement is pending.
        assertFalse(launcher.workspace.placementPending);
    }

    @Test
    public void aDropOnATakenCellLeavesTheItemWhereItWas() {
        ShortcutInfo item = (ShortcutInfo) pageIcon(0).getTag();
        ShortcutInfo other = (ShortcutInfo) pageIcon(1).getTag();
        dropOnCell(pageIcon(0), other.cellX, other.cellY);
        // The cell is taken, so the item keeps cellX 0 in the model and in its row.
        assertEquals(0, item.cellX);
        assertEquals(1, rows("_id=" + item.id + " AND cellX=0"));
    }

    @Test
    public void anInstallsProgressShowsOnItsAppsCellUntilItEnds() throws Exception {
        BubbleTextView icon = pageIcon(0);
        ShortcutInfo item = (ShortcutInfo) icon.getTag();
        PackageInstaller installer = launcher.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName(item.getTargetComponent().getPackageName());
        int session = installer.createSession(params);
        shadowOf(installer).setSessionProgress(session, 0.5f);
        // Progress arrives through the session callback, so a second of looper time passes before
        // the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CellLayout page = (CellLayout) icon.getParent();
        assertTrue(item.isPromise());
        // The progress sits in the page's array at the icon's index.
        assertEquals(0.5f, page.progress[page.indexOfChild(icon)], 0.01f);
        installer.openSession(session).commit(android.app.PendingIntent.getBroadcast(launcher, 0, new Intent("installed"),
                android.app.PendingIntent.FLAG_IMMUTABLE).getIntentSender());
        // Once the session succeeds the item is no longer a promise and its progress returns to 0.
        shadowOf(installer).setSessionSucceeds(session);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(item.isPromise());
        assertEquals(0f, page.progress[page.indexOfChild(icon)], 0.01f);
    }

    /** No picker in the app starts one: the launcher's own pending widget is run as a drag would start it. */
    @Test
    public void aPendingWidgetIsBoundAndItsViewWaitsHiddenInTheDragLayer() {
        ProviderInfo provider = new ProviderInfo();
        provider.provider = new ComponentName("com.example.clock", "com.example.clock.Widget");
        shadowOf(AppWidgetManager.getInstance(launcher)).addInstalledProvider(provider);
        shadowOf(AppWidgetManager.getInstance(launcher)).setAllowedToBindAppWidgets(true);
        PendingAddWidgetInfo item = new PendingAddWidgetInfo(provider);
        item.spanX = 2;
        View placeholder = new View(launcher);
        // The pending widget is run on the test thread through DispatchingRunnable, as a drag
        // would start it.
        new DispatchingRunnable(new PendingWidget(launcher, item, placeholder)).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dragLayer, item.hostView.getParent());
        // The bound host view waits hidden in the drag layer until it is placed.
        assertEquals(View.INVISIBLE, item.hostView.getVisibility());
        assertSame(item, placeholder.getTag());
        assertEquals(provider.provider, AppWidgetManager.getInstance(launcher).getAppWidgetInfo(item.hostView.getAppWidgetId()).provider);
        CellLayout page = (CellLayout) launcher.workspace.getChildAt(0);
        // The width is the cell width times spanX 2, the division done first: a 1000 px page with
        // countX 4 gives 250 * 2 = 500.
        assertEquals(page.getWidth() / page.countX * 2, item.hostView.getLayoutParams().width);
    }

    /** No first-commit line opens the edit sheet for one app: the chooser is opened for it as the sheet opens it for a folder. */
    @Test
    public void anAppsIconChosenInTheChooserShowsOnTheHomeScreenBuiltAgain() throws Exception {
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.example.maps";
        maps.applicationInfo = new ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        shadowOf(launcher.getPackageManager()).installPackage(maps);
        // The maps package's icon is a plain colour, so the chosen picture can be matched pixel by
        // pixel.
        shadowOf(launcher.getPackageManager()).setApplicationIcon(maps.packageName, new ColorDrawable(0xff3060c0));
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Main");
        for (ItemInfo item : launcher.modelWriter.itemsById.values()) {
            // pendingInfo names the mail item as the one whose icon the chooser replaces.
            if (mail.equals(item.getTargetComponent())) ChooseIconActivity.pendingInfo.set(item);
        }
        ChooseIconActivity chooser = Robolectric.buildActivity(ChooseIconActivity.class, new Intent(launcher, ChooseIconActivity.class)
                .putExtra("icon_pack", "").putExtra("icon_key", mail.getPackageName())).setup().get();
        ((SearchView) chooser.findViewById(R.id.icon_search)).setQuery("maps", false);
        RecyclerView list = chooser.findViewById(R.id.icon_list);
        // measure and layout give the list a size, so it creates view holders that can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The search for "maps" leaves the maps icon first in the list; clicking it saves the
        // picture for mail.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A fresh launcher shows the saved icon only after building its model again.
        launcher = HomeScreenTest.start().get();
        Bitmap custom = BitmapFactory.decodeFile(new File(launcher.getFilesDir(), "custom_icons/com.example.mail.png").getPath());
        for (ItemInfo item : launcher.modelWriter.itemsById.values()) {
            if (mail.equals(item.getTargetComponent())) assertTrue(((ShortcutInfo) item).iconBitmap.sameAs(custom));
        }
        // The apps store gives mail the same saved picture as the home screen items.
        assertTrue(AppContextHolder.get(launcher).appsStore.getAppInfo(mail).iconBitmap.sameAs(custom));
    }
}
