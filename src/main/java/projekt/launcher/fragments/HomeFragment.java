package projekt.launcher.fragments;

import android.os.Bundle;


import projekt.launcher.R;

/**
 * The first screen of the settings.
 */
public class HomeFragment extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.home_preferences, rootKey);
    }
}
