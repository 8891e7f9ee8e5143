/*
 * Robolectric tests for the drawer folders screen of the settings activity. setUp stores two
 * folders and one tab with id 7, opens the screen through the nav controller and lays its list out
 * by hand so view holders exist. Tests drive the screen through clicks, long clicks, dialogs,
 * swipes through the ItemTouchHelper callback, touch drags and fragment results. They then compare
 * what LauncherPrefs.getDrawerFolders returns with the expected titles, tabs, positions and
 * contents. The screen lists folders sorted by title, so row 0 is Games and row 1 is Work, while
 * the stored order is whatever was last saved.
 */
package projekt.launcher.fragments.layout.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.Executors2;
import com.android.launcher3.LauncherPrefs;
import com.android.launcher3.ShortcutInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.providers.DrawerFolderInfo;

/** The drawer folders screen: folders are created, listed by title, renamed, swiped away and stored. */
@RunWith(RobolectricTestRunner.class)
public class DrawerFoldersTest {

    private DrawerFolderFragment fragment;
    private RecyclerView list;

    /**
     * Every folder built here starts on tab 7, the Play tab that setUp stores. Contents are
     * flattened component strings such as "com.mail/.Main".
     */
    private static DrawerFolderInfo folder(String title, String... apps) {
        DrawerFolderInfo folder = new DrawerFolderInfo();
        folder.setTitle(title);
        folder.tabIdForFolder = 7;
        for (String app : apps) {
            ShortcutInfo item = new ShortcutInfo();
            item.componentName = app;
            folder.contents.add(item);
        }
        return folder;
    }

    /**
     * Titles in stored order, which often differs from the screen's title-sorted order.
     */
    private static List<String> storedTitles() {
        List<String> titles = new ArrayList<>();
        for (DrawerFolderInfo folder : LauncherPrefs.getDrawerFolders()) {
            titles.add(folder.title.toString());
        }
        return titles;
    }

