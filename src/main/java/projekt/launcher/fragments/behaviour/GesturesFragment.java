/*
 * Binds the gesture settings: each double-tap action list gets a SettingsCallbackDispatcher tied
 * to itself, and the lock-screen mode gets a TaggedDispatcher. The launcher field handles picking
 * a shortcut for an action list.
 */
package projekt.launcher.fragments.behaviour;

import android.app.Activity;
import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.preference.ListPreference;

import com.android.launcher3.PrefEntry;
import com.android.launcher3.SettingsCallbackDispatcher;
import com.android.launcher3.TaggedDispatcher;

import projekt.launcher.App;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

public class GesturesFragment extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.gestures_preferences);
        // A key absent from the XML leaves action null, and the call then throws.
        for (String key : new String[]{"pref_double_tap_action", "pref_two_finger_double_tap_action"}) {
            ListPreference action = findPreference(key);
            action.setOnPreferenceChangeListener(new SettingsCallbackDispatcher(this, action));
        }
        findPreference("pref_lock_screen_mode").setOnPreferenceChangeListener(new TaggedDispatcher(this));
    }

    /** The device admin that locks the screen for the screen-lock gesture. */
    public static class DeviceAdminHandler extends DeviceAdminReceiver {
    }

    /**
     * Starts a shortcut creator (second) for a gesture's preference (first). The shortcut it
     * creates is stored, as its intent's URI, under the key that the gesture's runner reads for the
     * action's target ("pref_double_tap_package"), and the action becomes "custom_shortcut".
     */
    public final ActivityResultLauncher<PrefEntry<ListPreference, Intent>> launcher = registerForActivityResult(
            new ActivityResultContract<PrefEntry<ListPreference, Intent>, PrefEntry<ListPreference, Intent>>() {
                // Carries the list from createIntent to parseResult, since the returned intent has
                // no room for it.
                private ListPreference preference;

                @Override
                public Intent createIntent(Context context, PrefEntry<ListPreference, Intent> input) {
                    preference = input.first;
                    return input.second;
                }

                @Override
                public PrefEntry<ListPreference, Intent> parseResult(int resultCode, Intent intent) {
                    // A cancelled or failed pick yields a null intent, which the callback below
                    // ignores.
                    return new PrefEntry<>(preference, resultCode == Activity.RESULT_OK ? intent : null);
                }
            }, result -> {
                // A result without EXTRA_SHORTCUT_INTENT is ignored as well.
                Intent shortcut = result.second == null ? null : result.second.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                if (shortcut != null) {
                    // Example: for "pref_two_finger_double_tap_action" the URI goes under
                    // "pref_two_finger_double_tap_package"; commit writes it before the list's
                    // value changes below.
                    App.getPrefs().prefs.edit().putString(result.first.getKey().replace("_action", "_package"),
                            shortcut.toUri(0)).commit();
                    // Setting the empty value first makes the next write a real change even if the
                    // list already held "custom_shortcut", so whatever watches the stored key sees
                    // the new shortcut.
                    result.first.setValue("");
                    result.first.setValue("custom_shortcut");
                }
            });
}
