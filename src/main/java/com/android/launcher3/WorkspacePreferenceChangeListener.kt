/*
 * Enables or disables workspace icon settings when a boolean preference changes. The new value
 * alone gates the label switch and icon size. Options that depend on labels also need the label
 * switch to be checked.
 */
package com.android.launcher3

import androidx.preference.Preference
import androidx.preference.SwitchPreference
import projekt.launcher.preferences.ColorPickerPreference
import projekt.launcher.preferences.SeekBarPreference

class WorkspacePreferenceChangeListener(
    private val showLabelWorkspace: SwitchPreference,
    private val workspaceIconSize: SeekBarPreference,
    private val workspaceIconTextColor: ColorPickerPreference,
    private val workspaceIconTextSize: SeekBarPreference,
    private val shadowPreference: SwitchPreference,
    private val dualLabel: Preference,
    private val iconTextColorToggle: SwitchPreference
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, value: Any): Boolean {
        // A non-Boolean value throws ClassCastException. For example, true with the label switch
        // unchecked enables only the label switch and icon size.
        val on = value as Boolean
        val showLabel = on && showLabelWorkspace.isChecked
        showLabelWorkspace.isEnabled = on
        workspaceIconSize.isEnabled = on
        workspaceIconTextColor.isEnabled = showLabel
        workspaceIconTextSize.isEnabled = showLabel
        shadowPreference.isEnabled = showLabel
        dualLabel.isEnabled = showLabel
        iconTextColorToggle.isEnabled = showLabel
        // Returning true accepts the new value so the preference stores it.
        return true
    }
}