    @Before
    public void setUp() {
        // Stored in the order Work, then Games; Work holds one app and Games holds none.
        Executors2.saveFolders(Arrays.asList(folder("Work", "com.mail/.Main"), folder("Games")));
        // Play's tabId of 7 matches the tabIdForFolder that folder() gives each folder, so both
        // folders start on this tab.
        DrawerFolderInfo tab = folder("Play");
        tab.tabId = 7;
        App.getPrefs().setDrawerTabs(Executors2.getInstance().serialize(Arrays.asList(tab)));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        host.getNavController().navigate(R.id.drawerFolderFragment);
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (DrawerFolderFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        list = fragment.recyclerView;
        // Lays out the list so findViewHolderForAdapterPosition and getChildAt return rows.
        setUpLayout();
    }

    private void setUpLayout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /**
     * Idles first so a dialog opened by the last action is shown. Returns null when no dialog was
     * ever shown, which the swipe test relies on.
     */
    private AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Swipes a row as ItemTouchHelper does: it asks for the movement flags first. */
    private void swipe(ItemTouchHelper.Callback callback, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // getMovementFlags runs before onSwiped, as ItemTouchHelper itself orders the calls, so
        // any state the callback sets there is in place for the swipe.
        callback.getMovementFlags(list, holder);
        callback.onSwiped(holder, ItemTouchHelper.START);
    }

    @Test
    public void createButtonAsksANewNameAndStoresTheFolder() {
        fragment.createButton.performClick();
        AlertDialog dialog = latestDialog();
        EditText edit = dialog.findViewById(R.id.edit);
        // The positive button stays disabled for an empty name and for "Work", a title that
        // already exists. It only enables for a new name.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        edit.setText("Work");
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        edit.setText("Music");
        click(dialog, DialogInterface.BUTTON_POSITIVE);

        // The new folder is stored first, ahead of the earlier stored order, while the screen
        // keeps its title order Games, Music, Work, which puts Music at index 1.
        assertEquals(Arrays.asList("Music", "Games", "Work"), storedTitles());
        assertEquals("Music", fragment.folders.get(1).title);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void foldersWithoutATabIdGetIdsThatNoOtherFolderHas() {
        // Ids from 96 down to 0, then two folders without one: 97 to 99 are free.
        List<DrawerFolderInfo> saved = new ArrayList<>();
        // Runs for ids 96 down to -2, which makes 99 folders. Math.max turns -1 and -2 both into
        // -1, so two folders have no id. Only if both of them get distinct ids not already in use
        // do the 99 ids come out distinct.
        for (int id = 96; id >= -2; id--) {
            DrawerFolderInfo folder = folder("F" + id);
            folder.tabId = Math.max(id, -1);
            saved.add(folder);
        }
        Executors2.saveFolders(saved);
        ((NavHostFragment) fragment.getParentFragment()).getNavController().navigate(R.id.drawerFolderFragment);
        shadowOf(Looper.getMainLooper()).idle();
        Set<Integer> ids = new HashSet<>();
        for (DrawerFolderInfo folder : LauncherPrefs.getDrawerFolders()) {
            ids.add(folder.tabId);
        }
        assertEquals(99, ids.size());
    }

    @Test
    public void clickingAFolderOpensTheAppPickerWithItsApps() {
        // Row 1 is Work, since rows are sorted by title. Clicking it records Work as the edited
        // folder and navigates to the app picker.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Work", fragment.editedFolder.title);
        NavHostFragment host = (NavHostFragment) fragment.getParentFragment();
        assertEquals(R.id.drawerFolderSelectFragment, host.getNavController().getCurrentDestination().getId());
        // The stored "com.mail/.Main" comes through as the full component com.mail/com.mail.Main
        // in the picker's arguments.
        assertEquals(new ComponentName("com.mail", "com.mail.Main"), host.getNavController()
                .getBackStackEntry(R.id.drawerFolderSelectFragment).getArguments().getParcelableArray("selected_items")[0]);
    }

    @Test
    public void aFoldersRowShowsItsTabAndAnotherTabChosenIsStored() {
        Spinner tab = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tab);
        // All apps, then the tab Play, which Work is on.
        assertEquals(2, tab.getCount());
        // Position 0 is all apps and position 1 is Play, the tab with id 7 that Work is on.
        assertEquals(1, tab.getSelectedItemPosition());
        tab.setSelection(0);
        // The Spinner only reports a new selection after a layout and an idle, so both are needed
        // before the preferences are read.
        setUpLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Games", "Work"), storedTitles());
        // Work, the second stored folder, is now off every tab (-1), while Games stays on tab 7.
        // The stored order follows the screen's title order.
        assertEquals(-1, LauncherPrefs.getDrawerFolders().get(1).tabIdForFolder);
        assertEquals(7, LauncherPrefs.getDrawerFolders().get(0).tabIdForFolder);
    }

    @Test
    public void swipingAsksNothingWhileRenamingAndNoKeepsTheFolder() {
        // The callback is private to ItemTouchHelper, so it is read by reflection from mCallback.
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(fragment.folderTouchHelper, "mCallback");
        // While dragDisabled is true, which is the case while a rename dialog is open, a swipe
        // asks nothing. Once it is cleared, the same swipe opens the delete question.
        fragment.dragDisabled = true;
        swipe(callback, 0);
        assertNull(latestDialog());
        fragment.dragDisabled = false;
        swipe(callback, 0);
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        // The stored order stays as setUp saved it, and both rows remain.
        assertEquals(Arrays.asList("Work", "Games"), storedTitles());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void swipingAsksAndYesRemovesTheFolder() {
        // Sorted by title, row 0 is Games.
        swipe((ItemTouchHelper.Callback) ReflectionHelpers.getField(fragment.folderTouchHelper, "mCallback"), 0);
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Games, the swiped row 0, is removed from both the stored folders and the adapter.
        assertEquals(Arrays.asList("Work"), storedTitles());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Touches the rows' icon column at y, then lays the list out as a frame would. */
    private void touch(int action, float y) {
        // x = 30 is inside the rows' icon column. Each event is followed by a layout, because the
        // list is never drawn and a drag only moves rows on a new layout.
        list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 30, y, 0));
        setUpLayout();
    }

    @Test
    public void iconDragReordersAndStores() {
        // Stores the screen's title order first, so the drag starts from Games, Work in both
        // places.
        fragment.saveFolder(null);
        assertEquals(Arrays.asList("Games", "Work"), storedTitles());
        // Games's icon is dragged below Work.
        int row = list.getChildAt(0).getHeight();
        // The DOWN event lands mid-row on Games (row/2). The MOVE events step by half a row to 1,
        // 1.5, 2 and 2.5 rows, and the UP event at 2.5 rows is below Work.
        for (int i = 0; i <= 4; i++) touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, row * (1 + i) / 2f);
        touch(MotionEvent.ACTION_UP, row * 2.5f);
        assertEquals(Arrays.asList("Work", "Games"), storedTitles());
        // The second stored folder, Games, now has position 1.
        assertEquals(1, LauncherPrefs.getDrawerFolders().get(1).position);
    }

