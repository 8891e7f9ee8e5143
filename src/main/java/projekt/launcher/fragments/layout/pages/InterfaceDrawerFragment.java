package projekt.launcher.fragments.layout.pages;

import android.os.Bundle;

import androidx.preference.PreferenceGroup;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

public class InterfaceDrawerFragment extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.interface_drawer_preferences);
    }

    /** The group that holds the prediction row's preferences. */
    public PreferenceGroup getPredictionGroup() {
        return findPreference("pref_predictions_category");
    }
}
