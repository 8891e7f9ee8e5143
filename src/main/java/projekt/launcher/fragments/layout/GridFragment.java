package projekt.launcher.fragments.layout;

import android.os.Bundle;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

public class GridFragment extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.grid_preferences);
    }
}
