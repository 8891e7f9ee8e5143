package projekt.launcher.fragments.theming;

import android.os.Bundle;

import androidx.preference.Preference;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

public class ColorFragment extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.color_preferences);
    }

    public Preference glowColorPreference() {
        return findPreference("pref_glow_color");
    }

    public Preference glowRadiusPreference() {
        return findPreference("pref_glow_radius");
    }
}
