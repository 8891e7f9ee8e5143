/*
 * Sets up the folder icon settings screen. The "pref_enable_custom_folder_tweaks" switch drives an
 * IconTextOptionsListener over the label colour picker, colour toggle, text size slider and
 * two-lines option. The colour toggle drives an IconTextColorListener over the folder icon
 * category. The colour picker is handed to both listeners, so both act on that one preference.
 */
package projekt.launcher.fragments.theming;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.android.launcher3.IconTextColorListener;
import com.android.launcher3.IconTextOptionsListener;

import projekt.launcher.R;
import projekt.launcher.fragments.BaseSettingsFragment;
import projekt.launcher.preferences.ColorPickerPreference;
import projekt.launcher.preferences.SeekBarPreference;

/** The folders' icon settings: their size, and their labels' colour, size and lines. */
public class IconFolderFragment extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.icon_folder_preferences);
        SwitchPreference custom = findPreference("pref_enable_custom_folder_tweaks");
        ColorPickerPreference color = findPreference("pref_custom_folder_icon_text_color");
        SwitchPreference colorToggle = findPreference("pref_custom_folder_icon_text_color_toggle");
        SeekBarPreference textSize = findPreference("pref_custom_folder_icon_text_scale");
        Preference twoLines = findPreference("pref_folder_icon_text_two_lines");
        IconTextOptionsListener customListener = new IconTextOptionsListener(color, colorToggle, textSize, twoLines);
        // Kind 3 stands for folders, next to 0, 1 and 2 on the desktop, dock and drawer screens.
        IconTextColorListener colorListener = new IconTextColorListener(
                findPreference("folder_icon_category"), color, 3);
        // The listeners also set the screen's first state from the stored values.
        listenAndApply(custom, customListener);
        listenAndApply(colorToggle, colorListener);
    }
}
