package projekt.launcher.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;

/** The settings entries that the code reads, as a new user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsEntriesTest {
    private SettingsActivity activity;
    private NavController nav;

    @Before
    public void openSettings() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsScreens.idle();
        nav = NavHostFragment.findNavController(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
    }

    /** Opens the screens under the keys in turn, from the settings home. */
    private PreferenceFragmentCompat open(String... keys) {
        for (String key : keys) {
            SettingsScreens.click(SettingsScreens.current(activity), key);
        }
        return SettingsScreens.current(activity);
    }

    private void back() {
        nav.popBackStack();
        SettingsScreens.idle();
    }

    @Test
    public void drawerScreenOpensFoldersAndTabsAndShowsTheDividerOnlyWithPredictions() {
        PreferenceFragmentCompat drawer = open("pref_interface", "pref_interface_drawer");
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
}
