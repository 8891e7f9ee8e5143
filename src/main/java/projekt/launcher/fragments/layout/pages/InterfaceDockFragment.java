/*
 * Builds the dock settings. Changes to the dock switch go to a DockPreferenceListener that holds
 * the shadow, two-row, drawer-icon, style and height preferences along with this fragment. Changes
 * to the blur switch go to a PreferenceActionHandler, and the indicator switch is paired with its
 * style and animation entries through listenAndApply. The getters hand out the blur switch, under
 * two names, and the dock search-bar preference.
 */
package projekt.launcher.fragments.layout.pages;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;
import androidx.preference.TwoStatePreference;

import com.android.launcher3.DockPreferenceListener;
import com.android.launcher3.PreferenceActionHandler;
import com.android.launcher3.SettingsCallbackDispatcher;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;
import projekt.launcher.preferences.SeekBarPreference;

public class InterfaceDockFragment extends BaseSettingsFragment {

    /** Set while the dock's blur may not be offered, whatever the dock switch. */
    public boolean dockRestricted;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.interface_dock_preferences);
        // The casts need the shadow entry to be a switch and dock_height a SeekBarPreference in
        // the XML, or inflation-time wiring throws ClassCastException.
        findPreference("pages_enable_dock").setOnPreferenceChangeListener(new DockPreferenceListener(
                (SwitchPreference) findPreference("pref_dock_shadow"), findPreference("pages_two_row_dock"),
                findPreference("pref_app_drawer_icon"), findPreference("pref_dock_style"), this,
                (SeekBarPreference) findPreference("dock_height")));
        storagePreference().setOnPreferenceChangeListener(new PreferenceActionHandler(this));
        TwoStatePreference indicator = findPreference("pref_dock_indicator");
        SettingsCallbackDispatcher indicatorListener = new SettingsCallbackDispatcher(
                (Preference) findPreference("pref_dock_indicator_style"), (Preference) findPreference("pref_dock_indicator_animation"));
        listenAndApply(indicator, indicatorListener);
    }

    /** The switch whose value needs the storage permission. */
    public TwoStatePreference storagePreference() {
        // Returns null if the XML has no preference with this key, and the listener call in
        // onCreatePreferences would then throw.
        return findPreference("pref_dock_blur");
    }

    /**
     * Returns the same blur switch as storagePreference, under a second name.
     */
    public Preference getRestrictedDockPreference() {
        return storagePreference();
    }

    /**
     * The dock search-bar preference, looked up by key on each call.
     */
    public Preference getDependentDockPreference() {
        return findPreference("pref_show_dock_search_bar");
    }
}
