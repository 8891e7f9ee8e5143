package projekt.launcher.fragments.layout;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.android.launcher3.InterfacePreferenceHandler;
import com.android.launcher3.TaggedDispatcher;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

public class InterfaceFragment extends BaseSettingsFragment {

    /**
     * The interface screen's preferences; each one's index is the InterfacePreferenceHandler kind
     * it runs: kinds 2 to 6 on a click, the others on a change (kind 0 has no preference of its
     * own: promptBiometricSetup runs it).
     */
    public static final String[] entries = {null, "pref_biometrics", "pref_interface_desktop",
            "pref_interface_drawer", "pref_interface_dock", "pref_interface_recents", "pref_hidden_apps",
            "status_navigation_bars", "key_scroll_wallpaper"};

    /** Runs an action of this screen on the main thread. */
    public void performAction(com.android.launcher3.InterfaceActionCallback action) {
        requireActivity().runOnUiThread(action);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.interface_preferences);
        for (int kind = 1; kind < entries.length; kind++) {
            final Preference preference = findPreference(entries[kind]);
            if (kind >= 2 && kind <= 6) {
                preference.setOnPreferenceClickListener(new InterfacePreferenceHandler(this, kind));
            } else {
                preference.setOnPreferenceChangeListener(new InterfacePreferenceHandler(this, kind));
            }
        }
        SwitchPreference hideApps = findPreference("pref_hide_apps");
        TaggedDispatcher hideAppsListener = new TaggedDispatcher((SwitchPreference) findPreference("pref_hide_apps_main_page"));
        listenAndApply(hideApps, hideAppsListener);
    }

    /** No biometric is enrolled: the system's enrolment screen is opened for the biometrics switch. */
    public void promptBiometricSetup() {
        new InterfacePreferenceHandler(this, 0).onPreferenceChange(findPreference("pref_biometrics"), true);
    }
}
