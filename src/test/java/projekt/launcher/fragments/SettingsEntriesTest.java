/*
 * Drives the real settings activity under Robolectric and reaches each screen by clicking
 * preference keys from the settings home, as a user would. It checks what each screen shows, what
 * it stores and where it navigates. Before each test, openSettings builds a fresh SettingsActivity
 * and drains the main looper. After that, open walks keys through SettingsScreens.click and back
 * pops one navigation entry. All steps share the app-wide preferences through App.getPrefs(), so a
 * value written on one screen is what later screens and getters read.
 */
package projekt.launcher.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.SeekBarPreference;
import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import projekt.launcher.App;
import projekt.launcher.ProjektLauncher;
import projekt.launcher.fragments.theming.IconographyFragmentTest;

import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;

/** The settings entries that the code reads, as a new user reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IconographyFragmentTest.ShadowNoWallpaperColors.class)
public class SettingsEntriesTest {
    /**
     * Built fresh before every test by openSettings, so no screen state carries over between
     * tests.
     */
    private SettingsActivity activity;
    /**
     * Controller of the nav_host_fragment, used to read the current destination and to pop back
     * one screen.
     */
    private NavController nav;

    @Before
    public void openSettings() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Lets pending fragment and navigation work run, so the host shows its first screen before
        // any key is clicked.
        SettingsScreens.idle();
        nav = NavHostFragment.findNavController(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
    }

    /** Opens the screens under the keys in turn, from the settings home. */
    private PreferenceFragmentCompat open(String... keys) {
        // Each key is clicked on the screen the previous click opened, so it must exist there;
        // with no keys the current screen is returned unchanged.
        for (String key : keys) {
            SettingsScreens.click(SettingsScreens.current(activity), key);
        }
        return SettingsScreens.current(activity);
    }

    private void back() {
        // Pops only one destination; the idle that follows runs the fragment transaction, so
        // current() then returns the screen below.
        nav.popBackStack();
        SettingsScreens.idle();
    }

    @Test
    public void drawerScreenOpensFoldersAndTabsAndShowsTheDividerOnlyWithPredictions() {
        PreferenceFragmentCompat drawer = open("pref_interface", "pref_interface_drawer");
        // The divider is absent until the predictions switch is on; the click flips the switch and
        // its listener adds the divider.
        assertNull(drawer.findPreference("pref_predictions_divider"));
        TwoStatePreference predictions = drawer.findPreference("pref_show_predictions");
        predictions.performClick();
        assertNotNull(drawer.findPreference("pref_predictions_divider"));

        SettingsScreens.click(drawer, "pref_drawer_folders");
        assertEquals(R.id.drawerFolderFragment, nav.getCurrentDestination().getId());
        back();
        SettingsScreens.click(SettingsScreens.current(activity), "pref_drawer_tabs");
        assertEquals(R.id.drawerTabFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void screensSetTheirEntriesDependantsAndTheOverviewListIsStored() {
        PreferenceFragmentCompat colors = open("pref_colors");
        assertNull(colors.findPreference("pref_glow_radius"));
        ((TwoStatePreference) colors.findPreference("pref_enable_custom_gradient_glow")).performClick();
        // The glow radius slider is inserted into the drawer background category, not into a group
        // of its own.
        assertEquals("pref_enable_custom_drawer_background_category", colors.findPreference("pref_glow_radius").getParent().getKey());
        assertNotNull(colors.findPreference("pref_glow_overflow"));
        back();

        PreferenceFragmentCompat dock = open("pref_interface", "pref_interface_dock");
        // The indicator style stays disabled until the indicator switch is turned on by the click
        // below.
        assertFalse(dock.findPreference("pref_dock_indicator_style").isEnabled());
        ((TwoStatePreference) dock.findPreference("pref_dock_indicator")).performClick();
        assertTrue(dock.findPreference("pref_dock_indicator_animation").isEnabled());
        back();
        // After back, the current screen is the interface page again, which holds this entry.
        assertFalse(SettingsScreens.current(activity).findPreference("pref_hide_apps_main_page").isEnabled());

        // The overview's actions: the add dialog lists the apps, OK stores the entry, the screen reads it back.
        ResolveInfo camera = new ResolveInfo();
        // A launcher entry labelled "Camera" registered for MAIN/LAUNCHER, so the add dialog's
        // spinner lists exactly this app.
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.camera";
        camera.activityInfo.name = "com.camera.Main";
        camera.nonLocalizedLabel = "Camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), camera);
        // The current screen is still the interface page after the last back, so open clicks the
        // desktop entry there.
        SettingsScreens.click(open("pref_interface_desktop"), "pref_overview_customization");
        // Read as a plain Fragment, since only its view is used; current() would cast it to a
        // preference screen.
        androidx.fragment.app.Fragment overview = ((androidx.navigation.fragment.NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        overview.requireView().findViewById(R.id.create_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(R.id.spinner);
        // Calls the listener directly with position 0, the Camera entry registered above.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsScreens.idle();
        // The action is stored as the label and a number joined by a colon, here "Camera:0".
        assertEquals("Camera:0", App.getPrefs().prefs.getString("pref_overview_actions", null));
        back();
        // Reopening the page builds a new fragment, so its one list row can only come from the
        // stored string.
        SettingsScreens.click(SettingsScreens.current(activity), "pref_overview_customization");
        overview = ((androidx.navigation.fragment.NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(1, ((RecyclerView) overview.requireView().findViewById(R.id.action_list)).getAdapter().getItemCount());
    }

    @Test
    public void valuesAreWrittenUnderTheNamesTheirReadersUse() {
        // Written before any screen opens, so the desktop slider and the calendar summary read
        // these values when they are created.
        App.getPrefs().prefs.edit().putFloat("wallpaper_dimmer_strength", 0.7f)
                .putString("pref_calendar_app_name", "Agenda").commit();
        ((ListPreference) open("pref_integrations").findPreference("pref_sesame_search_mode")).setValue("workspace");
        // Passes only if the list writes its value under the key that this getter reads.
        assertTrue(App.getPrefs().isSesameWorkspaceSearchEnabled());
        back();
        PreferenceFragmentCompat desktop = open("pref_interface", "pref_interface_desktop");
        // The slider shows 100 minus the stored fraction times 100: 0.7 gives 30.
        assertEquals(30, ((SeekBarPreference) desktop.findPreference("wallpaper_dimmer_strength")).getValue());
        back();
        PreferenceFragmentCompat recents = open("pref_interface_recents");
        // With nothing stored, the blur slider shows 50, the same default used in the read below.
        assertEquals(50, ((SeekBarPreference) recents.findPreference("pref_enable_overview_blur")).getValue());
        ((SeekBarPreference) recents.findPreference("pref_enable_overview_blur")).setValue(20);
        assertEquals(20, App.getPrefs().prefs.getInt("pref_enable_overview_blur", 50));
        // Two pops: recents back to the interface page, then the interface page back to the
        // settings home.
        back();
        back();

        // The smartspace's preview takes the home screen's theme.
        Robolectric.buildActivity(ProjektLauncher.class).setup();
        PreferenceFragmentCompat smartspace = open("pref_widget", "pref_smartspace");
        // The summary is the calendar app name stored at the start of the test.
        assertEquals("Agenda", smartspace.findPreference("pref_calendar_app").getSummary());
        ((TwoStatePreference) smartspace.findPreference("pref_smartspace_show_weather")).performClick();
        // Weather is on by default, so the click turns it off; the temperature unit entry depends
        // on it.
        assertFalse(App.getPrefs().prefs.getBoolean("pref_smartspace_show_weather", true));
        assertFalse(smartspace.findPreference("pref_temperature_unit").isEnabled());
    }

    @Test
    public void aNewUserSeesTheDefaultsAndStatesTheLauncherTakes() throws Exception {
        PreferenceFragmentCompat grid = open("pref_grid");
        // Both sliders default to the device profile's column count, including the desktop rows
        // slider.
        int columns = App.getPrefs().getInvariantDeviceProfile().numColumns;
        assertEquals(columns, ((SeekBarPreference) grid.findPreference("pref_desktop_rows")).getValue());
        assertEquals(columns, ((SeekBarPreference) grid.findPreference("pref_drawer_columns")).getValue());
        back();
        PreferenceFragmentCompat screen = open("pref_interface");
        TwoStatePreference scroll = screen.findPreference("key_scroll_wallpaper");
        // The click turns wallpaper scrolling on; it is then checked both on the switch and
        // through the getter.
        scroll.performClick();
        assertTrue(scroll.isChecked());
        assertTrue(App.getPrefs().isScrollWallpaperEnabled());
        // With wallpaper scrolling on, the desktop page's dimmer strength slider is disabled.
        assertFalse(open("pref_interface_desktop").findPreference("wallpaper_dimmer_strength").isEnabled());
        back();
        // After back from the desktop page, open starts from the interface page; the dock height
        // defaults to 100.
        assertEquals(100, ((SeekBarPreference) open("pref_interface_dock").findPreference("dock_height")).getValue());

        // Requested permissions are read from the package's manifest, and these three must be
        // among them.
        java.util.List<String> declared = java.util.Arrays.asList(activity.getPackageManager().getPackageInfo(
                activity.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertTrue(declared.containsAll(java.util.Arrays.asList(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.ACCESS_FINE_LOCATION)));
    }
}
