/*
 * Builds the desktop settings. It inverts the stored dimmer value into a percent for the strength
 * slider and enables the slider from the stored switch state. It hands the toggle's changes to a
 * SettingsCallbackDispatcher holding the slider, and the slider and overview-customization entry
 * to InterfaceDesktopListener tags 0 and 1. It ties the page indicator list to its style list.
 */
package projekt.launcher.fragments.layout.pages;

import android.os.Bundle;

import androidx.preference.ListPreference;

import com.android.launcher3.InterfaceDesktopListener;
import com.android.launcher3.SettingsCallbackDispatcher;
import com.android.launcher3.TaggedDispatcher;

import projekt.launcher.App;
import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;
import projekt.launcher.preferences.SeekBarPreference;

public class InterfaceDesktopFragment extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.interface_desktop_preferences);
        // Example: a stored 0.25 sets the slider to 75, and with nothing stored the default 1
        // gives 0.
        SeekBarPreference strength = findPreference("wallpaper_dimmer_strength");
        // The launcher keeps the share of light that stays; the slider shows the share dimmed.
        strength.setValue(Math.round(100 - 100 * App.getPrefs().prefs.getFloat("wallpaper_dimmer_strength", 1f)));
        findPreference("wallpaper_dimmer_toggle").setOnPreferenceChangeListener(new SettingsCallbackDispatcher(strength, this));
        strength.setEnabled(App.getPrefs().isWallpaperDimmerEnabled());
        strength.setOnPreferenceChangeListener(new InterfaceDesktopListener(this, 0));
        findPreference("pref_overview_customization").setOnPreferenceClickListener(new InterfaceDesktopListener(this, 1));
        ListPreference pageIndicator = findPreference("pref_page_indicator");
        TaggedDispatcher pageIndicatorListener = new TaggedDispatcher((ListPreference) findPreference("pref_page_indicator_style"));
        pageIndicator.setOnPreferenceChangeListener(pageIndicatorListener);
        // Calling the listener once with the current value aligns the style list with the stored
        // indicator before the user changes anything.
        pageIndicatorListener.onPreferenceChange(pageIndicator, pageIndicator.getValue());
    }
}
