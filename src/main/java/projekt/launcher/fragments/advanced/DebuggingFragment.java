package projekt.launcher.fragments.advanced;

import android.os.Bundle;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

public class DebuggingFragment extends BaseSettingsFragment {

    public static int classInitMarker;

    /** Starts the app anew: its task is closed, the home screen opens, and the process ends. */
    public void restart() {
        final android.content.Context context = requireContext().getApplicationContext();
        requireActivity().finishAffinity();
        context.startActivity(new android.content.Intent(context, projekt.launcher.ProjektLauncher.class)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.debugging_preferences);
    }
}
