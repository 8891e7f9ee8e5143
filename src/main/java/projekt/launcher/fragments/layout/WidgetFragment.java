/*
 * Inflates the widget settings and makes its two entries links: a click on the search-bar or
 * smartspace entry calls open with that widget's destination id.
 */
package projekt.launcher.fragments.layout;

import android.os.Bundle;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

public class WidgetFragment extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.widget_preferences);
        findPreference("pref_qsb").setOnPreferenceClickListener(preference -> open(R.id.qsb));
        findPreference("pref_smartspace").setOnPreferenceClickListener(preference -> open(R.id.smartspace));
    }
}
