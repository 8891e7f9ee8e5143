/*
 * Exercises SettingsCallbackDispatcher in two of its roles: as the search screen's close callback,
 * paired with a NavigationState, and as the change listener of the wallpaper dimmer toggle, paired
 * with a strength SeekBarPreference. The helpers start SettingsActivity, navigate its
 * NavHostFragment and drain the main looper, so each assertion sees the fragment or destination
 * that navigation has made current.
 */
package com.android.launcher3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;
import projekt.launcher.fragments.SearchFragment;
import projekt.launcher.fragments.layout.pages.InterfaceDesktopFragment;
import projekt.launcher.preferences.SeekBarPreference;

/** The settings callbacks: closing the search, the dimmer toggle. */
@RunWith(RobolectricTestRunner.class)
public class SettingsCallbackDispatcherTest {

    private static SettingsActivity settings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Navigation attaches the first destination through posted work, so the looper is drained
        // before the host is used.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static NavHostFragment navHost(SettingsActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private static Object open(SettingsActivity activity, int destination) {
        navHost(activity).getNavController().navigate(destination);
        shadowOf(Looper.getMainLooper()).idle();
        // After navigate and an idle, the primary navigation fragment is the destination just
        // opened.
        return navHost(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void closingTheSearchReturnsToTheSettingsHome() {
        SettingsActivity activity = settings();
        SearchFragment search = (SearchFragment) open(activity, R.id.searchFragment);
        // A plain View stands in for the view the NavigationState hides; a new View starts out
        // visible.
        View shown = new View(activity);

        // onClose returns true, which marks the close as handled.
        assertTrue(new SettingsCallbackDispatcher(search, new NavigationState(shown)).onClose());
        shadowOf(Looper.getMainLooper()).idle();

        NavController controller = navHost(activity).getNavController();
        // Closing pops the search destination back to the settings home and hides the view that
        // the NavigationState holds.
        assertEquals(R.id.homeFragment, controller.getCurrentDestination().getId());
        assertEquals(View.GONE, shown.getVisibility());
    }

    @Test
    public void dimmerToggleStoresItsValueAndEnablesTheStrength() {
        SeekBarPreference strength = new SeekBarPreference(App.getInstance());
        // The fragment is only constructed, never attached, since the toggle test needs no screen.
        SettingsCallbackDispatcher toggle = new SettingsCallbackDispatcher(strength, new InterfaceDesktopFragment());

        // The dispatcher returns true, so the change is kept; it enables the strength preference
        // and stores the dimmer as on.
        assertTrue(toggle.onPreferenceChange(strength, true));
        assertTrue(strength.isEnabled());
        assertTrue(App.getPrefs().isWallpaperDimmerEnabled());

        // Anything but true turns it off.
        assertTrue(toggle.onPreferenceChange(strength, null));
        // A null value is accepted too (true above), but it disables the strength preference and
        // stores the dimmer as off.
        assertFalse(strength.isEnabled());
        assertFalse(App.getPrefs().isWallpaperDimmerEnabled());
    }
}
