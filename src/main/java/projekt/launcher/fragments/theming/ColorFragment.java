/*
 * Builds the colour settings screen: it loads the colour preferences, keeps every colour picker in
 * a field and attaches a listener to each on/off toggle. The eight toggles share one rule: a
 * toggle's key plus "_category" names the category it works on, and its index in TOGGLES is the
 * kind handed to ColorToggleListener. Index 6 is the exception and gets a MultiKindTask that also
 * holds the drawer opacity slider. The glow switch is wired last, to a handler over the drawer
 * background's category, which is the same category toggle 6 works on. Each listener is handed the
 * fragment itself, and the pickers stay reachable through the public accessors.
 */
package projekt.launcher.fragments.theming;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.TwoStatePreference;

import com.android.launcher3.ColorToggleListener;
import com.android.launcher3.MultiKindTask;
import com.android.launcher3.PreferenceChangeHandler;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;

public class ColorFragment extends BaseSettingsFragment {

    /** Each toggle's key, in the order of ColorToggleListener's kinds; its category is key + "_category". */
    private static final String[] TOGGLES = {"pref_notification_badge_color_toggle", "pref_drawer_qsb_color_toggle",
            "pref_qsb_secondary_color_toggle", "pref_dock_background_color_toggle", "pref_dock_indicator_color_toggle",
            "pref_folder_background_color_toggle", "pref_enable_custom_drawer_background", "pref_smartspace_color_toggle"};

    /** The colour pickers, kept while a toggle has taken them out of their category. */
    private Preference badge, qsb, qsbExtra, qsbSecondary, qsbTertiary, dock, dockSecondary, folder, drawer, smartspace,
            glowColor, glowRadius;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // This must run first, because every findPreference below looks up keys from this resource
        // and finds nothing before it is added.
        addPreferencesFromResource(R.xml.color_preferences);
        badge = findPreference("pref_notification_badge_color");
        qsb = findPreference("pref_drawer_qsb_color");
        qsbExtra = findPreference("pref_drawer_qsb_color_extra");
        qsbSecondary = findPreference("pref_qsb_secondary_color");
        qsbTertiary = findPreference("pref_qsb_tertiary_color");
        dock = findPreference("pref_dock_background_color");
        dockSecondary = findPreference("pref_dock_indicator_color");
        folder = findPreference("pref_folder_background_color");
        drawer = findPreference("pref_custom_drawer_background_color");
        smartspace = findPreference("pref_smartspace_color");
        glowColor = findPreference("pref_glow_color");
        glowRadius = findPreference("pref_glow_radius");
        // The kind runs from 0 to 7. For example, kind 3 pairs "pref_dock_background_color_toggle"
        // with "pref_dock_background_color_toggle_category" and gets a ColorToggleListener of kind
        // 3.
        for (int kind = 0; kind < TOGGLES.length; kind++) {
            TwoStatePreference toggle = findPreference(TOGGLES[kind]);
            PreferenceCategory category = findPreference(TOGGLES[kind] + "_category");
            // The custom drawer background also shows its opacity slider.
            Preference.OnPreferenceChangeListener listener = kind == 6
                    ? new MultiKindTask(category, findPreference("pref_drawer_opacity_level"), this)
                    : new ColorToggleListener(category, this, kind);
            // A toggle that is off starts with its pickers hidden.
            listenAndApply(toggle, listener);
        }
        // The glow switch is wired after the loop, so its handler, which shares toggle 6's
        // category, is set up after that toggle's MultiKindTask.
        TwoStatePreference glow = findPreference("pref_enable_custom_gradient_glow");
        // The glow's settings show under the app drawer's background while the glow is on.
        PreferenceChangeHandler glowListener = new PreferenceChangeHandler(findPreference("pref_enable_custom_drawer_background_category"),
                findPreference("pref_glow_opacity"), this, findPreference("pref_glow_overflow"));
        listenAndApply(glow, glowListener);
    }

    /**
     * Each accessor returns a picker found in onCreatePreferences and is null until that method
     * has run.
     */
    public Preference glowColorPreference() {
        return glowColor;
    }

    public Preference glowRadiusPreference() {
        return glowRadius;
    }

    public Preference notificationBadgePreference() {
        return badge;
    }

    public Preference googleSearchWidgetPreference() {
        return qsb;
    }

    public Preference googleSearchWidgetExtraPreference() {
        return qsbExtra;
    }

    public Preference googleSearchWidgetSecondaryPreference() {
        return qsbSecondary;
    }

    public Preference googleSearchWidgetTertiaryPreference() {
        return qsbTertiary;
    }

    public Preference dockBackgroundPreference() {
        return dock;
    }

    public Preference dockBackgroundSecondaryPreference() {
        return dockSecondary;
    }

    public Preference folderBackgroundPreference() {
        return folder;
    }

    public Preference appDrawerBackgroundPreference() {
        return drawer;
    }

    public Preference smartspacePreference() {
        return smartspace;
    }
}
