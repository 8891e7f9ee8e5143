package projekt.launcher.fragments.behaviour;

import android.os.Bundle;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

public class GesturesFragment extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.gestures_preferences);
    }
}
