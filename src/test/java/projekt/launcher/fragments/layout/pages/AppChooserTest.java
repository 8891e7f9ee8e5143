/*
 * Robolectric tests for the two app choosers in the settings activity. setUp adds three components
 * through SettingsScreens.addLaunchableApp before it builds the activity, so both choosers list
 * the same apps. Each test opens a chooser, waits with awaitList until the loading view is gone,
 * and reads rows through the label and checked helpers. The locked-apps test checks the rows
 * against a preference set and reads the set back after back is pressed. The drawer-folder test
 * passes preselected components as navigation arguments and takes the chosen ones from a fragment
 * result.
 */
package projekt.launcher.fragments.layout.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.BaseAppChooserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.fragments.SettingsScreens;
import projekt.launcher.activities.SettingsActivity;

/** The app choosers list the launchable apps, check the chosen ones and hand the checks on. */
@RunWith(RobolectricTestRunner.class)
public class AppChooserTest {

    /**
     * MAPS and MAPS_SEARCH share the package org.maps, so a chooser with one row per package shows
     * two rows for the three apps, and a chooser with one row per activity shows three.
     */
    private static final ComponentName MAPS = new ComponentName("org.maps", "org.maps.Main");
    private static final ComponentName MAPS_SEARCH = new ComponentName("org.maps", "org.maps.Search");
    private static final ComponentName CLOCK = new ComponentName("org.clock", "org.clock.Main");

    private SettingsActivity activity;

    @Before
    public void setUp() throws Exception {
        // The apps are added before the activity is built, so the choosers have them when they
        // first load.
        SettingsScreens.addLaunchableApp(MAPS);
        SettingsScreens.addLaunchableApp(MAPS_SEARCH);
        SettingsScreens.addLaunchableApp(CLOCK);
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs the work the activity posted during setup, so its fragments exist before a test
        // navigates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the list, loaded off the main thread, and returns it. */
    private static RecyclerView awaitList(BaseAppChooserFragment fragment) throws InterruptedException {
        View loading = fragment.requireView().findViewById(R.id.loading);
        // Polls up to 200 times with a 10 ms sleep, about two seconds in all. Each pass idles the
        // main looper so the loaded result can reach the views. If loading is still visible
        // afterwards, the method goes on, and the row assertions then fail.
        for (int i = 0; i < 200 && loading.getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        // The fragment is never drawn, so the list is measured and laid out by hand at 480 by 800.
        // Without this the list has no child rows for getChildAt to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Takes the row by child index, so it only works for rows that the 480 by 800 layout produced.
     */
    private static String label(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.label)).getText().toString();
    }

    private static boolean checked(RecyclerView list, int row) {
        return ((CheckBox) list.getChildAt(row).findViewById(R.id.check)).isChecked();
    }

    @Test
    public void lockedAppsChooserShowsOneRowAPackageAndStoresTheCheckedOnesOnBack() throws Exception {
        // Only the Search activity of org.maps is stored, yet the single org.maps row below shows
        // as checked, so the check is matched by package. The synchronous commit makes the value
        // visible before the fragment reads it.
        App.getPrefs().prefs.edit().putStringSet("locked_apps", new HashSet<>(Arrays.asList(MAPS_SEARCH.flattenToString()))).commit();
        BiometricsFragment fragment = new BiometricsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = awaitList(fragment);

        // In label order (here the host labels apps by package), the maps package once.
        assertEquals(2, list.getChildCount());
        assertEquals("org.clock", label(list, 0));
        assertEquals("org.maps", label(list, 1));
        assertFalse(checked(list, 0));
        assertTrue(checked(list, 1));

        // Each click toggles a row: clock becomes checked and org.maps becomes unchecked.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        assertTrue(checked(list, 0));
        // Pressing back is what writes the checks to the preference, and the idle lets that work
        // finish.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // Only clock remains. Unchecking the org.maps row removed the stored Search component.
        assertEquals(new HashSet<>(Arrays.asList(CLOCK.flattenToString())),
                App.getPrefs().prefs.getStringSet("locked_apps", null));
    }

    @Test
    public void drawerFolderChooserChecksTheFolderAppsAndHandsTheChosenBack() throws Exception {
        // The chooser sends its result through the nav host's child fragment manager, so the
        // listener is registered there, with the activity as its lifecycle owner.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        FragmentManager fragments = host.getChildFragmentManager();
        List<Object> results = new ArrayList<>();
        fragments.setFragmentResultListener("selected_items", activity,
                (key, result) -> results.addAll(result.getParcelableArrayList("selected_items")));
        Bundle args = new Bundle();
        // CLOCK is passed as already chosen, so its row starts checked.
        args.putParcelableArray("selected_items", new ComponentName[]{CLOCK});
        host.getNavController().navigate(R.id.drawerFolderSelectFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = fragments.getPrimaryNavigationFragment();
        RecyclerView list = awaitList((BaseAppChooserFragment) fragment);

        // One row an activity: clock (in the folder), then the two maps activities.
        assertEquals(3, list.getChildCount());
        assertTrue(checked(list, 0));
        assertFalse(checked(list, 2));
        // This unchecks clock (row 0) and checks the last row, one of the two maps activities.
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        // The two maps activities share a label, so either may be the last row.
        assertEquals(1, results.size());
        assertEquals("org.maps", ((ComponentName) results.get(0)).getPackageName());
        // Back also pops the chooser, which leaves the navigation at the home destination.
        assertEquals(R.id.homeFragment, host.getNavController().getCurrentDestination().getId());
    }
}
