/*
 * Sets up the desktop icon settings screen, where three listeners share the label colour picker,
 * text size slider, shadow switch and colour toggle. The showLabel switch drives an
 * IconTextPreferenceListener that also covers the two-lines option. The custom switch drives a
 * WorkspacePreferenceChangeListener, which further gets the showLabel switch and the icon size
 * preference. The colour toggle drives an IconTextColorListener over the desktop icon category.
 */
package projekt.launcher.fragments.theming;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.android.launcher3.IconTextColorListener;
import com.android.launcher3.IconTextPreferenceListener;
import com.android.launcher3.WorkspacePreferenceChangeListener;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;
import projekt.launcher.preferences.ColorPickerPreference;
import projekt.launcher.preferences.SeekBarPreference;

/** The desktop's icon settings: their size, and their labels' colour, size, shadow and lines. */
public class IconWorkspaceFragment extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.icon_workspace_preferences);
        SwitchPreference custom = findPreference("pref_enable_custom_workspace_icon_text_color");
        SwitchPreference showLabel = findPreference("pref_enable_workspace_icon_text");
        ColorPickerPreference color = findPreference("pref_custom_workspace_icon_text_color");
        SeekBarPreference textSize = findPreference("pref_custom_workspace_icon_text_scale");
        SwitchPreference shadow = findPreference("pref_workspace_icon_text_shadow");
        Preference twoLines = findPreference("pref_workspace_icon_text_two_lines");
        SwitchPreference colorToggle = findPreference("pref_custom_workspace_icon_text_color_toggle");
        IconTextPreferenceListener labelListener = new IconTextPreferenceListener(color, textSize, shadow,
                twoLines, colorToggle);
        // Receives every preference the label listener has, plus the showLabel switch and the icon
        // size preference.
        WorkspacePreferenceChangeListener customListener = new WorkspacePreferenceChangeListener(showLabel,
                findPreference("pref_custom_workspace_icon_size"), color, textSize, shadow, twoLines, colorToggle);
        // Kind 0 stands for the desktop, while the dock, drawer and folder screens pass 1, 2 and
        // 3.
        IconTextColorListener colorListener = new IconTextColorListener(
                findPreference("workspace_icon_category"), color, 0);
        // The listeners also set the screen's first state from the stored values.
        listenAndApply(showLabel, labelListener);
        listenAndApply(custom, customListener);
        listenAndApply(colorToggle, colorListener);
    }
}
