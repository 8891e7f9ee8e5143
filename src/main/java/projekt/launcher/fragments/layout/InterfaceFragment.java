package projekt.launcher.fragments.layout;

import android.os.Bundle;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

public class InterfaceFragment extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.interface_preferences);
    }
}
