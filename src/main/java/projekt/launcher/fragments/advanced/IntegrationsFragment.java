package projekt.launcher.fragments.advanced;

import android.os.Bundle;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

public class IntegrationsFragment extends BaseSettingsFragment {

    public static int classInitMarker;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.integrations_preferences);
    }
}
