/*
 * Opens the grid, dock, desktop and colour screens by navigating straight to their destination
 * ids, not by clicking entries. Tests call each preference's change listener directly and check
 * what it stores, what previews and summaries show, and which entries it enables, adds or removes.
 * change returns the listener's answer, so a true result means the new value was accepted.
 */
package projekt.launcher.fragments.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.SeekBarPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import projekt.launcher.App;
import projekt.launcher.ProjektLauncher;
import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.fragments.theming.IconographyFragmentTest;

/** The grid, dock, desktop and colour screens, opened in the settings. */
@RunWith(RobolectricTestRunner.class)
public class LayoutScreensTest {

    private SettingsActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Drains the main looper so the navigation host has its start screen before open
        // navigates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PreferenceFragmentCompat open(int destination) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Navigates by destination id; the idle below runs the transaction, so the primary
        // fragment is the new screen.
        host.getNavController().navigate(destination);
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragmentCompat) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static boolean change(PreferenceFragmentCompat fragment, String key, Object value) {
        Preference preference = fragment.findPreference(key);
        // Throws NullPointerException when the key is missing or no change listener is set.
        return preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
    }

    @Test
    public void gridSizesAreClampedStoredAndPreviewed() {
        PreferenceFragmentCompat grid = open(R.id.gridFragment);
        SeekBarPreference rows = grid.findPreference("pref_desktop_rows");
        rows.setValue(20);
        // Setting 20 rows stores 10, the clamped maximum.
        assertEquals(10, App.getPrefs().getDesktopRows(0));

        assertTrue(change(grid, "pref_desktop_columns", 4));
        // The summary is rows × columns: 10 from the clamped rows and 4 from this change.
        assertEquals("10 × 4", grid.findPreference("pref_desktop_preview").getSummary());
        // Changed rows go with the stored (here first defaulted) column count.
        change(grid, "pref_drawer_rows", 6);
        assertEquals("6 × " + App.getPrefs().getDrawerColumns(0), grid.findPreference("pref_drawer_preview").getSummary());
        change(grid, "pref_hotseat_columns", 7);
        // The hotseat preview has one row, so 7 columns reads "1 × 7".
        assertEquals("1 × 7", grid.findPreference("pref_hotseat_preview").getSummary());
    }

    @Test
    public void dockSwitchEnablesItsDependents() {
        PreferenceFragmentCompat dock = open(R.id.interfaceDockFragment);
        String[] dependents = {"pref_dock_shadow", "pages_two_row_dock", "pref_app_drawer_icon", "pref_dock_style",
                "dock_height", "pref_dock_blur", "pref_show_dock_search_bar"};
        // Turning the dock off disables every dependent listed above; turning it back on enables
        // them all.
        assertTrue(change(dock, "pages_enable_dock", false));
        for (String key : dependents) {
            assertFalse(key, dock.findPreference(key).isEnabled());
        }
        change(dock, "pages_enable_dock", true);
        for (String key : dependents) {
            assertTrue(key, dock.findPreference(key).isEnabled());
        }
    }

    @Test
    public void desktopDimmerStrengthIsStoredAndDimsTheHomeScreen() {
        ProjektLauncher launcher = Robolectric.buildActivity(ProjektLauncher.class).setup().get();
        // The dimmer toggle is stored before the desktop screen opens.
        App.getPrefs().prefs.edit().putBoolean("wallpaper_dimmer_toggle", true).commit();
        PreferenceFragmentCompat desktop = open(R.id.interfaceDesktopFragment);

        assertTrue(change(desktop, "wallpaper_dimmer_strength", 30));
        assertEquals(0.7f, App.getPrefs().prefs.getFloat("wallpaper_dimmer_strength", 0), 1e-6);
        // A slider value of 30 is stored as 0.7, and the live home screen's dimmer view gets alpha
        // 0.3, which is 1 minus 0.7.
        assertEquals(0.3f, launcher.findViewById(R.id.wallpaper_dimmer).getAlpha(), 1e-6);
        // A home screen built again (as after the dimmer switch) starts dimmed.
        launcher = Robolectric.buildActivity(ProjektLauncher.class).setup().get();
        assertEquals(0.3f, launcher.findViewById(R.id.wallpaper_dimmer).getAlpha(), 1e-6);
    }

    @Test
    @Config(shadows = IconographyFragmentTest.ShadowNoWallpaperColors.class)
    public void colourToggleShowsAndHidesItsPickers() {
        PreferenceFragmentCompat colors = open(R.id.colorFragment);
        PreferenceGroup qsb = colors.findPreference("pref_drawer_qsb_color_toggle_category");
        // The toggle starts off, so its two pickers are hidden.
        assertNull(qsb.findPreference("pref_drawer_qsb_color"));

        assertTrue(change(colors, "pref_drawer_qsb_color_toggle", true));
        // Turning the toggle on adds both pickers into the toggle's own category.
        assertSame(qsb, qsb.findPreference("pref_drawer_qsb_color").getParent());
        assertSame(qsb, qsb.findPreference("pref_drawer_qsb_color_extra").getParent());
        change(colors, "pref_drawer_qsb_color_toggle", false);
        // Turning the toggle off removes both pickers, leaving only the toggle.
        assertEquals(1, qsb.getPreferenceCount());
    }

    @Test
    @Config(shadows = IconographyFragmentTest.ShadowNoWallpaperColors.class)
    public void customDrawerBackgroundShowsItsOpacitySlider() {
        PreferenceFragmentCompat colors = open(R.id.colorFragment);
        PreferenceGroup drawer = colors.findPreference("pref_enable_custom_drawer_background_category");
        assertNull(drawer.findPreference("pref_drawer_opacity_level"));

        assertTrue(change(colors, "pref_enable_custom_drawer_background", true));
        ((androidx.preference.TwoStatePreference) drawer.findPreference("pref_enable_custom_drawer_background")).setChecked(true);
        SeekBarPreference opacity = drawer.findPreference("pref_drawer_opacity_level");
        assertSame(drawer, opacity.getParent());
        assertSame(drawer, drawer.findPreference("pref_custom_drawer_background_color").getParent());
        opacity.setValue(40);
        // The slider's value is read back unchanged through the getter.
        assertEquals(40, App.getPrefs().getDrawerOpacity());
        change(colors, "pref_enable_custom_drawer_background", false);
        // Switching it off removes the slider and the colour picker, leaving the switch alone in
        // its category.
        assertEquals(1, drawer.getPreferenceCount());
    }
}
