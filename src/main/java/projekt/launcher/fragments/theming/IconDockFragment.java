/*
 * Sets up the dock icon settings screen with three listeners built over one shared set of
 * preferences: the label colour picker, the text size slider, the shadow switch and the colour
 * toggle. The showLabel switch drives a PreferenceChangeHandler. The custom switch drives a
 * DockPreferenceListener, which also gets the showLabel switch and the icon size preference. The
 * colour toggle drives an IconTextColorListener over the dock icon category and the colour picker.
 */
package projekt.launcher.fragments.theming;

import android.os.Bundle;

import androidx.preference.SwitchPreference;

import com.android.launcher3.DockPreferenceListener;
import com.android.launcher3.IconTextColorListener;
import com.android.launcher3.PreferenceChangeHandler;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;
import projekt.launcher.preferences.ColorPickerPreference;
import projekt.launcher.preferences.SeekBarPreference;

/** The dock's icon settings: their size, whether they are labelled, and their labels' colour, size and shadow. */
public class IconDockFragment extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.icon_dock_preferences);
        SwitchPreference custom = findPreference("pref_enable_custom_dock_icon_text_color");
        SwitchPreference showLabel = findPreference("pref_enable_dock_icon_text");
        ColorPickerPreference color = findPreference("pref_custom_dock_icon_text_color");
        SeekBarPreference textSize = findPreference("pref_custom_dock_icon_text_scale");
        SwitchPreference shadow = findPreference("pref_dock_icon_text_shadow");
        SwitchPreference colorToggle = findPreference("pref_custom_dock_icon_text_color_toggle");
        PreferenceChangeHandler labelListener = new PreferenceChangeHandler(color, textSize, shadow, colorToggle);
        DockPreferenceListener customListener = new DockPreferenceListener(showLabel,
                findPreference("pref_custom_dock_icon_size"), color, textSize, shadow, colorToggle);
        // Kind 1 stands for the dock here, while the desktop, drawer and folder screens pass 0, 2
        // and 3.
        IconTextColorListener colorListener = new IconTextColorListener(
                findPreference("dock_icon_category"), color, 1);
        // The listeners also set the screen's first state from the stored values.
        listenAndApply(showLabel, labelListener);
        listenAndApply(custom, customListener);
        listenAndApply(colorToggle, colorListener);
    }
}
