/*
 * Inflates the search-bar widget's settings and hands clicks on the assistant entry to a
 * PreferenceActionHandler bound to this fragment.
 */
package projekt.launcher.fragments.layout.widgets;

import android.os.Bundle;

import com.android.launcher3.PreferenceActionHandler;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

/**
 * Settings of the search-bar widget.
 */
public class Qsb extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.qsb_preferences);
        findPreference("pref_assistant").setOnPreferenceClickListener(new PreferenceActionHandler(this));
    }
}
