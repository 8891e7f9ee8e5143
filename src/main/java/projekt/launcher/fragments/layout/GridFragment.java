/*
 * Builds the grid settings screen: it reads each hotseat, desktop and drawer count once, inflates
 * the preferences, then gives each count slider a GridPreferenceListener tagged 0 for the hotseat,
 * 1 for the desktop and 2 for the drawer. The three getters return the hotseat, desktop and drawer
 * preview preferences by key.
 */
package projekt.launcher.fragments.layout;

import android.os.Bundle;

import com.android.launcher3.GridPreferenceListener;
import com.android.launcher3.LauncherPrefs;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;
import projekt.launcher.preferences.GridPreviewPreference;

public class GridFragment extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Each count's first read stores the default that the launcher takes, so the sliders show it.
        LauncherPrefs prefs = App.getPrefs();
        // The device profile's column count goes to the hotseat, desktop-row and drawer-row reads;
        // the two column-default reads take no argument.
        int columns = prefs.getInvariantDeviceProfile().numColumns;
        prefs.getHotseatColumns(columns);
        prefs.getDefaultDesktopColumns();
        prefs.getDesktopRows(columns);
        prefs.getDefaultDrawerColumns();
        prefs.getDrawerRows(columns);
        // Inflation must come after the reads, or the sliders would bind before their stored
        // values exist.
        addPreferencesFromResource(R.xml.grid_preferences);
        findPreference("pref_hotseat_columns").setOnPreferenceChangeListener(new GridPreferenceListener(this, 0));
        findPreference("pref_desktop_columns").setOnPreferenceChangeListener(new GridPreferenceListener(this, 1));
        // A row slider shares its area's tag with that area's column slider: 1 for the desktop, 2
        // for the drawer.
        findPreference("pref_desktop_rows").setOnPreferenceChangeListener(new GridPreferenceListener(this, 1));
        findPreference("pref_drawer_columns").setOnPreferenceChangeListener(new GridPreferenceListener(this, 2));
        findPreference("pref_drawer_rows").setOnPreferenceChangeListener(new GridPreferenceListener(this, 2));
    }

    public GridPreviewPreference getHotseatPreview() {
        return findPreference("pref_hotseat_preview");
    }

    public GridPreviewPreference getDesktopPreview() {
        return findPreference("pref_desktop_preview");
    }

    public GridPreviewPreference getDrawerPreview() {
        return findPreference("pref_drawer_preview");
    }
}