    @Test
    public void longPressRenamesKeepingContentsAndTab() {
        // Row 1 is Work.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        AlertDialog dialog = latestDialog();
        EditText edit = dialog.findViewById(R.id.edit);
        // The rename dialog starts with the current title, and swiping stays disabled while the
        // dialog is open.
        assertEquals("Work", edit.getText().toString());
        assertTrue(fragment.dragDisabled);
        edit.setText("Mail");
        click(dialog, DialogInterface.BUTTON_POSITIVE);

        List<DrawerFolderInfo> stored = LauncherPrefs.getDrawerFolders();
        assertEquals(2, stored.size());
        // Mail's stored index is not fixed by this test, so the folder is looked up by title.
        DrawerFolderInfo mail = stored.get(stored.get(0).title.equals("Mail") ? 0 : 1);
        assertEquals("Mail", mail.title);
        // Renaming keeps Work's app and its tab 7. It also removes the old title instead of adding
        // a copy next to it.
        assertEquals("com.mail/.Main", mail.contents.get(0).componentName);
        assertEquals(7, mail.tabIdForFolder);
        assertFalse(storedTitles().contains("Work"));
        assertFalse(fragment.dragDisabled);
    }

    @Test
    public void saveFolderPutsTheFolderFirstInPlaceOfEqualTitles() {
        // The chat folder replaces Work, the folder with the equal title, and is stored first, so
        // the stored list is Work, Games with the new contents.
        fragment.saveFolder(folder("Work", "com.chat/.Main"));
        List<DrawerFolderInfo> stored = LauncherPrefs.getDrawerFolders();
        assertEquals(Arrays.asList("Work", "Games"), storedTitles());
        assertEquals("com.chat/.Main", stored.get(0).contents.get(0).componentName);

        // Titles are compared case-sensitively.
        fragment.saveFolder(folder("games"));
        // "games" differs from "Games" only in case, so both stay. The new folder goes first,
        // ahead of Games and Work.
        assertEquals(Arrays.asList("games", "Games", "Work"), storedTitles());

        // No folder: the screen's folders are stored as they are.
        fragment.saveFolder(null);
        // Only Games and Work are stored, so the folder saved with saveFolder was not added to the
        // screen's own list.
        assertEquals(Arrays.asList("Games", "Work"), storedTitles());
    }

    @Test
    public void pickedAppsBecomeTheEditedFoldersContents() {
        // Index 0 is Games in the screen's title order. The result is applied to whatever
        // editedFolder holds.
        fragment.editedFolder = fragment.folders.get(0);
        Bundle result = new Bundle();
        result.putParcelableArrayList("selected_items",
                new ArrayList<>(Arrays.asList(new ComponentName("com.maps", "com.maps.Main"))));
        // The result is sent on the parent fragment manager, the one the app picker would use when
        // it returns.
        fragment.getParentFragmentManager().setFragmentResult("selected_items", result);
        shadowOf(Looper.getMainLooper()).idle();

        // The edited folder is stored first, and its old contents are replaced by exactly the one
        // picked app.
        DrawerFolderInfo games = LauncherPrefs.getDrawerFolders().get(0);
        assertEquals("Games", games.title);
        assertEquals(new ComponentName("com.maps", "com.maps.Main"), games.contents.get(0).getTargetComponent());
        assertEquals(1, games.contents.size());
    }
}
