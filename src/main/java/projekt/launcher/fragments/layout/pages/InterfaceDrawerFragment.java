package projekt.launcher.fragments.layout.pages;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceGroup;
import androidx.preference.TwoStatePreference;

import com.android.launcher3.SettingsCallbackDispatcher;
import com.android.launcher3.StoragePermissionListener;
import com.karumi.dexter.Dexter;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

public class InterfaceDrawerFragment extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.interface_drawer_preferences);
        // The switch takes its value only from StoragePermissionListener, once Dexter has the
        // storage permission's answer.
        storagePreference().setOnPreferenceChangeListener((preference, newValue) -> {
            Dexter.withContext(requireContext()).withPermission("android.permission.READ_EXTERNAL_STORAGE")
                    .withListener(new StoragePermissionListener(newValue, this)).check();
            return false;
        });
        findPreference("pref_drawer_folders").setOnPreferenceClickListener(preference -> open(R.id.drawerFolderFragment));
        findPreference("pref_drawer_tabs").setOnPreferenceClickListener(preference -> open(R.id.drawerTabFragment));
        TwoStatePreference predictions = findPreference("pref_show_predictions");
        ListPreference divider = findPreference("pref_predictions_divider");
        SettingsCallbackDispatcher predictionsListener = new SettingsCallbackDispatcher(this, divider);
        listenAndApply(predictions, predictionsListener);
    }

    /** The group that holds the prediction row's preferences. */
    public PreferenceGroup getPredictionGroup() {
        return findPreference("pref_predictions_category");
    }

    /** The switch whose value needs the storage permission. */
    public TwoStatePreference storagePreference() {
        return findPreference("pref_drawer_blur");
    }

    /** The setting that the storage permission allows. */
    public String permissionKey() {
        return storagePreference().getKey();
    }

    public PermissionHelper permissionHelper() {
        return new PermissionHelper();
    }

    /** Turns a setting that needs the storage permission on or off in the app's settings. */
    public static final class PermissionHelper {
        public void requestPermission(String key) {
            App.getPrefs().prefs.edit().putBoolean(key, true).apply();
        }

        public void removePermission(String key) {
            App.getPrefs().prefs.edit().remove(key).apply();
        }
    }
}
