package projekt.launcher.fragments;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.preference.Preference;

import com.android.launcher3.HomePreferenceClickListener;
import com.android.launcher3.TaggedDispatcher;

import projekt.launcher.R;

/**
 * The first screen of the settings.
 */
public class HomeFragment extends BaseSettingsFragment {

    /**
     * The home screen's preferences; each one's index is the HomePreferenceClickListener type
     * that its click runs (type 4 has no preference of its own).
     */
    public static final String[] entries = {"pref_default_home", "pref_iconography",
            "pref_backups", "pref_typography", null, "pref_sesame_longpress", "pref_rate",
            "pref_support", "pref_debugging", "pref_integrations", "pref_animations",
            "pref_gestures", "pref_grid", "pref_interface", "pref_widget", "pref_colors"};

    /** Picks the backup folder; its result is stored by HomePreferenceClickListener.onResult. */
    public final ActivityResultLauncher<android.net.Uri> loader = registerForActivityResult(
            new ActivityResultContracts.OpenDocumentTree(), new HomePreferenceClickListener(this, 1));

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.home_preferences);
        for (int type = 0; type < entries.length; type++) {
            final Preference preference = entries[type] == null ? null : findPreference(entries[type]);
            if (preference != null) {
                preference.setOnPreferenceClickListener(new HomePreferenceClickListener(this, type));
            }
        }
        // The pro version: its dialog offers the purchase.
        findPreference("pref_pro").setOnPreferenceClickListener(new TaggedDispatcher(requireActivity()));
    }
}
