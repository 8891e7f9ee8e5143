/*
 * Shows the debugging settings, where each of the two resets opens a confirmation dialog whose OK
 * runs an OpenSettingsClickListener. The home-screen one is built on IconPackHost's instance and
 * the settings one on this fragment; restart relaunches the app.
 */
package projekt.launcher.fragments.advanced;

import android.os.Bundle;

import com.android.launcher3.AlertDialogBuilder;
import com.android.launcher3.IconPackHost;
import com.android.launcher3.OpenSettingsClickListener;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

public class DebuggingFragment extends BaseSettingsFragment {

    public static int classInitMarker;

    /** Starts the app anew: its task is closed, the home screen opens, and the process ends. */
    public void restart() {
        // The application context is taken first because it still works after finishAffinity
        // closes the activity; starting from a non-activity context requires
        // FLAG_ACTIVITY_NEW_TASK.
        final android.content.Context context = requireContext().getApplicationContext();
        requireActivity().finishAffinity();
        context.startActivity(new android.content.Intent(context, projekt.launcher.ProjektLauncher.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        // The process ends right after the start request, so nothing held in this process's memory
        // carries into the relaunch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.debugging_preferences);
        // Each reset asks first; its OK button does the reset.
        findPreference("pref_reset_home_screen").setOnPreferenceClickListener(preference -> {
            confirm(R.string.debugging_reset_home_screen, new OpenSettingsClickListener(
                    IconPackHost.getInstance(requireContext())));
            return true;
        });
        findPreference("pref_reset_settings").setOnPreferenceClickListener(preference -> {
            confirm(R.string.debugging_reset_settings, new OpenSettingsClickListener(this));
            return true;
        });
    }

    /**
     * Cancel has no listener and only dismisses; nothing is reset unless OK is pressed.
     */
    private void confirm(int title, OpenSettingsClickListener reset) {
        new AlertDialogBuilder(requireContext())
                .setTitle(title)
                .setMessage(R.string.debugging_reset_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, reset)
                .show();
    }
}
