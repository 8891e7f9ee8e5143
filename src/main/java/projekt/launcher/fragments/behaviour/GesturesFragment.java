package projekt.launcher.fragments.behaviour;

import android.app.admin.DeviceAdminReceiver;
import android.os.Bundle;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

public class GesturesFragment extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.gestures_preferences);
    }

    /** The device admin that locks the screen for the screen-lock gesture. */
    public static class DeviceAdminHandler extends DeviceAdminReceiver {
    }
}
