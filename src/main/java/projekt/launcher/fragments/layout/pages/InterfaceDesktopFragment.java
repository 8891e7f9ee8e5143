package projekt.launcher.fragments.layout.pages;

import android.os.Bundle;

import com.android.launcher3.InterfaceDesktopListener;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

public class InterfaceDesktopFragment extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.interface_desktop_preferences);
        findPreference("pref_dimmer_strength").setOnPreferenceChangeListener(new InterfaceDesktopListener(this, 0));
        findPreference("pref_overview_customization").setOnPreferenceClickListener(new InterfaceDesktopListener(this, 1));
    }
}
