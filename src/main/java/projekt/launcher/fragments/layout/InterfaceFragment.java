package projekt.launcher.fragments.layout;

import android.os.Bundle;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

public class InterfaceFragment extends BaseSettingsFragment {

    public static final String[] entries = {};

    /** Runs an action of this screen on the main thread. */
    public void performAction(com.android.launcher3.InterfaceActionCallback action) {
        requireActivity().runOnUiThread(action);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.interface_preferences);
    }
}
