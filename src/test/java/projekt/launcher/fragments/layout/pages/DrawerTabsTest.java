/*
 * Robolectric tests for the drawer tabs screen of the settings activity. openTabs serializes the
 * given tabs into the preferences, builds the activity, navigates to the tab screen and lays the
 * list out by hand. Tests rename and remove tabs through the long-press dialog and hand picked
 * apps back as a fragment result. They also drag a row by its icon handle, then read
 * LauncherPrefs.getDrawerTabs and getDrawerFolders to check titles, positions, contents and the
 * tab each folder sits on.
 */
package projekt.launcher.fragments.layout.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.Executors2;
import com.android.launcher3.LauncherPrefs;
import com.android.launcher3.ShortcutInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.fragments.SettingsScreens;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.providers.DrawerFolderInfo;

/** The drawer tabs screen: apps picked for a tab replace its contents, tabs are renamed, removed and stored. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTabsTest {

    private static final ComponentName MAPS = new ComponentName("com.maps", "com.maps.Main");

    /**
     * Tabs built here have no contents; tabId is what folders point at through tabIdForFolder.
     */
    private static DrawerFolderInfo tab(String title, int tabId) {
        DrawerFolderInfo tab = new DrawerFolderInfo();
        tab.setTitle(title);
        tab.tabId = tabId;
        return tab;
    }

    /**
     * Set by openTabs and reused by tests that inspect or pop the back stack.
     */
    private NavHostFragment host;

    /** The drawer tabs screen over these tabs. Not shown, so no frames are drawn; the list is laid out by hand. */
    private RecyclerView openTabs(DrawerFolderInfo... tabs) {
        // The tabs must be stored before the activity is built, because the screen reads them when
        // it opens.
        App.getPrefs().setDrawerTabs(Executors2.getInstance().serialize(Arrays.asList(tabs)));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).create().start().resume().get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        host.getNavController().navigate(R.id.drawerTabFragment);
        shadowOf(Looper.getMainLooper()).idle();
        return layOut(activity.findViewById(R.id.tab_list));
    }

    /**
     * Every test uses the same 400 by 800 size; rows only exist after this call.
     */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        return list;
    }

    /**
     * Acts on whichever dialog was shown last, so calls must follow the order in which dialogs
     * open.
     */
    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longPressRenamesATabAndRemovingItSendsItsFoldersBackToAllApps() {
        DrawerFolderInfo arcade = tab("Arcade", -1);
        // The Arcade folder is placed on tab 101, the Games tab, so removing Games must move it.
        arcade.tabIdForFolder = 101;
        Executors2.saveFolders(Arrays.asList(arcade));
        RecyclerView list = openTabs(tab("Work", 102), tab("Games", 101));
        // Row 1 is Games, since rows follow the stored order of the tabs.
        list.getChildAt(1).performLongClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText("Play");
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Play", LauncherPrefs.getDrawerTabs().get(1).title);

        // The rename changed the rows, so the list is laid out again before the second long press.
        // That press opens the dialog, the neutral button asks to remove the tab and the positive
        // button confirms.
        layOut(list).getChildAt(1).performLongClick();
        click(DialogInterface.BUTTON_NEUTRAL);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, LauncherPrefs.getDrawerTabs().size());
        // With its tab gone, Arcade's tabIdForFolder becomes -1, the value used here for all apps.
        assertEquals(-1, LauncherPrefs.getDrawerFolders().get(0).tabIdForFolder);
    }

    @Test
    public void pickedAppsReplaceTheSelectedTabsContents() throws Exception {
        // Only MAPS is added as launchable, so com.gone below matches no activity.
        SettingsScreens.addLaunchableApp(MAPS);

        DrawerFolderInfo games = tab("Games", 101);
        ShortcutInfo old = new ShortcutInfo();
        old.componentName = "com.old/.Main";
        games.contents.add(old);
        // A tap on the row opens the app picker with the tab's apps; back on the screen, the picked apps come.
        openTabs(tab("Work", 102), games).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(old.getTargetComponent(), host.getNavController()
                .getBackStackEntry(R.id.drawerFolderSelectFragment).getArguments().getParcelableArray("selected_items")[0]);
        // Popping the picker returns to the tab screen, which keeps the selection made by the
        // click.
        host.getNavController().popBackStack();
        shadowOf(Looper.getMainLooper()).idle();
        DrawerTabFragment fragment = (DrawerTabFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        Bundle result = new Bundle();
        // An app that no launcher activity matches is dropped.
        result.putParcelableArrayList("selected_items",
                new ArrayList<>(Arrays.asList(new ComponentName("com.gone", "com.gone.Main"), MAPS)));
        // Sent on the parent fragment manager, where the screen listens for the picker's result.
        fragment.getParentFragmentManager().setFragmentResult("selected_items", result);
        shadowOf(Looper.getMainLooper()).idle();

        List<DrawerFolderInfo> stored = LauncherPrefs.getDrawerTabs();
        assertEquals("Work", stored.get(0).title);
        // Work is left unchanged at position 0 with no apps. Games at position 1 keeps only MAPS,
        // and its old app is gone.
        assertEquals(0, stored.get(0).position);
        assertEquals(0, stored.get(0).contents.size());
        assertEquals("Games", stored.get(1).title);
        assertEquals(1, stored.get(1).position);
        assertEquals(1, stored.get(1).contents.size());
        assertEquals(MAPS, stored.get(1).contents.get(0).getTargetComponent());
        // The selection is cleared to -1 once the picked apps are applied.
        assertEquals(-1, fragment.selectedIndex);
    }

    @Test
    public void draggingATabByItsHandleReordersAndStoresTheTabs() {
        RecyclerView list = openTabs(tab("Work", 102), tab("Games", 101));
        View first = list.getChildAt(0);
        View handle = first.findViewById(R.id.icon);
        // x and y are one pixel inside the top-left corner of the first row's handle, in the
        // list's coordinates.
        float x = handle.getLeft() + 1, y = first.getTop() + handle.getTop() + 1;
        // Down on the first row's handle, then down past the second row and up.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            // Six events 20 ms apart: DOWN at the handle, four MOVEs that each go 0.4 of a row
            // further down, and UP at two rows below the start, past the second row.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, y + i * first.getHeight() * 0.4f, 0));
            // Advancing the looper's clock 20 ms per event gives the touch helper the time between
            // events that a real drag would have.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // A further second lets the drop animation end, after which the new order is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<DrawerFolderInfo> stored = LauncherPrefs.getDrawerTabs();
        assertEquals("Games", stored.get(0).title);
        assertEquals("Work", stored.get(1).title);
        // Work, now second, has position 1.
        assertEquals(1, stored.get(1).position);
    }
}
