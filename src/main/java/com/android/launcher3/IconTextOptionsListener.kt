/*
 * Enables or disables four label preferences together as one switch changes. The two public
 * constructors take the same types in different argument orders and set variant to 1 or 0. Both
 * fill the same fields, so the argument order only picks which branch of the when runs.
 */
package com.android.launcher3

import androidx.preference.Preference
import androidx.preference.SwitchPreference

import projekt.launcher.preferences.ColorPickerPreference
import projekt.launcher.preferences.SeekBarPreference

class IconTextOptionsListener private constructor(
    private val colorPicker: ColorPickerPreference,
    private val textSize: SeekBarPreference,
    private val dualLabel: Preference,
    private val colorToggle: SwitchPreference,
    private val variant: Int,
) : Preference.OnPreferenceChangeListener {

    /**
     * This argument order, with the toggle second, selects variant 1.
     */
    constructor(
        preference: ColorPickerPreference,
        colorToggle: SwitchPreference,
        textSize: SeekBarPreference,
        preference1: Preference,
    ) : this(preference, textSize, preference1, colorToggle, 1)

    /**
     * With the toggle last, variant 0 is selected.
     */
    constructor(
        preference: ColorPickerPreference,
        textSize: SeekBarPreference,
        preference1: Preference,
        colorToggle: SwitchPreference,
    ) : this(preference, textSize, preference1, colorToggle, 0)

    /**
     * Every held preference is enabled or disabled with the new value, so they all follow the switch
     * together. Returning true lets the change be stored.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (variant) {
            0 -> {
                // A null or non-Boolean newValue fails at this cast.
                val booleanValue = newValue as Boolean
                this.colorPicker.setEnabled(booleanValue)
                this.textSize.setEnabled(booleanValue)
                this.dualLabel.setEnabled(booleanValue)
                this.colorToggle.setEnabled(booleanValue)
            }
            else -> {
                // This branch sets the same four preferences as variant 0, in a different order;
                // each one ends up with the new value.
                val booleanValue = newValue as Boolean
                this.colorPicker.setEnabled(booleanValue)
                this.colorToggle.setEnabled(booleanValue)
                this.textSize.setEnabled(booleanValue)
                this.dualLabel.setEnabled(booleanValue)
                this.colorToggle.setEnabled(booleanValue)
            }
        }
        return true
    }
}
