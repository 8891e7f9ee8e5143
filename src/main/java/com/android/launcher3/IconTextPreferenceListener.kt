/*
 * A single switch's new value enables or disables five dependent icon-label preferences together,
 * so they stay in step with it.
 */
package com.android.launcher3

import androidx.preference.Preference
import androidx.preference.SwitchPreference
import projekt.launcher.preferences.ColorPickerPreference
import projekt.launcher.preferences.SeekBarPreference

class IconTextPreferenceListener(
    private val iconTextColorPreference: ColorPickerPreference,
    private val iconTextSizePreference: SeekBarPreference,
    private val shadowPreference: SwitchPreference,
    private val dualLabelPreference: Preference,
    private val iconTextColorTogglePreference: SwitchPreference
) :
    Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // The cast throws when the value is null or not a Boolean, so this listener only suits a
        // switch-type preference.
        val enabled = (newValue as Boolean)
        iconTextColorPreference.setEnabled(enabled)
        iconTextSizePreference.setEnabled(enabled)
        shadowPreference.setEnabled(enabled)
        dualLabelPreference.setEnabled(enabled)
        iconTextColorTogglePreference.setEnabled(enabled)
        // Returning true lets the switch keep and persist its new value.
        return true
    }
}
