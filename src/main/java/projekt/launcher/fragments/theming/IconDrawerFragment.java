/*
 * Sets up the app drawer icon settings screen. The custom switch drives an IconTextOptionsListener
 * over the label colour picker, text size slider, two-lines option and colour toggle. The colour
 * toggle drives an IconTextColorListener over the drawer icon category. The colour picker is
 * shared by both listeners, so both act on the same preference.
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

/** The app drawer's icon settings: their size, and their labels' colour, size and lines. */
public class IconDrawerFragment extends BaseSettingsFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.icon_drawer_preferences);
        SwitchPreference custom = findPreference("pref_enable_custom_icon_text_color");
        ColorPickerPreference color = findPreference("pref_custom_icon_text_color");
        SwitchPreference colorToggle = findPreference("pref_custom_icon_text_color_toggle");
        SeekBarPreference textSize = findPreference("pref_custom_icon_text_scale");
        Preference twoLines = findPreference("pref_icon_text_two_lines");
        IconTextOptionsListener customListener = new IconTextOptionsListener(color, textSize, twoLines, colorToggle);
        // Kind 2 stands for the drawer, next to 0, 1 and 3 on the desktop, dock and folder
        // screens.
        IconTextColorListener colorListener = new IconTextColorListener(
                findPreference("drawer_icon_category"), color, 2);
        // The listeners also set the screen's first state from the stored values.
        listenAndApply(custom, customListener);
        listenAndApply(colorToggle, colorListener);
    }
}
