package projekt.launcher.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;

/** Finds and clicks the settings screens as a user reaches them. */
public final class SettingsScreens {

    private SettingsScreens() {
    }

    /** The screen the settings' navigation shows now. */
    public static PreferenceFragmentCompat current(SettingsActivity activity) {
        return (PreferenceFragmentCompat) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the screen's preference with the key, then lets the main looper run. */
    public static void click(PreferenceFragmentCompat fragment, String key) {
        Preference preference = fragment.findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        idle();
    }
}
