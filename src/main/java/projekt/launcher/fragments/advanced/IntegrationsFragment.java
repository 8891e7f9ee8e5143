/*
 * Wires the integration settings to IntegrationsPreferenceListener. Types 0 and 1 watch changes to
 * the two enable preferences, and types 2 and 3 handle clicks on the Sesame store and config
 * entries. The search-mode list is found lazily, so its lookup waits until first read.
 */
package projekt.launcher.fragments.advanced;

import android.os.Bundle;

import androidx.preference.ListPreference;

import com.android.launcher3.IntegrationsPreferenceListener;

import kotlin.Lazy;
import kotlin.LazyKt;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

/**
 * The integrations: the Google feed on the left of the home screen and Sesame's search.
 */
public class IntegrationsFragment extends BaseSettingsFragment {

    public static int classInitMarker;

    /** Sesame's search mode, enabled only while Sesame search is on. */
    public final Lazy<ListPreference> listPreferenceLazy =
            LazyKt.lazy(() -> findPreference("pref_sesame_search_mode"));

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must come first: findPreference returns null until the XML is added, and each chained
        // call below would then throw.
        addPreferencesFromResource(R.xml.integrations_preferences);
        findPreference("pref_enable_minus_one").setOnPreferenceChangeListener(
                new IntegrationsPreferenceListener(this, 0));
        findPreference("pref_enable_sesame_search").setOnPreferenceChangeListener(
                new IntegrationsPreferenceListener(this, 1));
        findPreference("pref_sesame_store").setOnPreferenceClickListener(
                new IntegrationsPreferenceListener(this, 2));
        findPreference("pref_sesame_config").setOnPreferenceClickListener(
                new IntegrationsPreferenceListener(this, 3));
    }
}
