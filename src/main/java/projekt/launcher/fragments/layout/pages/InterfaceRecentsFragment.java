package projekt.launcher.fragments.layout.pages;

import android.os.Bundle;

import androidx.preference.TwoStatePreference;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

public class InterfaceRecentsFragment extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.interface_recents_preferences);
    }

    /** The switch whose value needs the storage permission. */
    public TwoStatePreference storagePreference() {
        return findPreference("pref_recents_blur");
    }

    /** Opens this app's page in the system settings, for a permission the recents need. */
    public static final class SettingsOpener {
        public final InterfaceRecentsFragment val$fragment;

        public SettingsOpener(InterfaceRecentsFragment fragment) {
            val$fragment = fragment;
        }
    }
}
